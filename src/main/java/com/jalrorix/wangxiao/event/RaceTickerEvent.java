/*
 * Pairs a race with an integer second count, both public and set by the constructor.
 */
package com.jalrorix.wangxiao.event;

import com.jalrorix.wangxiao.bean.Races;

public class RaceTickerEvent {
    public Races.Race race;
    public int second;

    public RaceTickerEvent(Races.Race race, int second) {
        this.race = race;
        this.second = second;
    }
}
