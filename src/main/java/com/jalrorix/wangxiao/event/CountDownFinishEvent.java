/*
 * Carries one schedule stage, set by the constructor and exposed as a public field.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Schedule;

/**
 * 倒计时结束事件
 */
public class CountDownFinishEvent {
    public Schedule.Stage stage;

    public CountDownFinishEvent(Schedule.Stage stage) {
        this.stage = stage;
    }
}
