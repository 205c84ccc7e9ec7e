/*
 * Runs one countdown per schedule stage and reports its lifecycle on the default EventBus as a
 * start event, a tick event for each helper tick and a finish event. Starting first cancels any
 * running countdown. Cancelling posts a finish event for the stage being replaced. Because
 * onFinish clears the timer, a later cancel posts no second finish.
 */
package com.jalrorix.wangxiao;

import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.CountDownEvent;
import com.jalrorix.wangxiao.event.CountDownFinishEvent;
import com.jalrorix.wangxiao.event.StartCountDownEvent;

import org.greenrobot.eventbus.EventBus;

public class CountDownStageTimer {
    private CountDownHelper timer;
    private Schedule.Stage stage;

    protected void startCountDown(Schedule.Stage stage, float speed) {
        cancelCountDown();
        if (stage.duration < 0) {
            return; //duration 为负值的环节不启用倒计时
        }
        this.stage = stage;
        timer = new CountDownHelper();
        EventBus.getDefault().post(new StartCountDownEvent(this.stage));
        // The helper gets the duration divided by speed, e.g. duration 60 at speed 2 gives 30; the
        // fraction is truncated by the long cast.
        timer.startCountDown((long) (this.stage.duration / speed), new CountDownHelper.TickListener() {
            @Override
            public void onFinish() {
                timer = null;
                EventBus.getDefault().post(new CountDownFinishEvent(CountDownStageTimer.this.stage));
            }

            @Override
            public void onTick(Long aLong) {
                EventBus.getDefault().post(new CountDownEvent(CountDownStageTimer.this.stage, aLong.intValue()));
            }
        });
    }

    protected void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            if (stage != null) {
                EventBus.getDefault().post(new CountDownFinishEvent(stage));
            }
            timer = null;
        }
    }
}
