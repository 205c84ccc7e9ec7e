/*
 * Carries one schedule stage, passed to the constructor and kept in a public field.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Schedule;

/**
 * 开始倒计时事件
 */
public class StartCountDownEvent {
    public Schedule.Stage stage;

    public StartCountDownEvent(Schedule.Stage stage) {
        this.stage = stage;
    }
}
