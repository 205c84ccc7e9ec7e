/*
 * Event carrying a single string, access, set by its constructor.
 */
package com.jalrorix.wangxiao.event;

public class HongBaoAccessEvent {
    public String access;

    public HongBaoAccessEvent(String access) {
        this.access = access;
    }
}
