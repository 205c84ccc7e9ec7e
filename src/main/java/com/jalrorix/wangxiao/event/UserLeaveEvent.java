/*
 * Event carrying a single long id, set by its constructor.
 */
package com.jalrorix.wangxiao.event;

public class UserLeaveEvent {
    public long id;

    public UserLeaveEvent(long id) {
        this.id = id;
    }
}
