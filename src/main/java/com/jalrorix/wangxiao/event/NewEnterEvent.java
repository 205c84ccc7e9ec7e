/*
 * Event wrapping one Room.User, kept by reference by its constructor.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Room;

public class NewEnterEvent {
    public Room.User user;

    public NewEnterEvent(Room.User user) {
        this.user = user;
    }
}
