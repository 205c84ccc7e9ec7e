/*
 * Holds a forbid flag and a long duration, both public and set by the constructor.
 */
package com.jalrorix.wangxiao.event;

public class ForbidTalkEvent {
    public boolean forbid;
    public long duration;

    public ForbidTalkEvent(boolean forbid, long duration) {
        this.forbid = forbid;
        this.duration = duration;
    }
}
