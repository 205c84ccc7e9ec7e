/*
 * Event carrying a target user id, a sender user id and a message text, all set by its
 * constructor.
 */
package com.jalrorix.wangxiao.event;

public class AbuseEvent {
    public long target_user_id;
    public long from_user_id;
    public String message;

    public AbuseEvent(long target_user_id, long from_user_id, String message) {
        this.target_user_id = target_user_id;
        this.from_user_id = from_user_id;
        this.message = message;
    }
}
