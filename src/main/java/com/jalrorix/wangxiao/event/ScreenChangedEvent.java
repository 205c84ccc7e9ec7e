package com.jalrorix.wangxiao.event;

/**
 * state: 0 portrait, 1 split, 2 full screen.
 */
public class ScreenChangedEvent {
    public int state;

    public ScreenChangedEvent(int state) {
        this.state = state;
    }
}
