/*
 * Event carrying a target user id and a sender user id, set by its constructor.
 */
package com.jalrorix.wangxiao.event;

public class FavorEvent {
    public long target_user_id;
    public long from_user_id;

    public FavorEvent(long target_user_id, long from_user_id) {
        this.target_user_id = target_user_id;
        this.from_user_id = from_user_id;
    }
}
