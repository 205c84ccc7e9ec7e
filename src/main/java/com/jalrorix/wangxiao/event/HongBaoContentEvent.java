/*
 * Event carrying an id, a content type string and a count, all set by its constructor.
 */
package com.jalrorix.wangxiao.event;

public class HongBaoContentEvent {
    public long id;
    public String content_type;
    public long count;

    public HongBaoContentEvent(long id, String content_type, long count) {
        this.id = id;
        this.content_type = content_type;
        this.count = count;
    }
}
