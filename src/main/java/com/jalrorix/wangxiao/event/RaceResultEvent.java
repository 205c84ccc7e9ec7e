/*
 * Wraps one race result in a public field set by the constructor.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Races;

public class RaceResultEvent {
    public Races.Result result;

    public RaceResultEvent(Races.Result result) {
        this.result = result;
    }
}
