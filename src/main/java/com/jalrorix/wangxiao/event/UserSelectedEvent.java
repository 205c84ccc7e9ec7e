/*
 * Event wrapping one Room.User, kept by reference by its constructor.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Room;

public class UserSelectedEvent {
    public Room.User user;

    public UserSelectedEvent(Room.User user) {
        this.user = user;
    }
}
