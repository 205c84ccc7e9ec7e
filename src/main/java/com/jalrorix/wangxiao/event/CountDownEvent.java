/*
 * Pairs a schedule stage with an integer second count, both set once by the constructor.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Schedule;

/**
 * 倒计时事件
 */
public class CountDownEvent {
    public Schedule.Stage stage;
    public int sec;

    public CountDownEvent(Schedule.Stage stage, int sec) {
        this.stage = stage;
        this.sec = sec;
    }
}
