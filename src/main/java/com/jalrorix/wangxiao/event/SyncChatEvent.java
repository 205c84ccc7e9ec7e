package com.jalrorix.wangxiao.event;

/**
 * tag names the input that posted the text, so that input can skip its own post.
 */
public class SyncChatEvent {
    public int tag;
    public CharSequence charSequence;

    public SyncChatEvent(int tag, CharSequence charSequence) {
        this.tag = tag;
        this.charSequence = charSequence;
    }
}
