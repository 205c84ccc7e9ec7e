/*
 * Keeps this chat input in step with another input over the EventBus. When the input mode becomes
 * 1 it posts its current text tagged 1, and syncText applies text posted with any other tag.
 * Several overrides act only while the activity state is 1. hideInputPanel turns the field into a
 * single-line box whose send or done key submits.
 */
package com.jalrorix.wangxiao;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.event.SyncChatEvent;
import com.jalrorix.wangxiao.view.WxChatInput;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatInputPresenter extends ChatFragment {

    public static ChatInputPresenter newInstance() {
        return new ChatInputPresenter();
    }

    @Override
    protected void onInputModeChanged(int mode) {
        if (mode == 1) {
            EventBus.getDefault().post(new SyncChatEvent(1, chatInput.getText()));
        }
    }

    @Override
    public boolean isFullScreenMode() {
        // In state 1 an open input mode is closed and true is returned, so that call is consumed.
        if (activity.getState() == 1 && chatInput.getInputMode() != WxChatInput.InputMode.NONE) {
            chatInput.resetInputMode();
            return true;
        }
        return false;
    }

    @Override
    public void hideInputPanel() {
        chatInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the send or done action; other actions are left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    onSubmit();
                    return true;
                }
                return false;
            }
        });
        chatInput.bindSendListener();
        chatInput.getEditText().setSingleLine(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncText(SyncChatEvent chatEvent) {
        // Tag 1 marks events this class posts, so skipping them keeps its own text from being
        // written back. The cursor then moves to the end of the received text.
        if (chatEvent.tag != 1) {
            chatInput.setText(chatEvent.charSequence);
            chatInput.getEditText().setSelection(chatEvent.charSequence.length());
        }
    }

    @Override
    public void onUserSelected(Room.User user) {
        if (activity.getState() == 1) {
            atUser(user);
        }
    }

    @Override
    public void onCancel2() {
        if (activity.getState() == 1) {
            refreshInput();
        }
    }
}
