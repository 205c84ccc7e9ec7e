package com.jalrorix.wangxiao.event;

/**
 * speedLevel: 1 congested, 2 good, 3 excellent. speedSource: -1 custom test, 0 cache, 1 direct.
 */
public class NetWorkSpeedEvent {
    public float averageSpeed;
    public int speedLevel;
    public int speedSource;

    public NetWorkSpeedEvent(float averageSpeed, int speedLevel, int speedSource) {
        this.averageSpeed = averageSpeed;
        this.speedLevel = speedLevel;
        this.speedSource = speedSource;
    }
}
