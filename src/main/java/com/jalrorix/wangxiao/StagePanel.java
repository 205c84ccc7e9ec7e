/*
 * Base for panels that live in a container of the activity; subclasses turn themselves on and off,
 * follow the current stage and play position, and redraw on refresh.
 */
package com.jalrorix.wangxiao;

import android.view.ViewGroup;

import com.jalrorix.wangxiao.bean.Schedule;

public abstract class StagePanel {

    protected WangXiaoActivity activity;
    protected ViewGroup container;

    StagePanel(WangXiaoActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public abstract void setActive(boolean b);

    public abstract void update(Schedule.Stage currentStage, int playPosition);

    public abstract void refresh();
}
