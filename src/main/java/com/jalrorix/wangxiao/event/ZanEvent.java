/*
 * Bundles a room user, a message string and an isSelf flag, all set by the constructor.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Room;

public class ZanEvent {
    public Room.User user;
    public String message;
    public boolean isSelf;

    public ZanEvent(Room.User user, String message, boolean isSelf) {
        this.user = user;
        this.message = message;
        this.isSelf = isSelf;
    }
}
