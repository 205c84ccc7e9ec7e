/*
 * Builds the chat tab on top of InputFragment. onViewCreated binds the message list, and initViews
 * hands the role send buttons, flower views, container and optional emoji menu to the superclass
 * setters. It then sets up the input and hides its panel, attaches a vertical layout manager and a
 * scroll listener. The viewCreated flag gates refreshChat and screen-change handling, so events
 * before view creation do nothing. Screen-mode and IM-status events both call refreshChat, and
 * screen changes also reschedule scrollTask 50 ms later.
 */
package com.jalrorix.wangxiao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ui.recycler.listener.LastItemScrollListener;

import com.jalrorix.wangxiao.event.ImStatusEvent;
import com.jalrorix.wangxiao.event.ScreenChangedEvent;
import com.jalrorix.wangxiao.view.WxChatInput;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.commonlib.view.emojicon.TimEmojiconMenu;
import support.namibox.util.AppLogger;

public class ChatFragment extends InputFragment {
    private RecyclerView messageList;
    private LinearLayoutManager layoutManager;
    private TextView newMessageTip;
    private boolean viewCreated = false;
    /**
     * Kept in a field so the same Runnable instance can be removed before it is posted again.
     */
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {

        }
    };

    private void hideNewMessageTip() {
        newMessageTip.setVisibility(View.GONE);
    }

    public void initViews(View view) {
        chatInput = view.findViewById(R.id.chatInput);
        // The emoji menu is attached only when an activity is present and its config enables
        // emoji, and it starts hidden.
        if (getWxActivity() != null && getWxActivity().config.isEmojiEnabled()) {
            TimEmojiconMenu chatEmoj = view.findViewById(R.id.chatEmoj);
            chatEmoj.setVisibility(View.GONE);
            chatInput.setEmojiconMenu(chatEmoj);
        }
        View flowerLayout = view.findViewById(R.id.flowerLayout);
        View sendToTeacher = view.findViewById(R.id.sendToTeacher);
        View sendToAssistant = view.findViewById(R.id.sendToAssistant);
        View sendToAI = view.findViewById(R.id.sendToAI);
        ImageView role1 = view.findViewById(R.id.role1);
        ImageView role2 = view.findViewById(R.id.role2);
        ImageView role3 = view.findViewById(R.id.role3);
        TextView roleTip1 = view.findViewById(R.id.roleTip1);
        TextView roleTip2 = view.findViewById(R.id.roleTip2);
        TextView roleTip3 = view.findViewById(R.id.roleTip3);

        // Each role row passes its send button, tip text and icon, in that order, to the matching
        // superclass setter.
        setTeacherViews(sendToTeacher, roleTip1, role1);
        setInstructorViews(sendToAssistant, roleTip2, role2);
        setAiInstructorViews(sendToAI, roleTip3, role3);

        TextView flowerCount = view.findViewById(R.id.flowerNum);
        setFlowerCountView(flowerCount);
        View im_fab_view = view.findViewById(R.id.iv_send_flower);
        // The fragment's root view is passed as the container, alongside the flower panel and the
        // send-flower button.
        setContainer((ViewGroup) view);
        setFlowerPanel(flowerLayout);
        setFabView(im_fab_view);
    }


    public void refreshChat() {
        // Returns until onViewCreated has set viewCreated, so it is safe to call from events that
        // arrive early.
        if (!viewCreated) {
            return;
        }
        if (getWxActivity() == null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_im, container, false);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenModeChanged(ScreenChangedEvent event) {
        // The superclass handles the screen change first; this class adds its own work only after
        // the view exists.
        super.onScreenModeChanged(event);
        if (!viewCreated) {
            return;
        }
        refreshChat();
        // Removing before posting means a burst of screen changes leaves a single pending run, 50
        // ms after the last one.
        messageList.removeCallbacks(scrollTask);
        messageList.postDelayed(scrollTask, 50);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageList = view.findViewById(R.id.messageList);
        initViews(view);

        // The input is configured with mode 2 and then its panel is hidden, so the chat opens with
        // the panel closed.
        setupInput(2);
        hideInputPanel();
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        messageList.setLayoutManager(layoutManager);
        ProgressBar progress = view.findViewById(R.id.progress);
        TextView loadFailed = view.findViewById(R.id.retry);

        // Set before the final refreshChat call so that call passes its guard; all of this runs on
        // the main thread, the same thread the event handlers use.
        viewCreated = true;
        newMessageTip = view.findViewById(R.id.newMessageTip);
        messageList.addOnScrollListener(new LastItemScrollListener() {
            @Override
            public void onLastItemVisible() {
                AppLogger.logDebug("onLastItemVisible");
                // Scrolling to the last item counts as having seen new messages, so the tip is
                // hidden.
                hideNewMessageTip();
            }

            @Override
            public void onScrollDirection(boolean up) {
                AppLogger.logDebug("onScrollDirection:" + up);
                isFullScreenMode();
            }
        });
        onChatReady();
        refreshChat();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUi(ImStatusEvent event) {
        refreshChat();
    }

    private void onChatReady() {
    }

}
