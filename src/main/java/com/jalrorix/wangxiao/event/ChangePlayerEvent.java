/*
 * Event carrying one flag, useSystemPlayer, set by its constructor.
 */
package com.jalrorix.wangxiao.event;

public class ChangePlayerEvent {
    public boolean useSystemPlayer;

    public ChangePlayerEvent(boolean useSystemPlayer) {
        this.useSystemPlayer = useSystemPlayer;
    }
}
