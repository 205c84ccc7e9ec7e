/*
 * Runs the live-lesson main panel. It looks up the header, tool bars, chat entry, group PK boards
 * and message list, then keeps them in step with room, stage, chat, screen-mode and user events
 * that arrive on the main thread through EventBus. The screen mode picks the layout: mode 0 uses
 * applyPreClassLayout, mode 2 uses applyLiveLayout, and any other mode uses applyGroupLayout.
 * resetInputState shows the tool bars and hideTools hides them, and handler message 100 hides them
 * again five seconds after the last interaction. Most click handlers share the clickBusy flag,
 * which handler message 123 clears, so repeated taps within roughly a second are dropped. Room
 * data flows through refreshRoom and the group updaters into the avatar binders, whose target
 * arrays are sized once by the first RoomEvent that reports a nonzero student count.
 */
package com.jalrorix.wangxiao;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.gson.Gson;
import com.valletix.wangxiao_base.HeadGridView;
import com.valletix.wangxiao_base.ScoreView;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.Welcome;
import com.jalrorix.wangxiao.detect.DetectionActivity;
import com.jalrorix.wangxiao.event.AsignGroupEvent;
import com.jalrorix.wangxiao.event.ForbidGroupTalk;
import com.jalrorix.wangxiao.event.ForbidTalkEvent;
import com.jalrorix.wangxiao.event.ImStatusEvent;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.event.ReceiveFlowerEvent;
import com.jalrorix.wangxiao.event.RoomEvent;
import com.jalrorix.wangxiao.event.ScreenChangedEvent;
import com.jalrorix.wangxiao.event.SendMsgEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.event.SyncChatEvent;
import com.jalrorix.wangxiao.event.TriggerPrivateMessageEvent;
import com.jalrorix.wangxiao.event.UserLeaveEvent;
import com.jalrorix.wangxiao.event.UserSelectedEvent;
import com.jalrorix.wangxiao.anim.AnimHelper;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.view.HeadGridTarget;
import com.jalrorix.wangxiao.view.ScollSpeedAdjustLinearLayoutManager;
import com.jalrorix.wangxiao.view.WxChatInput;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import lib.common.app.base.scan.ScanCallback;
import lib.common.text.SpanTextBuilder;
import lib.common.text.span.SpanStyle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.commonlib.dialog.DialogUtil;
import support.namibox.commonlib.dialog.NamiboxNiceDialog;
import support.jalrorix.commonlib.model.ScoreDetail;
import support.namibox.commonlib.view.emojicon.TimEmojiconMenu;
import support.namibox.tools.AccountHelper;
import support.jalrorix.tools.EventLogger;
import support.namibox.tools.ImageLoader;
import support.jalrorix.tools.TouchDelegateHelper;
import support.namibox.util.CommonUtil;
import support.namibox.tools.LogUtil;
import support.namibox.util.SpanBuilder;

/**
 * 直播课主面板
 */
public class MainFragment extends InputFragment {

    private TextView liveInfo;
    /**
     * Right-hand avatar strip of the full control bar. Its cell count is set from the halved
     * student count in handleEvent(RoomEvent).
     */
    private HeadGridView fullHeaderContainer2;
    private View liveActionFullscreen;
    /**
     * Image-load targets for fullHeaderContainer1, one per grid cell. Created in
     * handleEvent(RoomEvent) and filled lazily by bindAvatars.
     */
    private HeadGridTarget[] fullAvatars1;
    private ImageView liveTeacherHead;
    private HeadGridTarget[] fullAvatars2;
    private TextView liveTeacherTitle;
    private ImageView groupVsIcon;
    private TextView liveTeacherFlower;
    private ImageView groupLeadLeft;
    private ImageView liveAiHead;
    private ImageView groupLeadRight;
    private TextView liveAiTitle;
    /**
     * Avatar grid for living students before groups exist. Shown by setFullGroupVisible(false) in
     * place of the two group strips.
     */
    private HeadGridView ungroupHeaderGrid;
    private TextView liveAiFlower;
    /**
     * Targets for ungroupHeaderGrid, sized to the full clamped student count rather than half of
     * it.
     */
    private HeadGridTarget[] ungroupAvatars;
    private LinearLayout rightGroupLayout;
    /**
     * Chat container inside the control bar. Its visibility is the test the reminder click uses to
     * ignore a second open.
     */
    private View chatLayout;
    private TextView joinNumText;
    private ImageView qrCodeBig;
    /**
     * Set once the grid sizes and target arrays have been built, so later RoomEvents only refresh
     * content and do not reallocate.
     */
    private boolean sizesInitialized;
    private ImageView qrCode;
    private ConstraintLayout rightPkLayout;
    private TextView qrCodeLabel;
    private ImageView leftGroupHeader;
    /**
     * Raised through setQrPending and consumed by resetInputState, which shows the large QR code
     * once and then clears the flag.
     */
    private boolean qrCodePending;
    private ImageView leftPkResult;
    /**
     * Constraint group that shows or hides the large QR views together.
     */
    private Group qrCodeGroup;
    private TextView leftGroupName;
    private TextView leftGroupSlogan;
    private ImageView screenCut;
    private ImageView rightGroupHeader;
    private ImageView sendFlower;
    private ImageView rightPkResult;
    private View messageReminderLayout;
    private TextView rightGroupName;
    private ImageView leftGroupAvatar;
    private TextView rightGroupSlogan;
    private ImageView rightGroupAvatar;
    /**
     * Grid of living students on the bottom panel of a basic lesson. It shares the click mapping
     * set in updateUnGroupList.
     */
    private HeadGridView groupGrid;
    private TextView leftScoreAvg;
    /**
     * Targets for groupGrid. Like ungroupAvatars, it holds one slot per clamped student.
     */
    private HeadGridTarget[] groupAvatars;
    private TextView rightScoreAvg;
    private HeadGridView leftHeaderGrid;
    private TextView leftNameText;
    private HeadGridView rightHeaderGrid;
    private TextView rightNameText;
    /**
     * Targets for leftHeaderGrid, which shows the player's own group on the bottom panel. Its size
     * is half the clamped student count, rounded up.
     */
    private HeadGridTarget[] leftAvatars;
    private ImageView rightNameShadow;
    private HeadGridTarget[] rightAvatars;
    private ImageView leftNameShadow;
    /**
     * Per-cell score labels under the left group grid. Found only when the lesson type is 1, so
     * bindAvatars receives null for other types and skips the scores.
     */
    private ScoreView leftScoreView;
    private boolean forbidTalk; //是否全员禁言
    private ScoreView rightScoreView;
    private TextView jfText;
    /**
     * True when findView judged the screen too short for the normal bottom panel. It then inflates
     * the third bottom layout, and updateGroupPanel uses nine columns on pads and writes the
     * scores into separate views.
     */
    private boolean compactLand;
    private LinearLayout jfLayout;
    private TextView leftScoreAvgLand;
    private ImageView danmuSwitch;
    private TextView rightScoreAvgLand;
    private ImageView moreAction;
    private View myHangLayout; //我的挂人面板
    private AlertDialog moreDialog;
    private TextView myHangText; //我的挂人面板文本
    private View hangHintLayout;
    private TextView hangHintText;
    private View otherHangLayout;
    private ImageView leftPkFinish;
    private TextView otherHangText;
    private ImageView rightPkFinish;
    /**
     * Text of the countdown run by hangTimer in showOtherHang. It counts down from "5s".
     */
    private TextView countDownText; //挂课倒计时
    private View toolTopSpace;
    /**
     * Timer of the most recent showOtherHang call. It is cancelled before a new one starts and
     * when the panel is closed by hand.
     */
    private CountDownHelper hangTimer;
    private View toolBack;
    private View rootLayout;
    private TextView lessonTitle;
    private ImageView speechIcon;
    private ViewGroup rootView;
    private TextView liveTag;
    private View controlBarFull;
    private RecyclerView messageList;
    private View netInfoLayout;
    private TextView messageReminderText;
    private View messageListLayout;
    private TextView netInfoTip1;
    private ImageView hotWordIcon;
    private View toolBarFull;
    private TextView netInfoTip2;
    private TextView newMessageTip;
    private View headerLayout;
    private ImageView netInfoClose;
    private LinearLayoutManager messageLayoutManager;
    /**
     * True between resetInputState and hideTools. isEnabled returns it, and refreshToolbar and
     * onSubmit branch on it.
     */
    private boolean toolsVisible;
    private NetInfoPanel.TipItem netInfoItem;
    /**
     * Quick-phrase list refilled in place by postEncouragement and handed to the chat input by
     * resetInputState.
     */
    private List<String> hotWords = new ArrayList<>();
    private View liveHeaderLayout;
    private View liveBack;
    private View groupBottomLayout;
    private ImageView lockLand;
    /**
     * Score-detail dialog opened from the score badge. It is kept so that dismissJfDialog can
     * close it.
     */
    private DialogUtil.JfDialog jfDialog;
    private ImageView liveHead;
    /**
     * Screen lock toggled by the lock button. In screen mode 2, resetInputState leaves the bars
     * hidden while it is set.
     */
    public boolean screenLocked;
    private TextView liveTitle;
    /**
     * Debounce flag. Each guarded handler sets it and sends message 123, which handleMessage turns
     * back into false after the delay, usually 1000 ms and 2500 ms for the chat-blocked toasts.
     */
    private boolean clickBusy;
    private TextView liveStatusTag;
    private HeadGridView fullHeaderContainer1;
    /**
     * Last mode reported through onInput. Any value other than NONE makes isChatInputActive and
     * isFullScreenMode treat the chat input as open in screen mode 2.
     */
    private WxChatInput.InputMode inputMode = WxChatInput.InputMode.NONE;
    /**
     * Current bullet-chat state, mirrored to the activity by setDanmuOn and setDanmuOff.
     */
    private boolean danmuOn = true;
    /**
     * Set by toggleDanmu to true when the user turns bullet chat on. While it holds,
     * closeDanmuIfNeeded leaves bullet chat running.
     */
    private boolean danmuManual = false;
    /**
     * Cleared for good by hideQrCode. After that, resetInputState will not show the large QR code
     * even when one is pending.
     */
    private boolean qrAllowed = true;
    /**
     * Turned off during the three-second send cooldown started by onSendMsg. The reminder click
     * checks it before opening the chat.
     */
    private boolean sendEnabled = true;
    /**
     * Speech-bubble toggle. When false, the message list, reminder and hot-word icon are hidden.
     */
    private boolean speechEnabled = true;
    /**
     * Score dialog opened from the player's own avatar. showScoreDialog sets it, its cancel
     * listener resets it to null, and refreshStageState dismisses it on every stage refresh.
     */
    NamiboxNiceDialog scoreDialog = null;

