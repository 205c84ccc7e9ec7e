package com.jalrorix.wangxiao.event;

/**
 * Either an automatic check of the playing line (url and the content length the player received)
 * or a manual line change that only picks the cache mode.
 */
public class ChangeLineEvent {
    public boolean autoChange;
    public String url;
    public long length;
    public boolean useSysCache;

    public ChangeLineEvent(boolean useSysCache) {
        this.useSysCache = useSysCache;
    }

    public ChangeLineEvent(String url, long length) {
        this.autoChange = true;
        this.url = url;
        this.length = length;
    }
}
