package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Room;

/**
 * Event wrapping one Room.User, kept by reference by its constructor.
 */
public class TriggerPrivateMessageEvent {
    public Room.User user;

    public TriggerPrivateMessageEvent(Room.User user) {
        this.user = user;
    }
}
