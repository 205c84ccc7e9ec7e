/*
 * Keeps this chat input in step with another input elsewhere through SyncChatEvent. It posts its
 * own text with tag 0 when its input mode changes to 0, and it takes in text only from events
 * whose tag is not 0, so it never re-applies its own posts. It also closes an open input or emoji
 * panel, and it handles mentions and input refreshes only while the activity state is 0.
 */
package com.jalrorix.wangxiao;

import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.event.SyncChatEvent;
import com.jalrorix.wangxiao.view.WxChatInput;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatInputFragment extends ChatFragment {

    public static ChatInputFragment newInstance() {
        return new ChatInputFragment();
    }

    @Override
    protected void onInputModeChanged(int mode) {
        if (mode == 0) {
            EventBus.getDefault().post(new SyncChatEvent(0, chatInput.getText()));
        }
    }

    @Override
    public boolean isFullScreenMode() {
        // True means a panel was open and has just been reset. A null activity, a nonzero state or
        // no open panel returns false and changes nothing.
        if (activity != null && activity.getState() == 0 && chatInput.getInputMode() != WxChatInput.InputMode.NONE) {
            chatInput.resetInputMode();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncText(SyncChatEvent event) {
        if (event.tag != 0) {
            chatInput.setText(event.charSequence);
            // Puts the cursor after the synced text rather than at its start.
            chatInput.getEditText().setSelection(event.charSequence.length());
        }
    }

    /**
     * The discussion tab came into view.
     */
    public void onDiscussionOpened() {
        refreshChat();
    }

    /**
     * Leaving or switching tabs closes an open input or emoji panel.
     */
    public void onPageChanged() {
        if (chatInput != null && chatInput.getInputMode() != WxChatInput.InputMode.NONE) {
            chatInput.resetInputMode();
        }
    }

    @Override
    public void onUserSelected(Room.User user) {
        if (activity.getState() == 0) {
            atUser(user);
        }
    }

    @Override
    public void onCancel2() {
        if (activity.getState() == 0) {
            refreshInput();
        }
    }
}
