/*
 * Event carrying three independent flags, grouping, stage and updateRoom, so one event can hold
 * any combination of them.
 */
package com.jalrorix.wangxiao.event;

public class ImRefreshEvent {
    public boolean grouping;
    public boolean stage;
    public boolean updateRoom;

    public ImRefreshEvent(boolean grouping, boolean stage, boolean updateRoom) {
        this.grouping = grouping;
        this.stage = stage;
        this.updateRoom = updateRoom;
    }
}
