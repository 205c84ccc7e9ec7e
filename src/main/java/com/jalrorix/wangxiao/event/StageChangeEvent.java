/*
 * Event wrapping one Schedule.Stage, kept by reference by its constructor.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Schedule;

public class StageChangeEvent {
    public Schedule.Stage stage;

    public StageChangeEvent(Schedule.Stage stage) {
        this.stage = stage;
    }
}
