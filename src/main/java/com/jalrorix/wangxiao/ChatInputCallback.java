/*
 * Declares the callbacks a chat input view uses to query enablement and report input, cancel and
 * submit.
 */
package com.jalrorix.wangxiao;

import com.jalrorix.wangxiao.view.WxChatInput;

public interface ChatInputCallback {
    boolean isEnabled();
    void onInput(WxChatInput.InputMode inputMode);
    void onCancel2();
    void onSubmit();
}
