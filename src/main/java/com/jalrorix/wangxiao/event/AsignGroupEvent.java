/*
 * Event pairing a user id with a group id, set once in the constructor and read only through the
 * getters.
 */
package com.jalrorix.wangxiao.event;

public class AsignGroupEvent {
    private long user_id;
    private long group_id;

    public AsignGroupEvent(long user_id, long group_id) {
        this.user_id = user_id;
        this.group_id = group_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getGroup_id() {
        return group_id;
    }
}
