/*
 * Holds a forbid flag and a text reason, both public and set by the constructor.
 */
package com.jalrorix.wangxiao.event;

public class ForbidGroupTalk {
    public boolean forbid;
    public String reason;

    public ForbidGroupTalk(boolean forbid, String reason) {
        this.forbid = forbid;
        this.reason = reason;
    }
}