    /**
     * Closes the last score dialog with state loss allowed, so it also works after the host has
     * saved its state.
     */
    private void dismissScoreDialog() {
        if (scoreDialog != null) {
            scoreDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Reads the current user from the host activity. The check is false when either the activity
     * or the user is missing.
     */
    private boolean isCurrentInstructor() {
        if (getWxActivity() == null) {
            return false;
        }
        Room.User currentUser = getWxActivity().getCurrentUser();
        return currentUser != null && currentUser.isInstructor();
    }

    /**
     * Flips the lock and its icon. Locking closes any open chat input through isFullScreenMode and
     * hides the bars, while unlocking shows the bars again through resetInputState.
     */
    private void toggleScreenLock() {
        screenLocked = !screenLocked;
        lockLand.setImageResource(screenLocked ? R.drawable.wx_lock_screen : R.drawable.wx_unlock_screen);
        if (screenLocked) {
            isFullScreenMode();
            hideTools();
        } else {
            resetInputState();
        }
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Switches bullet chat with the shared debounce and restarts the five-second auto-hide so the
     * bars stay up after the tap.
     */
    private void toggleDanmu() {
        if (activity == null) return;
        if (clickBusy) return;
        clickBusy = true;
        handler.sendEmptyMessageDelayed(123, 1000);
        scheduleAutoHide();
        // Uses the state before the flip. Turning bullet chat on records true, so later stage
        // changes will not close it, and turning it off records false.
        danmuManual = !danmuOn;
        if (danmuOn) {
            setDanmuOff(true);
            activity.showToast(getString(R.string.wx_closen_bullet_chat));
        } else {
            setDanmuOn(true);
            activity.showToast(getString(R.string.wx_chat_tips));
        }
    }

    /**
     * Asks the activity for a screenshot, with the shared one-second debounce.
     */
    private void captureScreen() {
        if (clickBusy) {
            return;
        }
        clickBusy = true;
        handler.sendEmptyMessageDelayed(123, 1000);
        if (activity != null) {
            activity.takeScreenshot();
        }
    }

    /**
     * Layout for screen mode 2. It pins the top bar to the parent (ConstraintLayout's PARENT_ID is
     * 0), shows the title, more and live tags, shows the config-allowed tools, and hides the
     * basic-lesson panels before showing the bars.
     */
    private void applyLiveLayout() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolBarFull.getLayoutParams();
        params.topToTop = 0;
        params.leftToLeft = 0;
        params.rightToRight = 0;
        toolBarFull.setLayoutParams(params);
        toolBarFull.setLayoutParams(params);
        toolBack.setVisibility(View.VISIBLE);
        lessonTitle.setVisibility(View.VISIBLE);
        moreAction.setVisibility(View.VISIBLE);
        liveTag.setVisibility(View.VISIBLE);
        // Bullet chat, screenshot and flower are shown only when their config switch allows. The
        // group layout hides or shows them without checking config.
        if (activity.config.isDanmuEnabled()) {
            danmuSwitch.setVisibility(View.VISIBLE);
        }
        toolTopSpace.setVisibility(View.VISIBLE);
        //基础版课程
        if (activity.isBasicLesson()) {
            liveHeaderLayout.setVisibility(View.INVISIBLE);
            groupBottomLayout.setVisibility(View.INVISIBLE);
        }
        if (activity.config.isScreenCutEnabled()) {
            screenCut.setVisibility(View.VISIBLE);
        }
        if (activity.config.isChatEnabled()) {
            sendFlower.setVisibility(View.VISIBLE);
        }
        resetInputState();
    }

    /**
     * Layout for screen modes other than 0 and 2. The top bar is constrained to the landscape
     * control layout, title and more are removed, and the basic-lesson header and bottom panels
     * come back.
     */
    private void applyGroupLayout() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolBarFull.getLayoutParams();
        params.topToTop = R.id.control_layout_land;
        params.leftToLeft = R.id.control_layout_land;
        params.rightToRight = R.id.control_layout_land;
        toolBarFull.setLayoutParams(params);
        toolBack.setVisibility(View.INVISIBLE);
        lessonTitle.setVisibility(View.GONE);
        moreAction.setVisibility(View.GONE);
        liveTag.setVisibility(View.VISIBLE);
        danmuSwitch.setVisibility(View.GONE);
        toolTopSpace.setVisibility(View.VISIBLE);
        //基础版课程
        if (activity.isBasicLesson()) {
            liveHeaderLayout.setVisibility(View.VISIBLE);
            groupBottomLayout.setVisibility(View.VISIBLE);
        }
        screenCut.setVisibility(View.VISIBLE);
        sendFlower.setVisibility(View.GONE);
        resetInputState();
        // Hides the lock button after resetInputState has run, so the lock is not left visible in
        // this mode.
        if (activity.config.isLockEnabled()) {
            setLockVisible(false);
        }

        // In focus mode the fullscreen button takes focus. That view is only found for lesson type
        // 1 in bindLiveViews.
        if (activity.config.isFocusMode()) {
            liveActionFullscreen.requestFocus();
        }
    }

    /**
     * Opens the more-actions sheet with a debounce. The dialog and its listeners are built on
     * first use and only shown again afterwards, so later taps reuse the same view.
     */
    private void showMoreActionDialog() {
        if (clickBusy) {
            return;
        }
        clickBusy = true;
        handler.sendEmptyMessageDelayed(123, 1000);
        if (moreDialog == null) {
            // Inflated against the decor view for layout parameters but not attached to it,
            // because the dialog takes the view through setView.
            View dialogView = getLayoutInflater().inflate(R.layout.wx_more_action_alert, (FrameLayout) activity.getWindow().getDecorView(), false);

            moreDialog = new AlertDialog.Builder(activity, R.style.common_corner_dialog).create();
            moreDialog.setView(dialogView);
            moreDialog.setCancelable(true);
            moreDialog.show();

            dialogView.findViewById(R.id.wx_alert_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreDialog.dismiss();
                }
            });
            // Each sheet action checks clickBusy itself, because the debounce set by opening the
            // sheet may still be active.
            dialogView.findViewById(R.id.wx_alert_detect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickBusy) {
                        return;
                    }
                    if (activity != null && getWxActivity() != null) {
                        // Pauses the live stream before the detection screen starts.
                        getWxActivity().pauseLive();
                        Intent intent = new Intent(activity, DetectionActivity.class);
                        startActivity(intent);
                        moreDialog.dismiss();
                        clickBusy = true;
                        handler.sendEmptyMessageDelayed(123, 1000);
                    }
                }
            });
            dialogView.findViewById(R.id.wx_alert_kefu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickBusy) {
                        return;
                    }
                    activity.openCustomerService();
                    moreDialog.dismiss();
                    clickBusy = true;
                    handler.sendEmptyMessageDelayed(123, 1000);
                }
            });
            // Asks the activity to switch to another line and then closes the sheet. Nothing
            // happens when the activity is not the expected host.
            dialogView.findViewById(R.id.wx_alert_change).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickBusy) {
                        return;
                    }
                    if (null != getWxActivity()) {
                        getWxActivity().switchLine();
                        moreDialog.dismiss();
                        clickBusy = true;
                        handler.sendEmptyMessageDelayed(123, 1000);
                    }
                }
            });
        } else {
            moreDialog.show();
        }
    }

    /**
     * Layout for screen mode 0. Only back, screenshot and flower stay in the top bar, the
     * basic-lesson panels are hidden, and the lock is hidden after the bars are shown.
     */
    private void applyPreClassLayout() {
        //基础版课程
        if (activity.isBasicLesson()) {
            liveHeaderLayout.setVisibility(View.INVISIBLE);
            groupBottomLayout.setVisibility(View.INVISIBLE);
        }
        // Attaches the top bar to the parent on the top, left and right edges.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) toolBarFull.getLayoutParams();
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        toolBarFull.setLayoutParams(params);
        toolBack.setVisibility(View.VISIBLE);
        lessonTitle.setVisibility(View.GONE);
        moreAction.setVisibility(View.GONE);
        liveTag.setVisibility(View.GONE);
        danmuSwitch.setVisibility(View.GONE);
        toolTopSpace.setVisibility(View.GONE);
        screenCut.setVisibility(View.VISIBLE);
        sendFlower.setVisibility(View.VISIBLE);
        resetInputState();
        setLockVisible(false);
    }

    /**
     * Rebuilds the quick-phrase list 500 ms later, from the player's room record, group name,
     * correct-answer count and in-group rank.
     */
    private void postEncouragement() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getWxActivity() == null) return;
                if (null == hotWords) {
                    hotWords = new ArrayList<>();
                }
                // The list is cleared and refilled in place, so any holder of the same list object
                // sees the new phrases.
                hotWords.clear();

                // Defaults are used when the player is not found in the room. Zero correct answers
                // adds no tier phrase, and rank -1 adds no rank phrase.
                int correctCount = 0;
                int myRank = -1;//排名

                Room room = getWxActivity().getRoom();
                if (room != null && room.getUser(activity.welcome.id) != null) {
                    Room.User user = room.getUser(activity.welcome.id);
                    correctCount = user.correct_exercises_count;
                    myRank = user.rank_in_group;
                    // Only the first group whose id matches the player's group adds a cheer
                    // phrase.
                    for (Room.Group group : room.groups) {
                        if (group.id == user.group) {
                            hotWords.add(LessonHelper.format("%s加油！咱们必胜！", group.name));
                            break;
                        }
                    }
                }

                hotWords.add("老师辛苦啦~");
                hotWords.add("上课开始啦，我们要认真听课");
                // Picks one tier phrase by threshold, checked from the top. For example, 12
                // correct answers skips the 20 and 15 tiers and takes the 10 tier.
                if (correctCount >= 20) {
                    hotWords.add("我答题王者啦，大家加油");
                } else if (correctCount >= 15) {
                    hotWords.add("我超神啦，大家加油");
                } else if (correctCount >= 10) {
                    hotWords.add("我大牛啦，大家加油");
                } else if (correctCount >= 5) {
                    hotWords.add("我小牛啦，大家加油");
                }
                hotWords.add("大家不要挂机，认真答题");
                hotWords.add("老师同学们拜拜，下节见");
                hotWords.add("我要全勤等下可以抢红包~");

                // rank_in_group counts from zero, so rank 0 is shown as place 1.
                if (myRank != -1) {
                    hotWords.add(LessonHelper.format("我现在第%s名，继续加油", myRank + 1));
                }
            }
        }, 500);
    }

    /**
     * Chooses the status tag tint from the current stage name. Stages not listed fall to the last
     * color, and the tint is applied only when the header tag exists.
     */
    private void updateStatusTint() {
        ColorStateList colorStateList;
        if (activity.isStageNamed("课前预习") || activity.isStageNamed("课程准备中")) {
            colorStateList = ColorStateList.valueOf(0xff00b9ff);
        } else if (activity.isStageNamed("视频授课") || activity.isStageNamed("课间休息") || activity.isStageNamed("抢红包中")) {
            colorStateList = ColorStateList.valueOf(0xfffe555c);
        } else if (activity.isStageNamed("布置作业") || activity.isStageNamed("暂停")) {
            colorStateList = ColorStateList.valueOf(0xff00d1a4);
        } else if (activity.isStageNamed("回放制作中")) {
            colorStateList = ColorStateList.valueOf(0xffcccccc);
        } else {
            colorStateList = ColorStateList.valueOf(0xfffeaf5f);
        }
        if (liveStatusTag != null) {
            ViewCompat.setBackgroundTintList(liveStatusTag, colorStateList);
        }
    }

    /**
     * Forwards to the activity's back handling, with the shared one-second debounce.
     */
    private void backPressed() {
        if (clickBusy) {
            return;
        }
        clickBusy = true;
        handler.sendEmptyMessageDelayed(123, 1000);
        activity.onBackPressed();
    }

    /**
     * Finds and wires every view the panel uses. Config switches decide which tools get listeners
     * and which are removed outright, and for basic lessons it picks and inflates the header and
     * bottom stubs.
     */
    private void findView(View view) {
        headerLayout = view.findViewById(R.id.headerLayout);
        rootLayout = view.findViewById(R.id.root_layout);
        lockLand = view.findViewById(R.id.lock_land);
        screenCut = view.findViewById(R.id.screen_cut);
        messageListLayout = view.findViewById(R.id.layout_message_list);
        // Without screenshot support the button is removed here, but onScreenChanged and
        // applyLiveLayout may still toggle it again from config.
        if (activity.config.isScreenCutEnabled()) {
            screenCut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    captureScreen();
                }
            });
        } else {
            screenCut.setVisibility(View.GONE);
        }
        sendFlower = view.findViewById(R.id.send_flower);
        // The flower button opens the chat input's flower panel through the shared debounce.
        if (activity.config.isChatEnabled()) {
            sendFlower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickBusy) {
                        return;
                    }
                    clickBusy = true;
                    handler.sendEmptyMessageDelayed(123, 1000);
                    chatInput.toggleFlower();
                }
            });
        } else {
            sendFlower.setVisibility(View.GONE);
        }

        // Tapping the chat reminder opens the inline chat. Whole-room mute and personal mute are
        // checked first, then the send cooldown, and each refusal only shows a toast under a 2500
        // ms debounce.
        messageReminderLayout = view.findViewById(R.id.ll_message_reminder);
        if (activity.config.isChatEnabled()) {
            messageListLayout.setVisibility(View.VISIBLE);
            messageReminderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.config.isAllForbidTalk() || forbidTalk) {
                        if (clickBusy) {
                            return;
                        }
                        CommonUtil.showToast(activity, getString(R.string.wx_no_word_tips));
                        clickBusy = true;
                        handler.sendEmptyMessageDelayed(123, 2500);
                        return;
                    }
                    if (!sendEnabled) {
                        if (clickBusy) {
                            return;
                        }
                        CommonUtil.showToast(activity, getString(R.string.wx_send_words_tips));
                        clickBusy = true;
                        handler.sendEmptyMessageDelayed(123, 2500);
                        return;
                    }
                    // A second tap while the chat is already open does nothing.
                    if (chatLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Shows the bars first. This hides the header again just after and opens the
                    // chat over a transparent background.
                    resetInputState();
                    headerLayout.setVisibility(View.GONE);
                    chatLayout.setBackgroundColor(0x00000000);
                    chatLayout.setVisibility(View.VISIBLE);
                    chatInput.setVisibility(View.VISIBLE);
                    chatInput.requestFocus();
                    chatInput.setFocusable(true);
                    chatInput.setFocusableInTouchMode(true);
                    // Asks for the soft keyboard without forcing it.
                    InputMethodManager mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputManager.showSoftInput(chatInput, InputMethodManager.SHOW_IMPLICIT);
                    // Waits 10 ms, so the visibility changes above are handled before the edit
                    // field takes focus and the side tools are hidden.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatInput.getEditText().requestFocus();
                            chatInput.getEditText().setFocusable(true);
                            chatInput.getEditText().setFocusableInTouchMode(true);
                            lockLand.setVisibility(View.GONE);
                            screenCut.setVisibility(View.GONE);
                            sendFlower.setVisibility(View.GONE);
                        }
                    }, 10);
                }
            });
        }

        qrCodeBig = view.findViewById(R.id.iv_qr_code_big);
        qrCode = view.findViewById(R.id.iv_qr_code);
        qrCodeLabel = view.findViewById(R.id.tv_qr_code_label);
        qrCodeGroup = view.findViewById(R.id.group_qr_code);

        // The lock button is wired only when config enables it.
        if (activity.config.isLockEnabled()) {
            lockLand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickBusy || getWxActivity() == null) {
                        return;
                    }
                    clickBusy = true;
                    handler.sendEmptyMessageDelayed(123, 1000);
                    HashMap<String, Object> params = getWxActivity().getStatsParams();
                    // The logged label comes from the lock state before the toggle below flips it.
                    params.put("button", screenLocked ? "打开屏幕锁定" : "关闭屏幕锁定");
                    EventLogger.logEvent("nb_app_click", params);
                    messageListLayout.setVisibility(View.GONE);
                    toggleScreenLock();
                }
            });
        }

        // Views of the full-screen control bar are looked up inside that bar.
        controlBarFull = view.findViewById(R.id.control_bar_full);
        toolBarFull = view.findViewById(R.id.tool_bar_full);
        fullHeaderContainer1 = controlBarFull.findViewById(R.id.full_header_container1);
        fullHeaderContainer2 = controlBarFull.findViewById(R.id.full_header_container2);
        leftGroupAvatar = controlBarFull.findViewById(R.id.wx_group_left);
        rightGroupAvatar = controlBarFull.findViewById(R.id.wx_group_right);
        leftScoreAvg = controlBarFull.findViewById(R.id.wx_group_score_avg_left);
        rightScoreAvg = controlBarFull.findViewById(R.id.wx_group_score_avg_right);
        leftNameText = controlBarFull.findViewById(R.id.group_name_left);
        leftNameShadow = controlBarFull.findViewById(R.id.iv_shadow_name_left);
        rightNameText = controlBarFull.findViewById(R.id.group_name_right);
        rightNameShadow = controlBarFull.findViewById(R.id.iv_shadow_name_right);
        groupLeadLeft = controlBarFull.findViewById(R.id.ivGroupLeadLeft);
        groupLeadRight = controlBarFull.findViewById(R.id.ivGroupLeadRight);
        ungroupHeaderGrid = controlBarFull.findViewById(R.id.unGroupHeaderContainer);
        groupVsIcon = controlBarFull.findViewById(R.id.iv_group_vs);
        chatLayout = controlBarFull.findViewById(R.id.chatLayout);

        // Only basic lessons inflate the header and bottom stubs. Lesson type 1 uses the second
        // pair of layouts, and other types keep the default layouts unless the screen is too
        // short.
        if (activity.isBasicLesson()) {
            ViewStub headerStub = view.findViewById(R.id.main_top_layout);
            ViewStub bottomStub = view.findViewById(R.id.main_bottom_layout);
            // For lesson type 1, compactLand stays false.
            if (activity.config.getLessonType() == 1) {
                headerStub.setLayoutResource(R.layout.layout_wx_main_land_header2);
                bottomStub.setLayoutResource(R.layout.layout_wx_main_land_bottom2);
            } else {
                //判断是否需要折叠侧边栏
                int minHeight = CommonUtil.dp2px(activity, 180F);
                int[] size = CommonUtil.getScreenSize(activity);
                int maxSize = Math.max(size[0], size[1]);
                int minSize = Math.min(size[0], size[1]);
                //视频按16:9计算后剩余的高度
                int distance = minSize - (int) (minSize * 0.12) - (int) (maxSize * 0.75) * 9 / 16;

                LogUtil.debugWithTag("Shelter", "height = " + minSize + ", distance = " + distance + ", thresholdHeight = " + minHeight);

                // The space left is the short side minus 12 percent of it, minus the height of a
                // 16:9 video that spans 75 percent of the long side. On a 1080x2340 screen that is
                // 1080 − 129 − 987 = −36, which is below 180 dp, so the compact bottom layout is
                // chosen.
                if (distance < minHeight) {
                    compactLand = true;
                    bottomStub.setLayoutResource(R.layout.layout_wx_main_land_bottom3);
                }
            }
            // compactLand must already be set here, because updateGroupPanel reads it later for
            // column counts and score views.
            bindLiveViews(headerStub, bottomStub);
        }
        toolTopSpace = view.findViewById(R.id.wx_tool_top_space);
        toolBack = view.findViewById(R.id.wx_tool_back);
        lessonTitle = view.findViewById(R.id.wx_live_lesson_title);
        TextView lessonSubtitle = view.findViewById(R.id.wx_live_lesson_subtitle);
        netInfoLayout = view.findViewById(R.id.layout_net_info_tips);
        netInfoTip1 = view.findViewById(R.id.tv_net_info_tip1);
        netInfoTip2 = view.findViewById(R.id.tv_net_info_tip2);
        netInfoClose = view.findViewById(R.id.iv_net_info_close);
        // Closing the network tip clears it and tells the classroom fragment to update its tip
        // counter.
        netInfoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getWxActivity() == null) {
                    return;
                }
                setNetInfo(null);
                getWxActivity().classroomFragment.updateTipTimes();
            }
        });

        // Each hint panel has its own close button, which only hides that panel.
        myHangLayout = view.findViewById(R.id.layout_my_hang);
        myHangText = view.findViewById(R.id.tv_my_hang);
        ImageView myHangClose = view.findViewById(R.id.iv_my_hang_close);
        myHangClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myHangLayout.setVisibility(View.GONE);
            }
        });

        hangHintLayout = view.findViewById(R.id.layout_hang_hint);
        hangHintText = view.findViewById(R.id.tv_hang_hint);
        ImageView hangHintClose = view.findViewById(R.id.iv_hang_hint_close);
        hangHintClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangHintLayout.setVisibility(View.GONE);
            }
        });

        otherHangLayout = view.findViewById(R.id.layout_other_hang);
        countDownText = view.findViewById(R.id.tvCountDown);
        otherHangText = view.findViewById(R.id.tv_other_hang);
        ImageView otherHangClose = view.findViewById(R.id.iv_other_hang_close);
        // Closing the other-user panel also cancels its countdown, so onFinish does not act on a
        // panel that is already hidden.
        otherHangClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hangTimer != null) {
                    hangTimer.cancel();
                }
                otherHangLayout.setVisibility(View.GONE);
            }
        });

        // The score badge starts at 0 until updateScores computes the real total.
        jfText = view.findViewById(R.id.wx_tool_jf);
        jfLayout = view.findViewById(R.id.wx_tool_ll_jf);
        jfText.setText(String.valueOf(0));
        // Enlarges the badge's touch area by 20.
        TouchDelegateHelper.expandTouchArea(jfLayout, 20);

        // Bullet-chat switch is wired only when config enables bullet chat, and removed otherwise.
        danmuSwitch = view.findViewById(R.id.wx_tool_danmu_switch);
        if (activity.config.isDanmuEnabled()) {
            danmuSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDanmu();
                }
            });
        } else {
            danmuSwitch.setVisibility(View.GONE);
        }

        // The more button opens the classroom fragment's panel, logs the tap, hides the bars and
        // hides the message list.
        moreAction = view.findViewById(R.id.wx_tool_more_action);
        moreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getWxActivity() == null) {
                    return;
                }
                getWxActivity().classroomFragment.showMorePanel();
                HashMap<String, Object> params = getWxActivity().getStatsParams();
                params.put("button", "更多功能");
                EventLogger.logEvent("nb_app_click", params);
                hideTools();
                messageListLayout.setVisibility(View.GONE);
            }
        });

        liveTag = view.findViewById(R.id.wx_tool_live_tag);
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

        // The small QR code and its label appear only when config allows QR codes and the activity
        // has a non-empty scan URL.
        if (activity.config.isQrCodeEnabled() && !TextUtils.isEmpty(activity.scanUrl)) {
            view.findViewById(R.id.tv_qr_code_label).setVisibility(View.VISIBLE);
            qrCode.setVisibility(View.VISIBLE);
            ImageLoader.into2(activity, activity.scanUrl, qrCode);
        }
    }

    /**
     * Toggles the bars. When they are visible, it closes any open chat input and hides them, and
     * otherwise it shows them.
     */
    public void refreshToolbar() {
        if (toolsVisible) {
            isFullScreenMode();
            hideTools();
        } else {
            resetInputState();
        }
    }

    /**
     * On the first RoomEvent with a nonzero student count, the grids and target arrays are sized.
     * Every event then refreshes the room views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RoomEvent event) {
        if (!sizesInitialized) {
            int studentCount = activity.getStudentCount();
            if (studentCount != 0) {
                // Clamps the count to 10..18, or to 18 when config wants all videos. For example,
                // 7 gives 10 and 25 gives 18.
                if (studentCount < 10) {
                    studentCount = 10;
                }
                if (studentCount > 18) {
                    studentCount = 18;
                }

                if (activity.config.isAllVideo()) {
                    studentCount = 18;
                }

                sizesInitialized = true;
                if (groupGrid != null) {
                    groupGrid.setSize(studentCount);
                }
                if (ungroupHeaderGrid != null) {
                    ungroupHeaderGrid.setSize(studentCount);
                }
                groupAvatars = new HeadGridTarget[studentCount];
                ungroupAvatars = new HeadGridTarget[studentCount];

                // Each group strip holds half the clamped count, rounded up. For example, 13 gives
                // 7 and 18 gives 9.
                studentCount = (studentCount + 1) / 2;
                if (leftHeaderGrid != null) {
                    leftHeaderGrid.setSize(studentCount);
                }
                if (rightHeaderGrid != null) {
                    rightHeaderGrid.setSize(studentCount);
                }
                if (leftScoreView != null) {
                    leftScoreView.setSize(studentCount);
                }
                if (rightScoreView != null) {
                    rightScoreView.setSize(studentCount);
                }
                if (fullHeaderContainer1 != null) {
                    fullHeaderContainer1.setSize(studentCount);
                }
                if (fullHeaderContainer2 != null) {
                    fullHeaderContainer2.setSize(studentCount);
                }
                fullAvatars1 = new HeadGridTarget[studentCount];
                fullAvatars2 = new HeadGridTarget[studentCount];
                leftAvatars = new HeadGridTarget[studentCount];
                rightAvatars = new HeadGridTarget[studentCount];
            }
        }
        // Runs even when sizing is skipped. refreshRoom returns early while the fragment is not
        // visible.
        refreshRoom();
    }


    /**
     * Handles this fragment's own messages and passes any other code to the base class. Code 100
     * hides the bars unless the chat input is in use, in which case the timer restarts. Code 123
     * ends the click debounce.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (activity == null) {
            return super.handleMessage(msg);
        }
        switch (msg.what) {
            case 100:
                if (isChatInputActive()) {
                    scheduleAutoHide();
                } else {
                    hideTools();
                }
                return true;
            case 123:
                //解除点击防抖
                clickBusy = false;
                return true;
        }
        return super.handleMessage(msg);
    }

    /**
     * Called when a user is picked for mention. It closes the activity's answer panel, opens the
     * chat input, and passes the user on, which adds the mention only in screen mode 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onAtMotion(UserSelectedEvent event) {
        ((WangXiaoActivity) getActivity()).hideAnswerPanel();

        chatLayout.setVisibility(View.VISIBLE);
        chatInput.setVisibility(View.VISIBLE);
        chatInput.requestFocus();
        chatInput.setFocusable(true);
        chatInput.setFocusableInTouchMode(true);

        Room.User user = event.user;
        if (user != null) {
            onUserSelected(user);
        }
    }

    /**
     * Inflates the main layout. The views are bound later, in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_main, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Applies the personal mute. A nonzero duration schedules the mute to lift after that many
     * milliseconds, and a zero duration leaves it until another event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForbidTalk(ForbidTalkEvent event) {
        forbidTalk = event.forbid;
        if (forbidTalk && event.duration != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    forbidTalk = false;
                    refreshTalkState();
                }
            }, event.duration);
        }
        refreshTalkState();
    }

    /**
     * A group assignment redraws both the small group titles and the full group panels from the
     * current room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAssignGroup(AsignGroupEvent event) {
        Room room = activity.getRoom();
        updateGroupTitles(room);
        updateGroupInfo(room);
    }

    /**
     * Opens the chat input for a private message after the base class handles the event, and then
     * shows the keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onPrivateMessage(TriggerPrivateMessageEvent event) {
        super.onPrivateMessage(event);
        resetInputState();
        chatLayout.setVisibility(View.VISIBLE);
        chatInput.setVisibility(View.VISIBLE);
        chatInput.requestFocus();
        chatInput.setFocusable(true);
        chatInput.setFocusableInTouchMode(true);
        InputMethodManager mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputManager.showSoftInput(chatInput, InputMethodManager.SHOW_IMPLICIT);

        // Same 10 ms deferred focus and tool hiding as the reminder tap.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatInput.getEditText().requestFocus();
                chatInput.getEditText().setFocusable(true);
                chatInput.getEditText().setFocusableInTouchMode(true);
                lockLand.setVisibility(View.GONE);
                screenCut.setVisibility(View.GONE);
                sendFlower.setVisibility(View.GONE);
            }
        }, 10);
    }

    /**
     * Flower counts appear only in the basic-lesson header, so other lessons ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciveFlower(ReceiveFlowerEvent event) {
        Room room = activity.getRoom();
        //基础版课程
        if (activity.isBasicLesson()) {
            updateRoomHeader(room);
        }
    }

    /**
     * After the base class handles the change, bullet chat is refreshed when config enables it,
     * and the layout for the new mode is applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onScreenModeChanged(ScreenChangedEvent event) {
        super.onScreenModeChanged(event);
        if (getWxActivity() != null && getWxActivity().config.isDanmuEnabled()) {
            getWxActivity().refreshDanmu();
        }
        onScreenChanged();
    }

    /**
     * Starts a three-second send cooldown for students. Instructors skip it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsg(SendMsgEvent event) {
        //老师不做限制
        if (isCurrentInstructor()) {
            return;
        }

        new CountDownHelper()
                .startCountDown(3000, new CountDownHelper.TickListener() {
                    @Override
                    public void onFinish() {
                        sendEnabled = true;
                    }

                    @Override
                    public void onTick(Long millisUntilFinished) {
                        // The reminder text is rewritten only while it already contains the phrase
                        // about speaking, so a mute message is not replaced. Each tick disables
                        // sending until onFinish turns it back on.
                        if (messageReminderText.getText().toString().contains("发言")) {
                            messageReminderText.setText(LessonHelper.format("还有%ds才能发言", millisUntilFinished));
                        }
                        messageReminderText.setEnabled(false);
                        hotWordIcon.setImageResource(R.drawable.ic_hot_word_unenabled);
                        sendEnabled = false;
                    }
                });
    }

    /**
     * A stage change unlocks the screen when the red-packet preparation stage begins, closes
     * bullet chat unless the user turned it on, and refreshes the stage views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        if (screenLocked && activity.isStageNamed("抢红包准备")) {
            toggleScreenLock();
        }
        if (activity.config.isDanmuEnabled()) {
            closeDanmuIfNeeded();
        }
        refreshStageState();
    }

    /**
     * Called on each stage clock tick. It updates the tag texts with progress included and
     * refreshes the chat state.
     */
    @Override
    public void onStageTimeTick(Schedule.Stage currentStage, int progress) {
        if (activity == null) {
            return;
        }
        updateStageText(false);
        refreshTalkState();
    }

    /**
     * A joining user changes the header counts, the ungrouped list and the group panels.
     * onUserLeave does the same for a leaving user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserJoin(NewEnterEvent event) {
        Room room = activity.getRoom();
        if (activity.isBasicLesson()) {
            updateRoomHeader(room);
        }
        updateUnGroupList(room);
        updateGroupInfo(room);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLeave(UserLeaveEvent event) {
        Room room = activity.getRoom();
        if (activity.isBasicLesson()) {
            updateRoomHeader(room);
        }
        updateUnGroupList(room);
        updateGroupInfo(room);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root must be stored before findView and initViews: setContainer and the transitions
        // use it. findView runs first because initViews' listeners use views it looks up.
        rootView = (ViewGroup) view;
        findView(view);
        initViews(view);
        onScreenChanged();
        refreshRoom();
    }

    /**
     * Copies chat text from another input and puts the cursor at the end. Tag 2 is what
     * onInputModeChanged posts, so this fragment does not copy its own broadcast back into itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncText(SyncChatEvent event) {
        if (event.tag != 2) {
            chatInput.setText(event.charSequence);
            chatInput.getEditText().setSelection(event.charSequence.length());
        }
    }

    /**
     * Refreshes the chat connection state when an IM status event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUi(ImStatusEvent event) {
        refreshImStatus();
    }

    /**
     * Hides the keyboard through the decor view's window token. Nothing happens if the decor view
     * has not been created yet.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentView = activity.getWindow().peekDecorView();
        if (null != currentView) {
            imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }
    }

    /**
     * Shows the screenshot and flower tools only where config allows them. Hiding removes both
     * regardless of config.
     */
    private void setToolVisibility(boolean visible) {
        if (visible) {
            if (activity.config.isScreenCutEnabled()) {
                screenCut.setVisibility(View.VISIBLE);
            }
            if (activity.config.isChatEnabled()) {
                sendFlower.setVisibility(View.VISIBLE);
            }
        } else {
            screenCut.setVisibility(View.GONE);
            sendFlower.setVisibility(View.GONE);
        }
    }

    /**
     * The lock button is visible only when asked, and only during the video, break or homework
     * stages in screen mode 2. Any other case hides it.
     */
    private void setLockVisible(boolean visible) {
        if (visible
                && (activity.isStageNamed("视频授课") || activity.isStageNamed("课间休息") || activity.isStageNamed("布置作业"))
                && activity.getScreenMode() == 2) {
            lockLand.setVisibility(View.VISIBLE);
        } else {
            lockLand.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the stage name into the header status tag and, when config shows progress and restart
     * is false, writes a watched/total time into the top live tag. Views that are not currently
     * shown are skipped.
     */
    private void updateStageText(boolean restart) {
        Schedule.Stage stage = activity.getStage();
        if (stage == null) {
            return;
        }
        boolean shouldLoadStatusTag = liveStatusTag != null && liveStatusTag.isShown();
        boolean shouldLoadTag = liveTag != null && liveTag.isShown();
        if (!shouldLoadStatusTag && !shouldLoadTag) {
            return;
        }
        if (shouldLoadStatusTag) {
            liveStatusTag.setText(stage.display_name);
        }
        // Stage changes pass restart=true, so the progress text is updated only by clock ticks.
        if (activity.config.isShowProgress() && !restart && getWxActivity() != null) {
            String sub;

            long watchedTime = getWxActivity().getWatchedTime();
            long totalTime = getWxActivity().getLiveDuration();
            // Watched time is clamped to the total, so an overrun shows as total/total. For
            // example, 125000 ms of 2700000 ms is formatted from 125 s and 2700 s.
            if (watchedTime > totalTime) {
                watchedTime = totalTime;
            }
            sub = LessonHelper.format("%s/%s",
                    LessonHelper.formatSeconds((int) (watchedTime / 1000)),
                    LessonHelper.formatMinutesRounded((int) (totalTime / 1000)));

            if (shouldLoadTag) {
                liveTag.setText(sub);
            }
        }
    }

    /**
     * True only in screen mode 2 while the chat is in text, emoji or flower mode, or the keyboard
     * is up. While true, the auto-hide timer restarts instead of hiding the bars.
     */
    private boolean isChatInputActive() {
        return activity.getScreenMode() == 2 && (inputMode == WxChatInput.InputMode.TEXT
                || inputMode == WxChatInput.InputMode.EMOTICON
                || inputMode == WxChatInput.InputMode.FLOWER
                || LessonHelper.isKeyboardShown(activity));
    }

    /**
     * Asks the activity to toggle fullscreen, with the shared one-second debounce.
     */
    private void onFullscreenClick() {
        if (clickBusy) {
            return;
        }
        clickBusy = true;
        handler.sendEmptyMessageDelayed(123, 1000);
        activity.toggleFullScreen();
    }

    /**
     * Reapplies config-driven tool visibility, lets the activity update its screen state, and then
     * picks the layout for the current screen mode. The layout methods end by showing the bars.
     */
    public void onScreenChanged() {
        if (activity == null) {
            return;
        }
        if (activity.config.isScreenCutEnabled()) {
            screenCut.setVisibility(View.VISIBLE);
        } else {
            screenCut.setVisibility(View.GONE);
        }
        if (activity.config.isChatEnabled()) {
            sendFlower.setVisibility(View.VISIBLE);
        } else {
            sendFlower.setVisibility(View.GONE);
        }
        // The message list stays hidden while the classroom fragment's background is showing or
        // chat is disabled.
        if (getWxActivity() != null && activity.config.isChatEnabled() && !getWxActivity().classroomFragment.isBgShowing()) {
            messageListLayout.setVisibility(View.VISIBLE);
        } else {
            messageListLayout.setVisibility(View.GONE);
        }
        if (activity.config.isLockEnabled()) {
            lockLand.setVisibility(View.GONE);
        }
        activity.updateScreenState();
        if (!activity.config.isBackEnabled()) {
            toolBack.setVisibility(View.GONE);
        }

        if (!activity.config.isDanmuEnabled()) {
            danmuSwitch.setVisibility(View.GONE);
        }
        // Mode 0 gets the pre-class layout, mode 2 the live layout, and any other value the group
        // layout.
        if (activity.getScreenMode() == 0) {
            applyPreClassLayout();
        } else if (activity.getScreenMode() == 2) {
            applyLiveLayout();
        } else {
            applyGroupLayout();
        }
    }

    /**
     * Runs only while visible. It recolors and retitles the stage tag, then shows either the
     * grouped PK views or the ungrouped list.
     */
    private void refreshStageState() {
        if (!isVisible()) {
            return;
        }
        dismissScoreDialog(); //更新阶段详情时，消失弹窗
        updateStatusTint();
        updateStageText(true);
        // Grouped views appear once the current stage index has reached the card's stage index.
        // With a card index of 3, stage 2 shows the ungrouped list and stage 3 shows the groups. A
        // missing card index (-1) or missing stage always shows the ungrouped list.
        if (getWxActivity() == null || getWxActivity().getStageIndexOfCard() == -1 ||
                activity.getStage() == null || getWxActivity().getStageIndexOfCard() > activity.getStage().index) {
            setPkLayout(false);
            setFullGroupVisible(false);
            updateUnGroupList(activity.getRoom());
        } else {
            setPkLayout(true);
            setFullGroupVisible(true);
            updateGroupInfo(activity.getRoom());
        }
        // In focus mode and screen mode 1, focus returns to the fullscreen button after each stage
        // refresh.
        if (activity.config.isFocusMode() && 1 == activity.getScreenMode()) {
            liveActionFullscreen.requestFocus();
        }
    }

    /**
     * Replaces any pending hide message, so the bars hide five seconds after the most recent call.
     */
    private void scheduleAutoHide() {
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, 5000);
    }

    /**
     * Full redraw from the current room, skipped while the fragment is not visible. It finishes
     * with refreshStageState, which picks between the grouped and ungrouped views.
     */
    private void refreshRoom() {
        if (!isVisible()) {
            return;
        }
        Room room = activity.getRoom();
        if (activity.isBasicLesson()) {
            updateRoomHeader(room);
        }
        updateLessonTitle(room);
        updateGroupTitles(room);
        updateGroupInfo(room);

        refreshStageState();
    }

    public void hideHangHint() {
        if (hangHintLayout != null) {
            hangHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the score-detail dialog if one was opened, with state loss allowed.
     */
    public void dismissJfDialog() {
        if (jfDialog != null) {
            jfDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Hides the small QR code and clears qrAllowed, which also stops resetInputState from showing
     * the large code later.
     */
    public void hideQrCode() {
        qrAllowed = false;
        qrCodeLabel.setVisibility(View.GONE);
        qrCode.setVisibility(View.GONE);
    }

    public void setJfVisible(boolean visible) {
        if (visible) {
            jfLayout.setVisibility(View.VISIBLE);
        } else {
            jfLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the large QR code to be shown at the next resetInputState, if config, qrAllowed and
     * the scan URL permit it.
     */
    public void setQrPending(boolean pending) {
        qrCodePending = pending;
    }

    /**
     * 设置挂课面板
     */
    public void showHang(boolean isHanged) {
        // Shows one of the two exclusive panels. true shows the panel about the player being hung,
        // and false shows the not-answered hint. Nothing happens before the views are found.
        if (myHangLayout == null) return;
        if (isHanged) {
            myHangText.setText(R.string.wx_my_hang_hint);
            hangHintLayout.setVisibility(View.GONE);
            myHangLayout.setVisibility(View.VISIBLE);
        } else {
            hangHintText.setText(R.string.wx_not_answer_hint);
            hangHintLayout.setVisibility(View.VISIBLE);
            myHangLayout.setVisibility(View.GONE);
        }
    }

    public void closeDanmuIfNeeded() {//如果没有手动打开，会自动关闭弹幕
        if (!danmuManual) {
            setDanmuOff(false);
        }
    }

    /**
     * The getters below hand out the same few views under different names. The back button, bullet
     * switch and screenshot button are each returned by two methods.
     */
    public View getExitFullPortraitView() {
        return toolBack;
    }

    public View getFullBulletView() {
        return danmuSwitch;
    }

    public View getPortraitScreenShotView() {
        return screenCut;
    }

    public View getSplitToolView() {
        return danmuSwitch;
    }

    public View getFullScreenShotView() {
        return screenCut;
    }

    public View getExitFullSplitView() {
        return toolBack;
    }

    /**
     * Returns the more button found in findView.
     */
    public ImageView getMoreActionView() {
        return moreAction;
    }

    /**
     * Shows the study-on-computer dialog with a scan button.
     */
    public void showPcScanDialog() {
        if (getWxActivity() == null) {
            return;
        }
        // The tap is logged before the debounce check, so it is recorded even when the dialog is
        // not opened.
        HashMap<String, Object> params = getWxActivity().getStatsParams();
        params.put("button", "点击去电脑学习");
        EventLogger.logEvent("nb_app_click", params);
        if (clickBusy) return;
        clickBusy = true;
        handler.sendEmptyMessageDelayed(123, 1000);
        NamiboxNiceDialog.init()
                .setLayoutId(R.layout.layout_wx_scan_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvContent = holder.getView(R.id.content);
                        String prefixStr = getString(R.string.wx_open);
                        String chromeStr = getString(R.string.wx_chrome);
                        String scanStr = getString(R.string.wx_scan_to_login);
                        String urlStr = "https://pc.example";
                        tvContent.setText(new SpanBuilder(prefixStr)
                                .appendWithSpan(chromeStr, new ForegroundColorSpan(0xff00b9ff))
                                .append(scanStr)
                                .appendWithSpan(urlStr, new ForegroundColorSpan(0xfffe555c)));
                        // The scan button is hidden on devices that AccountHelper reports cannot
                        // scan.
                        if (activity != null && !AccountHelper.isScanSupported(activity)) {
                            holder.getView(R.id.btn1).setVisibility(View.GONE);
                            LogUtil.debugWithTag("MainFragment", "PC学习，不支持扫码，隐藏");
                        }
                        holder.getView(R.id.btn1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissAllowingStateLoss();
                                // Closes the dialog and starts a scan. A non-empty result goes to
                                // the activity's scan handler, and an empty one is ignored.
                                activity.startScan(new ScanCallback() {
                                    @Override
                                    public void onScanResult(String result, String extra) {
                                        if (!TextUtils.isEmpty(result) && getWxActivity() != null) {
                                            getWxActivity().handleScanResult(result);
                                        }
                                    }
                                });
                            }
                        });
                        holder.getView(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setWidth(310)
                .setAnimStyle(R.style.DialogEnterExitAnimation)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Hides the bars for the current screen mode, with a fade or slide when config enables
     * animation. Without a QR config it also drops any pending large QR code.
     */
    public void hideTools() {
        this.toolsVisible = false;
        TransitionSet set = new TransitionSet();
        // Clearing the pending flag here means a QR request made while QR is disabled does not
        // survive until the next resetInputState.
        if (!activity.config.isQrCodeEnabled()) {
            qrCodePending = false;
            qrCodeGroup.setVisibility(View.GONE);
        }
        headerLayout.setVisibility(View.GONE);
        if (activity.getScreenMode() == 0) {
            if (activity.config.isAnimEnabled()) {
                set.addTransition(new Fade().addTarget(toolBarFull));
                TransitionManager.beginDelayedTransition(rootView, set);
            }
            toolBarFull.setVisibility(View.GONE);
            controlBarFull.setVisibility(View.GONE);
            setToolVisibility(false);
        } else if (activity.getScreenMode() == 1) {
            if (activity.config.isAnimEnabled()) {
                set.addTransition(new Fade().addTarget(toolBarFull));
                TransitionManager.beginDelayedTransition(rootView, set);
            }
            toolBarFull.setVisibility(View.GONE);
            controlBarFull.setVisibility(View.GONE);
            setToolVisibility(false);
        } else {
            // In screen mode 2 the top bar slides up and the control bar slides down. The chat
            // input and keyboard are closed as well.
            if (activity.config.isAnimEnabled()) {
                set.addTransition(new Slide(Gravity.TOP).addTarget(toolBarFull));
                set.addTransition(new Slide(Gravity.BOTTOM).addTarget(controlBarFull));
                TransitionManager.beginDelayedTransition(rootView, set);
            }
            toolBarFull.setVisibility(View.GONE);
            controlBarFull.setVisibility(View.GONE);
            setToolVisibility(false);
            chatInput.resetInputMode();
            chatLayout.setVisibility(View.GONE);
            hideKeyboard();
        }
        // The lock is hidden whenever the bars hide, if the lock feature is on.
        if (activity.config.isLockEnabled()) {
            setLockVisible(false);
        }
    }

    /**
     * After a message is submitted, the bars are hidden if they were showing.
     */
    @Override
    public void onSubmit() {
        super.onSubmit();
        if (toolsVisible) {
            hideTools();
        }
    }

    /**
     * Sets up the chat input, flower panel, recipient buttons, speech toggle and message list.
     * Called from onViewCreated after findView, because the handlers below use views found there.
     */
    public void initViews(View view) {
        setContainer(rootView);
        chatInput = view.findViewById(R.id.chatInput);
        // For this one device model, the chat input is shifted right by the notch width.
        if (TextUtils.equals("PADM00", Build.MODEL)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatInput.getLayoutParams();
            layoutParams.leftMargin = CommonUtil.getNotchWidth(activity);
            chatInput.setLayoutParams(layoutParams);
        }
        // The emoji stub is inflated only when chat is enabled. It starts hidden, on a white
        // background.
        if (getWxActivity() != null && getWxActivity().config.isChatEnabled()) {
            TimEmojiconMenu emojiconMenu = (TimEmojiconMenu) ((ViewStub) view.findViewById(R.id.landEmoj)).inflate();
            emojiconMenu.setVisibility(View.GONE);
            emojiconMenu.setBackgroundColor(0xffffffff);
            chatInput.setEmojiconMenu(emojiconMenu);
        }
        View flowerLayout = view.findViewById(R.id.flowerLayout);
        View sendFlowerView = view.findViewById(R.id.iv_send_flower);
        setFlowerPanel(flowerLayout);
        setFabView(sendFlowerView);
        View sendToTeacher = view.findViewById(R.id.sendToTeacher);
        View sendToAssistant = view.findViewById(R.id.sendToAssistant);
        View sendToAI = view.findViewById(R.id.sendToAI);
        ImageView role1 = view.findViewById(R.id.role1);
        ImageView role2 = view.findViewById(R.id.role2);
        ImageView role3 = view.findViewById(R.id.role3);
        TextView roleTip1 = view.findViewById(R.id.roleTip1);
        TextView roleTip2 = view.findViewById(R.id.roleTip2);
        TextView roleTip3 = view.findViewById(R.id.roleTip3);
        // Connects the three recipient buttons, each with its tip text and role image, to the base
        // input logic.
        setTeacherViews(sendToTeacher, roleTip1, role1);
        setInstructorViews(sendToAssistant, roleTip2, role2);
        setAiInstructorViews(sendToAI, roleTip3, role3);
        setFlowerCountView(view.findViewById(R.id.flowerNum));
        chatInput.setFlowerVisibility(View.GONE);
        setupInput(1);
        speechIcon = view.findViewById(R.id.iv_speech);
        speechIcon.setTag(Boolean.TRUE);
        messageReminderText = view.findViewById(R.id.tv_message_reminder);
        messageList = view.findViewById(R.id.rv_messages);
        // The message list uses software rendering, a fixed size, and a layout manager that stacks
        // from the end, so new messages sit at the bottom.
        messageList.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        messageList.setHasFixedSize(true);
        messageList.setFocusableInTouchMode(false);
        messageLayoutManager = new ScollSpeedAdjustLinearLayoutManager(activity);
        messageLayoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(messageLayoutManager);
        hotWordIcon = view.findViewById(R.id.iv_hot_word);
        TextView retryImText = view.findViewById(R.id.tv_retry_im);
        ProgressBar retryLoading = view.findViewById(R.id.pb_retry_loading);
        newMessageTip = view.findViewById(R.id.tv_new_message_tip);
        // The new-message tip scrolls the list to the latest message.
        newMessageTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.scrollToLatest(true, false, false);
            }
        });
        // Toggles the message area. The tip is switched between VISIBLE and INVISIBLE rather than
        // GONE, so that its pending state comes back when speech is turned on again.
        speechIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechEnabled = !speechEnabled;
                if (!speechEnabled) {
                    speechIcon.setImageResource(R.drawable.ic_speech_unenabled);
                    if (newMessageTip.getVisibility() == View.VISIBLE) {
                        newMessageTip.setVisibility(View.INVISIBLE);
                    }
                    messageReminderLayout.setVisibility(View.GONE);
                    messageList.setVisibility(View.GONE);
                    hotWordIcon.setVisibility(View.GONE);
                } else {
                    speechIcon.setImageResource(R.drawable.ic_speech_enabled);
                    messageReminderLayout.setVisibility(View.VISIBLE);
                    messageList.setVisibility(View.VISIBLE);
                    hotWordIcon.setVisibility(View.VISIBLE);
                    if (newMessageTip.getVisibility() == View.INVISIBLE) {
                        newMessageTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Whole-room mute disables the reminder and greys the hot-word icon from the start.
        if (activity.config.isAllForbidTalk()) {
            messageReminderText.setText("全员禁言中...");
            messageReminderText.setEnabled(false);
            messageReminderLayout.setEnabled(false);
            hotWordIcon.setImageResource(R.drawable.ic_hot_word_unenabled);
        }
        if (activity.config.isChatEnabled()) {
            refreshImStatus();
            initMessageList();
        }
    }

    /**
     * In screen mode 2 with any chat input mode open, closes the input and its container, brings
     * the side tools back if the bars are up, and returns true. Otherwise it changes nothing and
     * returns false.
     */
    @Override
    public boolean isFullScreenMode() {
        if (activity != null && activity.getScreenMode() == 2 && inputMode != WxChatInput.InputMode.NONE) {
            chatInput.resetInputMode();
            chatLayout.setVisibility(View.GONE);
            if (toolsVisible) {
                screenCut.setVisibility(View.VISIBLE);
                sendFlower.setVisibility(View.VISIBLE);
                lockLand.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the lesson name on the top title and selects it for marquee scrolling. Missing data
     * leaves the title unchanged.
     */
    private void updateLessonTitle(Room room) {
        if (room == null || room.lesson == null || lessonTitle == null) {
            return;
        }
        lessonTitle.setText(room.lesson.lesson_name);
        lessonTitle.setSelected(true);
    }

    /**
     * Loads score info and opens the bottom score dialog for the user's exercise results at the
     * lesson level. Level 0 is used when the host activity is missing.
     */
    private void showScoreDialog(Room.User user) {
        if (user == null) {
            return;
        }
        int lessonLevel = 0;
        if (getWxActivity() != null) {
            getWxActivity().loadScoreInfo();
            lessonLevel = getWxActivity().getLessonLevel();
        }
        // The dialog is stored even when it is null, so dismissScoreDialog only acts on a real
        // one.
        NamiboxNiceDialog dialog = DialogUtil.showUserScoreBottomDialog(this, user.exercises_results, lessonLevel);
        scoreDialog = dialog;
        if (dialog != null) {
            dialog.setCancelListener(new NamiboxNiceDialog.CancelListener() {
                @Override
                public void onCancel() {
                    scoreDialog = null;
                }
            });
        }
    }

    /**
     * Inflates both basic-lesson stubs and finds their views. Lesson type 1 gets a fullscreen
     * button and score views, and other types get back, computer, more, assistant and slogan
     * views.
     */
    private void bindLiveViews(ViewStub headerStub, ViewStub bottomStub) {
        liveHeaderLayout = headerStub.inflate();
        groupBottomLayout = bottomStub.inflate();
        liveHead = liveHeaderLayout.findViewById(R.id.live_head);
        liveTitle = liveHeaderLayout.findViewById(R.id.live_title);
        liveTitle.setSelected(true);
        liveStatusTag = liveHeaderLayout.findViewById(R.id.live_tag);
        liveTeacherHead = liveHeaderLayout.findViewById(R.id.live_zhujiao_head);
        liveTeacherTitle = liveHeaderLayout.findViewById(R.id.live_zhujiao_title);
        if (activity.config.getLessonType() == 1) {
            liveActionFullscreen = liveHeaderLayout.findViewById(R.id.live_action_fullscreen);
            liveActionFullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFullscreenClick();
                }
            });
        } else {
            liveBack = liveHeaderLayout.findViewById(R.id.live_back);
            liveBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backPressed();
                }
            });
            liveInfo = liveHeaderLayout.findViewById(R.id.live_info);
            liveHeaderLayout.findViewById(R.id.live_action_pc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPcScanDialog();
                }
            });
            liveHeaderLayout.findViewById(R.id.live_action_pc_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPcScanDialog();
                }
            });
            liveHeaderLayout.findViewById(R.id.live_action_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreActionDialog();
                }
            });
            liveHeaderLayout.findViewById(R.id.live_action_more_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreActionDialog();
                }
            });
            liveTeacherFlower = liveHeaderLayout.findViewById(R.id.live_zhujiao_flower);
            liveAiHead = liveHeaderLayout.findViewById(R.id.live_aizhujiao_head);
            liveAiTitle = liveHeaderLayout.findViewById(R.id.live_aizhujiao_title);
            liveAiFlower = liveHeaderLayout.findViewById(R.id.live_aizhujiao_flower);
        }
        // Views of the bottom panel shared by both lesson types.
        rightGroupLayout = groupBottomLayout.findViewById(R.id.wx_fenzu_right_layout);
        joinNumText = groupBottomLayout.findViewById(R.id.wx_fenzu_join_num);
        groupGrid = groupBottomLayout.findViewById(R.id.wx_fenzu_group_grid);
        rightPkLayout = groupBottomLayout.findViewById(R.id.wx_fenzu_right_pk_layout);
        leftGroupHeader = groupBottomLayout.findViewById(R.id.wx_fenzu_bottom_group_header1);
        leftPkResult = groupBottomLayout.findViewById(R.id.wx_fenzu_iv_pk_result1);
        leftGroupName = groupBottomLayout.findViewById(R.id.wx_fenzu_bottom_group_name1);
        leftPkFinish = groupBottomLayout.findViewById(R.id.wx_tab_pk_finish1);
        leftScoreAvgLand = groupBottomLayout.findViewById(R.id.wx_group_score_avg_left);
        rightScoreAvgLand = groupBottomLayout.findViewById(R.id.wx_group_score_avg_right);
        rightGroupHeader = groupBottomLayout.findViewById(R.id.wx_fenzu_bottom_group_header2);
        rightPkResult = groupBottomLayout.findViewById(R.id.wx_fenzu_iv_pk_result2);
        rightGroupName = groupBottomLayout.findViewById(R.id.wx_fenzu_bottom_group_name2);
        rightPkFinish = groupBottomLayout.findViewById(R.id.wx_tab_pk_finish2);
        leftHeaderGrid = groupBottomLayout.findViewById(R.id.group_header_container1);
        rightHeaderGrid = groupBottomLayout.findViewById(R.id.group_header_container2);
        // Only lesson type 1 has score views, so other types pass null into bindAvatars.
        if (activity.config.getLessonType() == 1) {
            leftScoreView = groupBottomLayout.findViewById(R.id.group_header_score1);
            rightScoreView = groupBottomLayout.findViewById(R.id.group_header_score2);
        } else {
            leftGroupSlogan = groupBottomLayout.findViewById(R.id.wx_fenzu_bottom_group_slogan1);
            if (leftGroupSlogan != null) {
                leftGroupSlogan.setSelected(true);
            }
            rightGroupSlogan = groupBottomLayout.findViewById(R.id.wx_fenzu_bottom_group_slogan2);
            if (rightGroupSlogan != null) {
                rightGroupSlogan.setSelected(true);
            }
        }
    }

    /**
     * Shows another user's hang message for five seconds with a per-second countdown. Any earlier
     * countdown is cancelled first, so the panel hides at the new finish time.
     */
    public void showOtherHang(String text) {
        otherHangLayout.setVisibility(View.VISIBLE);
        otherHangText.setText(text);
        countDownText.setText("5s");
        otherHangText.setSelected(true);
        if (hangTimer != null) {
            hangTimer.cancel();
        }
        hangTimer = new CountDownHelper();
        hangTimer.startTimer(5000, new CountDownHelper.TickListener() {
            @Override
            public void onFinish() {
                otherHangLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTick(Long seconds) {
                countDownText.setText(CommonUtil.format("%ds", seconds));
            }
        });
    }

    /**
     * Fills the two full-bar strips with subLine 2. Only the player's own cell opens a score
     * dialog. The lead badge goes to the higher score and is hidden on a tie.
     */
    private void updateFullGroupPanel(long leftAvgScore, long rightAvgScore, final Room.User[] leftUsers, final Room.User[] rightUsers, Room.Group leftGroup, Room.Group rightGroup, long me) {
        bindAvatars(fullHeaderContainer1, null, fullAvatars1, leftUsers, me, 2);
        bindAvatars(fullHeaderContainer2, null, fullAvatars2, rightUsers, me, 2);
        // Listeners capture these arrays. A tap at a position past the array, on an empty slot, or
        // on another user does nothing.
        fullHeaderContainer1.setClickCallback(new HeadGridView.OnCellClickListener() {
            @Override
            public void onCellClick(int position) {
                if (activity != null) {
                    Welcome welcome = activity.welcome;
                    if (welcome != null) {
                        if (leftUsers != null && leftUsers.length > position && leftUsers[position] != null && leftUsers[position].id == welcome.id) {
                            showScoreDialog(leftUsers[position]);
                        }
                    }
                }
            }
        });
        fullHeaderContainer2.setClickCallback(new HeadGridView.OnCellClickListener() {
            @Override
            public void onCellClick(int position) {
                if (activity != null) {
                    Welcome welcome = activity.welcome;
                    if (welcome != null) {
                        if (rightUsers.length > position && rightUsers[position] != null && rightUsers[position].id == welcome.id) {
                            showScoreDialog(rightUsers[position]);
                        }
                    }
                }
            }
        });
        if (leftAvgScore != rightAvgScore) {
            if (leftAvgScore > rightAvgScore) {
                groupLeadLeft.setVisibility(View.VISIBLE);
                groupLeadRight.setVisibility(View.GONE);
            } else {
                groupLeadRight.setVisibility(View.VISIBLE);
                groupLeadLeft.setVisibility(View.GONE);
            }
        } else {
            groupLeadLeft.setVisibility(View.GONE);
            groupLeadRight.setVisibility(View.GONE);
        }
        // The suffix for both sides is chosen by the left group's win_pk_count alone. For example,
        // 3 wins shows "3胜", while -1 shows the plain average.
        if (leftGroup.win_pk_count != -1) {
            leftScoreAvg.setText(leftAvgScore + "胜");
            rightScoreAvg.setText(rightAvgScore + "胜");
        } else {
            leftScoreAvg.setText("" + leftAvgScore);
            rightScoreAvg.setText("" + rightAvgScore);
        }
    }

    /**
     * Shows the bars for the current screen mode. It then restarts the five-second auto-hide and
     * rebuilds the quick phrases.
     */
    @Override
    public void resetInputState() {
        if (getWxActivity() == null) {
            return;
        }
        // Does nothing while the classroom background is showing, so toolsVisible stays unchanged.
        if (activity != null && getWxActivity().classroomFragment.isBgShowing()) {
            return;
        }
        toolsVisible = true;
        headerLayout.setVisibility(View.VISIBLE);
        headerLayout.setBackgroundColor(0x80000000);
        TransitionSet set = new TransitionSet();
        // The large QR code is shown at most once per pending request. Config, qrAllowed and a
        // non-empty scan URL must all hold.
        if (activity.config.isQrCodeEnabled() && qrAllowed && qrCodePending && !TextUtils.isEmpty(activity.scanUrl)) {
            qrCodePending = false;
            qrCodeGroup.setVisibility(View.VISIBLE);
            ImageLoader.into2(activity, activity.scanUrl, qrCodeBig);
        }
        if (activity.getScreenMode() == 0) {
            if (activity.config.isAnimEnabled()) {
                set.addTransition(new Fade().addTarget(toolBarFull));
                TransitionManager.beginDelayedTransition(rootView, set);
            }
            toolBarFull.setVisibility(View.VISIBLE);
            controlBarFull.setVisibility(View.INVISIBLE);
            setToolVisibility(true);
        } else if (activity.getScreenMode() == 1) {
            if (activity.config.isAnimEnabled()) {
                set.addTransition(new Fade().addTarget(toolBarFull));
                TransitionManager.beginDelayedTransition(rootView, set);
            }
            toolBarFull.setVisibility(View.VISIBLE);
            controlBarFull.setVisibility(View.INVISIBLE);
            setToolVisibility(true);
        } else {
            // In screen mode 2 a locked screen keeps the bars hidden and hides the tools, but
            // still lets setLockVisible show the lock button so the user can unlock.
            if (!screenLocked) {
                if (activity.config.isAnimEnabled()) {
                    set.addTransition(new Slide(Gravity.TOP).addTarget(toolBarFull));
                    set.addTransition(new Slide(Gravity.BOTTOM).addTarget(controlBarFull));
                    TransitionManager.beginDelayedTransition(rootView, set);
                }
                toolBarFull.setVisibility(View.VISIBLE);
                controlBarFull.setVisibility(View.VISIBLE);
            }
            if (activity.config.isLockEnabled()) {
                setLockVisible(true);
            }
            setToolVisibility(!screenLocked);
        }
        scheduleAutoHide();
        // The phrases are rebuilt 500 ms later, so the list passed on the next line still holds
        // the previous contents at this point.
        postEncouragement();
        chatInput.setHotWords(hotWords);
    }

    /**
     * Turns bullet chat off in the activity and on the switch icon. A tap made by hand also logs a
     * click.
     */
    private void setDanmuOff(boolean manual) {
        if (getWxActivity() == null) {
            return;
        }
        if (manual) {
            HashMap<String, Object> params = getWxActivity().getStatsParams();
            params.put("button", "关闭弹幕");
            EventLogger.logEvent("nb_app_click", params);
        }
        danmuOn = false;
        getWxActivity().setDanmuEnabled(false);
        danmuSwitch.setImageResource(R.drawable.wx_video_danmu_off);
    }

    //刷新“未分组”的用户列表
    private void updateUnGroupList(Room room) {

        // Collects the living students for the ungrouped grids and counts all students for the
        // join text. Nothing happens without a room or user list.
        if (room == null || room.users == null) return;

        final List<Room.User> unGroupedUsers = new ArrayList<>();
        int studentNum = 0;
        for (Room.User user : room.users) {
            if (user.isStudent()) {
                if (user.living) {
                    unGroupedUsers.add(user);
                }
                studentNum++;
            }
        }
        LogUtil.logDebug("未分组用户：" + unGroupedUsers);
        // bindRankAvatars keeps only the last 18 of this list, which is why the click mapping
        // below adds an offset.
        bindRankAvatars(ungroupHeaderGrid, ungroupAvatars, unGroupedUsers, activity.welcome.id);
        //基础版
        if (activity.isBasicLesson()) {
            // The basic-lesson bottom grid repeats the same living list with a user-detail dialog
            // on tap.
            groupGrid.setClickCallback(new HeadGridView.OnCellClickListener() {
                @Override
                public void onCellClick(int position) {
                    // At most the last 18 of the living list are drawn, so the position is
                    // offset to match the drawn cells.
                    int offset = Math.max(0, unGroupedUsers.size() - 18);
                    if (position + offset < unGroupedUsers.size()) {
                        showUserDialog(unGroupedUsers.get(position + offset));
                    }
                }
            });
            bindRankAvatars(groupGrid, groupAvatars, unGroupedUsers, activity.welcome.id);
            // Lesson type 1 shows only the living count inside a waiting message. Other types show
            // living out of total students.
            if (activity.config.getLessonType() == 1) {
                SpanTextBuilder spanTextBuilder = new SpanTextBuilder(activity, joinNumText);
                spanTextBuilder.appendText("分组尚未开始，请耐心等待！    ")
                        .appendStyle(new SpanStyle(String.valueOf(unGroupedUsers.size())).setColor(0xff00b9ff))
                        .appendText("人已进入教室");
                joinNumText.setText(spanTextBuilder.build());
            } else {
                //例如：3/25人已进入教室
                SpanTextBuilder spanTextBuilder = new SpanTextBuilder(activity, joinNumText);
                spanTextBuilder.appendText(String.valueOf(unGroupedUsers.size()))
                        .appendStyle(new SpanStyle("/" + studentNum + "人已进入教室").setColor(0xff999999));
                joinNumText.setText(spanTextBuilder.build());
            }
        }
    }

    /**
     * A group mute event only refreshes the chat state. Its forbid flag is not stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForbidTalk(ForbidGroupTalk event) {
        boolean isForbidTalk = event.forbid;
        refreshTalkState();
    }

    /**
     * Redraws the full-bar group avatars and names and both score panels. It needs exactly two
     * groups.
     */
    private void updateGroupTitles(Room room) {
        if (room == null || room.groups == null || room.groups.size() != 2)
            return;

        // Updates the score badge from the player's room record before anything else.
        Room.User me = room.getUser(activity.welcome.id);
        updateScores(me);

        Room.Group group = room.groups.get(0);
        Room.Group group2 = room.groups.get(1);

        Room.Group leftGroup = group, rightGroup = group2;

        //自己所在的组显示在左侧
        if (me != null && me.group == group2.id) {
            // The player's own group is put on the left.
            leftGroup = group2;
            rightGroup = group;
        }

        ImageLoader.loadCropCircle(activity, rightGroupAvatar, rightGroup.img, R.drawable.wx_default_icon, 0);
        ImageLoader.loadCropCircle(activity, leftGroupAvatar, leftGroup.img, R.drawable.wx_default_icon, 0);
        // The name drops its last character, so "X组" shows "X". An empty name hides the label and
        // its shadow.
        if (TextUtils.isEmpty(leftGroup.name)) {
            leftNameText.setVisibility(View.GONE);
            leftNameShadow.setVisibility(View.GONE);
        } else {
            leftNameText.setVisibility(View.VISIBLE);
            leftNameShadow.setVisibility(View.VISIBLE);
            leftNameText.setText(leftGroup.name.substring(0, leftGroup.name.length() - 1));
        }

        if (TextUtils.isEmpty(rightGroup.name)) {
            rightNameText.setVisibility(View.GONE);
            rightNameShadow.setVisibility(View.GONE);
        } else {
            rightNameText.setVisibility(View.VISIBLE);
            rightNameShadow.setVisibility(View.VISIBLE);
            rightNameText.setText(rightGroup.name.substring(0, rightGroup.name.length() - 1));
        }

        // A group with users shows its win count, or its average when win_pk_count is -1. A group
        // without users scores 0.
        long leftAverageScore = 0;
        long rightAverageScore = 0;
        long mLeftCount = leftGroup.win_pk_count;
        long mRightCount = rightGroup.win_pk_count;

        if (leftGroup.user_id_list != null && leftGroup.user_id_list.size() != 0) {
            leftAverageScore = mLeftCount == -1l ? leftGroup.average_score : mLeftCount;
        }

        if (rightGroup.user_id_list != null && rightGroup.user_id_list.size() != 0) {
            rightAverageScore = mRightCount == -1l ? rightGroup.average_score : mRightCount;
        }

        Room.User[] leftUsers = getGroupUsers(leftGroup);
        Room.User[] rightUsers = getGroupUsers(rightGroup);

        //基础版
        if (activity.isBasicLesson()) {
            // The bottom panel exists only in basic lessons, while the full bar is always updated.
            updateGroupPanel(leftAverageScore, rightAverageScore, leftUsers, rightUsers, leftGroup, rightGroup, activity.welcome.id);
        }
        updateFullGroupPanel(leftAverageScore, rightAverageScore, leftUsers, rightUsers, leftGroup, rightGroup, activity.welcome.id);
    }

    /**
     * Switches the full bar between the two group strips with names and scores (true) and the
     * single ungrouped grid (false).
     */
    private void setFullGroupVisible(boolean visible) {
        if (visible) {
            groupVsIcon.setVisibility(View.VISIBLE);
            fullHeaderContainer1.setVisibility(View.VISIBLE);
            fullHeaderContainer2.setVisibility(View.VISIBLE);
            ungroupHeaderGrid.setVisibility(View.GONE);
            rightScoreAvg.setVisibility(View.VISIBLE);
            leftScoreAvg.setVisibility(View.VISIBLE);
            rightGroupAvatar.setVisibility(View.VISIBLE);
            leftGroupAvatar.setVisibility(View.VISIBLE);
            leftNameText.setVisibility(View.VISIBLE);
            leftNameShadow.setVisibility(View.VISIBLE);
            rightNameText.setVisibility(View.VISIBLE);
            rightNameShadow.setVisibility(View.VISIBLE);
        } else {
            groupVsIcon.setVisibility(View.GONE);
            groupLeadLeft.setVisibility(View.GONE);
            groupLeadRight.setVisibility(View.GONE);
            fullHeaderContainer1.setVisibility(View.GONE);
            fullHeaderContainer2.setVisibility(View.GONE);
            ungroupHeaderGrid.setVisibility(View.VISIBLE);
            rightScoreAvg.setVisibility(View.GONE);
            leftScoreAvg.setVisibility(View.GONE);
            rightGroupAvatar.setVisibility(View.GONE);
            leftGroupAvatar.setVisibility(View.GONE);
            rightNameText.setVisibility(View.GONE);
            rightNameShadow.setVisibility(View.GONE);
            leftNameText.setVisibility(View.GONE);
            leftNameShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 2 sends the current text to other inputs with tag 2, which syncText skips on this
     * fragment.
     */
    @Override
    protected void onInputModeChanged(int inputMode) {
        if (inputMode == 2) {
            EventBus.getDefault().post(new SyncChatEvent(2, chatInput.getText()));
        }
    }

    /**
     * The mention is added only in screen mode 2.
     */
    @Override
    public void onUserSelected(Room.User user) {
        if (activity.getScreenMode() == 2) {
            atUser(user);
        }
    }

    /**
     * The input is refreshed only in screen mode 2.
     */
    @Override
    public void onCancel2() {
        if (activity.getScreenMode() == 2) {
            refreshInput();
        }
    }

    /**
     * Plays the click sound, then shows user details only when the room is loaded.
     */
    private void showUserDialog(Room.User user) {
        activity.playSoundOnce("07-点击按钮.mp3");
        if (activity.getRoom() != null) {
            DialogHelper.getInstance().showUserDetail(activity, user);
        }
    }

    /**
     * Shows a network tip. A new tip goes straight into the first line when that line is empty or
     * when the same item is sent again. Otherwise it enters through the second line with a switch
     * animation. null clears both lines and hides the panel.
     */
    public void setNetInfo(NetInfoPanel.TipItem item) {
        if (item != null) {
            netInfoLayout.setVisibility(View.VISIBLE);
            if (netInfoTip1.getText() == null
                    || netInfoTip1.getText().length() == 0
                    || item.equals(this.netInfoItem)) {
                netInfoTip1.setText(item.text);
                netInfoTip1.setOnClickListener(item.listener);
            } else {
                netInfoTip2.setText(item.text);
                AnimHelper.switchText(netInfoTip1, netInfoTip2);
                // The click listener sits on the first line in both branches, so the visible tip
                // stays tappable.
                netInfoTip1.setOnClickListener(item.listener);
            }
        } else {
            netInfoTip1.setText(null);
            netInfoTip2.setText(null);
            netInfoTip1.setOnClickListener(null);
            netInfoLayout.setVisibility(View.GONE);
        }
        // Remembered so that repeated calls with the same item update the text in place.
        this.netInfoItem = item;
    }

    /**
     * The base class reads the bars' visibility through this method.
     */
    @Override
    public boolean isEnabled() {
        return toolsVisible;
    }

    /**
     * Same scoring and left/right placement as updateGroupTitles. It is skipped in the two
     * preparation stages and unless the room has exactly two groups.
     */
    private void updateGroupInfo(Room room) {
        if (activity == null || activity.isStageNamed("课前预习") || activity.isStageNamed("课程准备中")) return;
        if (room == null || room.groups == null || room.groups.size() != 2) return;
        Room.User me = room.getUser(activity.welcome.id);
        updateScores(me);

        Room.Group group = room.groups.get(0);
        Room.Group group2 = room.groups.get(1);

        Room.Group leftGroup = group, rightGroup = group2;

        //自己所在的组显示在左侧
        if (me != null && me.group == group2.id) {
            leftGroup = group2;
            rightGroup = group;
        }

        //左右分数平均数
        long leftAverageScore = 0;
        long rightAverageScore = 0;

        long mLeftCount = leftGroup.win_pk_count;
        long mRightCount = rightGroup.win_pk_count;

        if (leftGroup.user_id_list != null && leftGroup.user_id_list.size() != 0) {
            leftAverageScore = mLeftCount == -1l ? leftGroup.average_score : mLeftCount;
        }

        if (rightGroup.user_id_list != null && rightGroup.user_id_list.size() != 0) {
            rightAverageScore = mRightCount == -1l ? rightGroup.average_score : mRightCount;
        }
        LogUtil.debugWithTag("dev-updateGroupedInfo", "leftAvgScore=" + leftGroup.win_pk_count + "--rightAvgScore =" + rightGroup.win_pk_count);

        Room.User[] leftUsers = getGroupUsers(leftGroup);
        Room.User[] rightUsers = getGroupUsers(rightGroup);

        //基础版
        if (activity.isBasicLesson()) {
            updateGroupPanel(leftAverageScore, rightAverageScore, leftUsers, rightUsers, leftGroup, rightGroup, activity.welcome.id);
        }
        // The full bar is updated for every lesson type.
        updateFullGroupPanel(leftAverageScore, rightAverageScore, leftUsers, rightUsers, leftGroup, rightGroup, activity.welcome.id);
    }

    /**
     * Turns bullet chat on in the activity and on the switch icon. A tap made by hand also logs a
     * click.
     */
    private void setDanmuOn(boolean manual) {
        if (getWxActivity() == null) {
            return;
        }
        if (manual) {
            HashMap<String, Object> params = getWxActivity().getStatsParams();
            params.put("button", "打开弹幕");
            EventLogger.logEvent("nb_app_click", params);
        }
        danmuOn = true;
        getWxActivity().setDanmuEnabled(true);
        danmuSwitch.setImageResource(R.drawable.wx_video_danmu_on);
    }

    /**
     * Fills the bottom PK board. Tapping a member opens their details. Column counts depend on pad
     * and compact layout, and after red-packet and replay stages the finish badge takes the place
     * of the result badge.
     */
    private void updateGroupPanel(long leftAvgScore, long rightAvgScore, final Room.User[] leftUsers, final Room.User[] rightUsers, Room.Group leftGroup, Room.Group rightGroup, long me) {
        leftHeaderGrid.setClickCallback(new HeadGridView.OnCellClickListener() {
            @Override
            public void onCellClick(int position) {
                if (position < leftUsers.length && leftUsers[position] != null) {
                    showUserDialog(leftUsers[position]);
                }
            }
        });
        rightHeaderGrid.setClickCallback(new HeadGridView.OnCellClickListener() {
            @Override
            public void onCellClick(int position) {
                if (position < rightUsers.length && rightUsers[position] != null) {
                    showUserDialog(rightUsers[position]);
                }
            }
        });
        // The text line number passed to the grid is 3 only on a pad in compact layout, and 1 in
        // every other case.
        int subLine = 3;

        if (CommonUtil.isPad(activity)) {
            if (compactLand) {
                leftHeaderGrid.setColumns(9);
                rightHeaderGrid.setColumns(9);
            } else {
                leftHeaderGrid.setColumns(5);
                rightHeaderGrid.setColumns(5);
                subLine = 1;
            }
            // The left grid is mirrored in every branch. This makes the player's own group grow
            // from the center line.
            leftHeaderGrid.setRevert(true);
        } else {
            leftHeaderGrid.setColumns(3);
            rightHeaderGrid.setColumns(3);
            leftHeaderGrid.setRevert(true);
            subLine = 1;
        }

        bindAvatars(leftHeaderGrid, leftScoreView, leftAvatars, leftUsers, me, subLine);
        bindAvatars(rightHeaderGrid, rightScoreView, rightAvatars, rightUsers, me, subLine);

        ImageLoader.loadCropCircle(activity, leftGroupHeader, leftGroup.img, R.drawable.wx_default_icon, 0);
        String leftName, rightName;
        // Lesson type 1 shows the full name. Compact layout shows a trimmed name with the score in
        // its own view. Other layouts append "N胜" or "N分" to the name.
        if (activity.config.getLessonType() == 1) {
            leftGroupName.setText(leftGroup.name);
        } else if (compactLand) {
            // Compact layout writes the trimmed name only when its score view exists.
            if (null != leftScoreAvgLand) {
                if (leftGroup.win_pk_count != -1) {
                    leftScoreAvgLand.setText(leftAvgScore + "胜");
                } else {
                    leftScoreAvgLand.setText(String.valueOf(leftAvgScore));
                }
                leftName = leftGroup.name;
                leftGroupName.setText(leftName.substring(0, leftName.length() - 1));
            }
        } else if (leftGroup.win_pk_count != -1) {
            leftGroupName.setText(LessonHelper.format("%s %d胜", leftGroup.name, Long.valueOf(leftAvgScore)));
        } else {
            leftGroupName.setText(LessonHelper.format("%s %d分", leftGroup.name, Long.valueOf(leftAvgScore)));
        }

        //分组口号
        if (null != leftGroupSlogan) {
            leftGroupSlogan.setText(leftGroup.slogan);
        }
        ImageLoader.loadCropCircle(activity, rightGroupHeader, rightGroup.img, R.drawable.wx_default_icon, 0);
        if (activity.config.getLessonType() == 1) {
            rightGroupName.setText(rightGroup.name);
        } else if (compactLand) {
            if (null != rightScoreAvgLand) {
                if (rightGroup.win_pk_count != -1) {
                    rightScoreAvgLand.setText(rightAvgScore + "胜");
                } else {
                    rightScoreAvgLand.setText(String.valueOf(rightAvgScore));
                }
                rightName = rightGroup.name;
                rightGroupName.setText(rightName.substring(0, rightName.length() - 1));
            }
        } else if (rightGroup.win_pk_count != -1) {
            rightGroupName.setText(LessonHelper.format("%s %d胜", rightGroup.name, Long.valueOf(rightAvgScore)));
        } else {
            rightGroupName.setText(LessonHelper.format("%s %d分", rightGroup.name, Long.valueOf(rightAvgScore)));
        }
        if (null != rightGroupSlogan) {
            rightGroupSlogan.setText(rightGroup.slogan);
        }

        // In these end stages the result badges are hidden, and only the higher-scoring side gets
        // the finish badge. A tie shows neither badge.
        if (activity.isStageNamed("回放制作中")
                || activity.isStageNamed("抢红包准备")
                || activity.isStageNamed("抢红包中")
                || activity.isStageNamed("抢红包结果")
                || activity.isStageNamed("数据保存中")
        ) {
            leftPkResult.setVisibility(View.INVISIBLE);
            rightPkResult.setVisibility(View.INVISIBLE);
            if (leftAvgScore > rightAvgScore) {
                leftPkFinish.setVisibility(View.VISIBLE);
                rightPkFinish.setVisibility(View.INVISIBLE);
            } else if (leftAvgScore < rightAvgScore) {
                leftPkFinish.setVisibility(View.INVISIBLE);
                rightPkFinish.setVisibility(View.VISIBLE);
            } else {
                leftPkFinish.setVisibility(View.INVISIBLE);
                rightPkFinish.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // During play, the higher score gets the result badge, and a tie shows none.
        if (leftAvgScore > rightAvgScore) {
            leftPkResult.setVisibility(View.VISIBLE);
            rightPkResult.setVisibility(View.INVISIBLE);
        } else if (leftAvgScore < rightAvgScore) {
            leftPkResult.setVisibility(View.INVISIBLE);
            rightPkResult.setVisibility(View.VISIBLE);
        } else {
            leftPkResult.setVisibility(View.INVISIBLE);
            rightPkResult.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the basic-lesson header with the teacher head, title and assistant info, then the
     * flower and student summary line.
     */
    private void updateRoomHeader(Room room) {
        if (room != null && room.lesson != null) {
            ImageLoader.loadCropCircle(activity, liveHead, room.lesson.teacher_head_img, R.drawable.wx_default_icon, 0);
            //AI课
            if (activity.config.getLessonType() == 1) {
                // Lesson type 1 shows the class name and the player's own head and name, then
                // returns before the summary line.
                liveTitle.setText(room.cls.class_name);
                ImageLoader.loadCropCircle(activity, liveTeacherHead, activity.welcome.head_img, R.drawable.wx_default_icon, 0);
                liveTeacherTitle.setText(activity.welcome.name);
                return;
            }
            // The title has the form "class（lesson）". The assistant appears only when their user
            // is in the room, and is hidden otherwise.
            liveTitle.setText(LessonHelper.format("%s（%s）", room.cls.class_name, room.lesson.lesson_name));
            Room.User user = room.getUser(room.lesson.instructor_id);
            if (user != null) {
                liveTeacherHead.setVisibility(View.VISIBLE);
                ImageLoader.loadCropCircle(activity, liveTeacherHead, room.lesson.instructor_head_img, R.drawable.wx_default_icon, 0);
                liveTeacherTitle.setText(room.lesson.instructor_name);
                liveTeacherFlower.setText(LessonHelper.format("鲜花：%s朵", CommonUtil.formatCount(activity, user.flower_count)));
            } else {
                liveTeacherHead.setVisibility(View.INVISIBLE);
            }
            user = room.getUser(room.lesson.AI_instructor_id);
            if (user != null) {
                ImageLoader.loadCropCircle(activity, liveAiHead, room.lesson.AI_instructor_head_img, R.drawable.wx_default_icon, 0);
                liveAiTitle.setText(room.lesson.AI_instructor_name);
                liveAiFlower.setText(LessonHelper.format("鲜花：%s朵", CommonUtil.formatCount(activity, user.flower_count)));
            }
        }
        // The summary shows the teacher name, or "--" when it is missing, with the flower count,
        // number of students and lesson id. Without a lesson, only the student count is shown.
        if (room != null) {
            List<Room.User> students = room.getStudents(true);
            if (room.lesson != null) {
                Room.User teacher = room.getUser(room.lesson.teacher_id);
                int flower = 0;
                if (teacher != null) {
                    flower = teacher.flower_count;
                }
                liveInfo.setText(getString(R.string.wx_teacher_flower_people, room.lesson.teacher_name == null ? "--" : room.lesson.teacher_name, CommonUtil.formatCount(activity, flower), students == null ? 0 : students.size(), room.lesson.id));
            } else {
                liveInfo.setText(getString(R.string.wx_teacher_flower_people1, students == null ? 0 : students.size()));
            }
        }
    }

    /**
     * Filters and sums the player's class score details into the badge, and wires the badge to
     * open a detail dialog. It runs only while the badge is visible.
     */
    public void updateScores(Room.User me) {

        if (null == me || jfLayout.getVisibility() != View.VISIBLE || me.class_score_detail == null || getWxActivity() == null) {
            return;
        }
        // Removal changes the user's own list in place. Lesson level 1 drops four item kinds and
        // level 2 drops two.
        Iterator<ScoreDetail> iterator = me.class_score_detail.iterator();
        while (iterator.hasNext()) {
            ScoreDetail detail = iterator.next();
            if (getWxActivity().getLessonLevel() == 1) {
                if (detail.name.contains("专心听讲") || detail.name.contains("课程评价") ||
                        detail.name.contains("上课签到") || detail.name.contains("开口检测")) {
                    iterator.remove();
                }
            } else if (getWxActivity().getLessonLevel() == 2) {
                if (detail.name.contains("专心听讲") || detail.name.contains("课程评价")) {
                    iterator.remove();
                }
            }
        }
        // Null items and items with an empty name are skipped. For example, values 5 and 3 give a
        // badge of 8.
        int score = 0;
        final List<ScoreDetail> scoreDetails = me.class_score_detail;
        for (ScoreDetail detail : scoreDetails) {
            if (detail == null || TextUtils.isEmpty(detail.name)) {
                continue;
            }
            score += detail.value;
        }
        jfText.setText("" + score);
        final int finalScore = score;
        jfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logParams("nb_app_click", new EventLogger.Param("page", "网校直播"), new EventLogger.Param("button", "学分"));
                // A total of 0 opens the dialog with an empty list instead of the zero-valued
                // items.
                List<ScoreDetail> details = finalScore == 0 ? new ArrayList<ScoreDetail>() : scoreDetails;
                jfDialog = DialogUtil.showJfDialog(activity, "本课学分", new Gson().toJson(details), null);
            }
        });
    }

    /**
     * Draws users into the grid cells in order. Cells beyond the array are cleared, and null slots
     * keep what they showed before.
     */
    private void bindAvatars(HeadGridView gridView, ScoreView scoreView, HeadGridTarget[] targets, Room.User[] users, long me, int line) {
        Drawable defaultDrawable = activity.getResources().getDrawable(R.drawable.wx_default_icon);
        // When the field passed in is still null, the array built here lasts only for this call.
        if (targets == null) {
            targets = new HeadGridTarget[gridView.getSize()];
        }
        for (int i = 0; i < gridView.getSize(); i++) {
            if (i >= users.length) {
                gridView.setDefaultResource(i, 0);
                gridView.setCoverResource(i, 0);
                gridView.clearStripe(i);
                if (scoreView != null) {
                    scoreView.setScore(i, null, 0);
                }
            } else {
                Room.User user = users[i];
                if (user != null) {
                    // A cell's target is created once. Its third argument, whether the user is
                    // offline and not the player, is fixed at creation.
                    if (targets[i] == null) {
                        targets[i] = new HeadGridTarget(gridView, i, (!user.living && user.id != me));
                    }
                    if (scoreView != null) {
                        scoreView.setScore(i, user.current_score + "分", user.id == me ? 0xff00b9ff : 0);
                    }
                    ImageLoader.loadDrawableWithCallback(activity, user.head_img, defaultDrawable, defaultDrawable, false, 1, targets[i]);
                    // The player's cell gets its own cover and a stripe. Every filled cell shows
                    // the current score on the given line.
                    if (user.id == me) {
                        gridView.setCoverResource(i, R.drawable.ic_wx_score_shape_mine);
                        gridView.startStripe(i);
                        gridView.setText(i, line, "" + user.current_score);
                    } else {
                        gridView.setCoverResource(i, R.drawable.ic_wx_score_shape);
                        gridView.setText(i, line, "" + user.current_score);
                        gridView.clearStripe(i);
                    }
                }
            }
        }
    }

    /**
     * Ranked-grid variant. It shows at most the last 18 users, gives the player a distinct cover
     * and stripe, and clears cells without a user.
     */
    private void bindRankAvatars(HeadGridView gridView, HeadGridTarget[] targets, List<Room.User> users, long me) {
        if (users.size() > 18) users = users.subList(users.size() - 18, users.size());
        Drawable defaultDrawable = activity.getResources().getDrawable(R.drawable.wx_default_icon);
        if (targets == null) {
            targets = new HeadGridTarget[gridView.getSize()];
        }
        for (int i = 0; i < gridView.getSize(); i++) {
            if (i >= users.size()) {
                gridView.setDefaultResource(i, 0);
                gridView.setCoverResource(i, 0);
                gridView.clearStripe(i);
            } else {
                Room.User user = users.get(i);
                if (targets[i] == null) {
                    targets[i] = new HeadGridTarget(gridView, i);
                }
                ImageLoader.loadDrawableWithCallback(activity, user.head_img, defaultDrawable, defaultDrawable, false, 1, targets[i]);
                if (user.id == me) {
                    gridView.setCoverResource(i, R.drawable.wx_rank_me);
                    gridView.startStripe(i);
                } else {
                    gridView.setCoverResource(i, R.drawable.wx_fenzu_header_stroke);
                    gridView.clearStripe(i);
                }
            }
        }
    }

    //获取分组的user列表，有排名的按排名放置，未参与排名的排在后面
    private Room.User[] getGroupUsers(Room.Group group) {

        if (group.user_id_list != null) {
            LogUtil.debugWithTag("MainFragment", "GroupName = " + group.name + ", user_id_list = " + group.user_id_list);
        }

        List<Room.User> notParticipate = new ArrayList<>();
        // Ranked members go to the slot given by rank_in_group; members with rank -1 are appended
        // after the ranked ones. Example: 4 ids with ranks 1, 0, -1, -1 give [rank0, rank1,
        // unranked, unranked]. A group without a user_id_list has no users.
        if (group.user_id_list == null) {
            return new Room.User[0];
        }
        // Slots stay null when ids match no room user, or when ranks leave gaps not filled by
        // unranked users. bindAvatars leaves those cells as they were.
        Room.User[] rankUsers = new Room.User[group.user_id_list.size()];

        //成绩排名/未参与排名
        for (int i = 0; i < group.user_id_list.size(); i++) {
            // A rank at or beyond the list size is ignored, so that user is left out. If two users
            // share a rank, the later one wins the slot.
            Room.User user = activity.getRoom().getUser(group.user_id_list.get(i).longValue());
            if (user == null) continue;
            if (user.rank_in_group == -1) {
                notParticipate.add(user);
            } else if (user.rank_in_group < group.user_id_list.size()) {
                rankUsers[user.rank_in_group] = user;
            }
        }

        // Example: 3 ids with ranks 0, -1 and 2 give [rank0, unranked, rank2].
        int slot = 0;
        for (int i = 0; i < notParticipate.size(); i++) {
            // The unranked ones fill the free slots in order, so no ranked user is written over.
            while (rankUsers[slot] != null) slot++;
            rankUsers[slot] = notParticipate.get(i);
        }
        LogUtil.debugWithTag("MainFragment", "getRankUsers= " + Arrays.toString(rankUsers));
        return rankUsers;
    }

    //设置左右PK板布局（分组）
    private void setPkLayout(boolean showPkLayout) {
        // Only basic lessons have the bottom board. It shows the join panel before grouping and
        // the PK panel after.
        if (!activity.isBasicLesson()) return;
        if (showPkLayout) {
            rightGroupLayout.setVisibility(View.GONE);
            rightPkLayout.setVisibility(View.VISIBLE);
        } else {
            rightGroupLayout.setVisibility(View.VISIBLE);
            rightPkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the input mode and restarts the auto-hide, so typing keeps the bars on screen.
     */
    @Override
    public void onInput(WxChatInput.InputMode inputMode) {
        this.inputMode = inputMode;
        scheduleAutoHide();
    }

    private void initMessageList() {}

    private void refreshTalkState() {}

    private void refreshImStatus() {}
}
