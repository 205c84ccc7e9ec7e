/*
 * Runs the grouping stage of a class screen. It shuffles two face-down cards, takes the student's
 * tap (or flips one automatically when the result stage arrives), turns the chosen card into the
 * student's group card and centres it. It then slides in a panel whose two rosters fill one user
 * at a time. The owner must call showStage first, because it inflates the layout and binds every
 * view. Handler messages drive the timed steps, EventBus delivers group assignments, and the two
 * lists keep the student's own group on the left. reset returns to the hidden start state for
 * another round, and release unregisters and stops everything.
 */
package com.jalrorix.wangxiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrorix.wangxiao.anim.AnimHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.AsignGroupEvent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.interact.view.HorizontalProgressView;
import support.jalrorix.interact.view.LabelView;
import support.jalrorix.tools.GlideUtils;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

//分组
public class FenZuHelper implements Handler.Callback {
    /**
     * Codes read by handleMessage. The two user codes reschedule themselves every 500 ms, so they
     * keep firing until reset or release empties the handler queue.
     */
    private static final int MSG_SHOW_GROUP_RESULT = 101;
    private static final int MSG_LEFT_USER = 102;
    private static final int MSG_RIGHT_USER = 103;
    /**
     * The owner screen, which supplies the room, the config, the current user id (welcome.id),
     * sounds and stage durations.
     */
    private WangXiaoActivity activity;
    /**
     * Built with this helper as its callback, so all delayed steps run through handleMessage on
     * the looper of the thread that constructed the helper.
     */
    private Handler handler;
    /**
     * Root inflated from the ViewStub on the first showStage call. It stays null before that,
     * which is the check reset uses.
     */
    private ViewGroup groupView;
    private View leftCardFront;
    private View rightCardFront;
    private TextView tipsText;
    private ImageView cardFlash;
    private ViewGroup leftGroupCard;
    private ImageView leftGroupCardImg;
    private LabelView leftGroupCardText;
    private ViewGroup rightGroupCard;
    private ImageView rightGroupCardImg;
    private LabelView rightGroupCardText;
    /**
     * Container holding both rosters, headers and titles. It is looked up inside groupView and
     * stays hidden until showGroupDetail.
     */
    private View groupDetailStub;
    private HorizontalProgressView progressView;
    /**
     * Makes setProgress start the timer only once per round; reset clears it.
     */
    private boolean progressStarted;
//     group_users1
    private RecyclerView leftUsersList;
//     group_header1
    private ImageView leftGroupHeader;
//     group_name1
    private LabelView leftGroupTitle;
//     group_users2
    private RecyclerView rightUsersList;
//     group_header2
    private ImageView rightGroupHeader;
//     group_name2
    private LabelView rightGroupTitle;
    private GroupUserAdapter leftAdapter;
    private GroupUserAdapter rightAdapter;
    /**
     * The group card that animateCardToCenter re-anchored, and its params from before that change,
     * so reset can put the card back in its slot.
     */
    private View savedContainer;
    private ConstraintLayout.LayoutParams originalLayoutParams;
    private AnimatorSet pulseAnimator;
    private ObjectAnimator detailShakeAnimator;
    private boolean resultShown;//是否显示过结果
    /**
     * animateChooseGroup compares this with leftCardFront to decide which side animates.
     * showGroupResult always sets it to the left card.
     */
    private View selectedCard;//第一个被点击的翻牌
    private boolean shuffling;//当前是否在洗牌
    private boolean waitingForGroup;//是否在等待我的分组
    /**
     * Users of my group (left) and of the other group (right), deduplicated with contains.
     * initGroupDetail and addUserToGroup fill them, and reset empties them.
     */
    private List<Room.User> leftGroupUsers = new ArrayList<>();
    private List<Room.User> rightGroupUsers = new ArrayList<>();
    /**
     * Users already placed in either adapter. The add ticks skip these, so each user is offered
     * until one add succeeds.
     */
    private List<Room.User> shownUsers = new ArrayList<>();

    /**
     * Registers on EventBus right away, so release must be called to stop receiving assignment
     * events.
     */
    public FenZuHelper(WangXiaoActivity activity) {
        this.activity = activity;
        handler = new Handler(this);
        EventBus.getDefault().register(this);
    }

    //显示分组详情
    private void showGroupDetail() {
        // Reached either from the delayed MSG_SHOW_GROUP_RESULT after the card animation or
        // directly from the publish stage. resultShown lets only the first of these run until
        // reset.
        if (activity == null) {
            return;
        }
        if (resultShown) {
            return;//只显示一次
        }
        resultShown = true;
        activity.playSoundOnce("07-点击按钮.mp3");
        cardFlash.setVisibility(View.INVISIBLE);
        leftGroupCard.setVisibility(View.GONE);
        rightGroupCard.setVisibility(View.GONE);
        leftCardFront.setVisibility(View.GONE);
        rightCardFront.setVisibility(View.GONE);
        //带动画显示
        if (activity.config.isGroupingEnabled()) {
            // beginDelayedTransition must run before the visibility change below so the slide
            // captures the GONE to VISIBLE change. When grouping is disabled the panel just
            // appears.
            TransitionSet set = new TransitionSet();
            set.addTransition(new Slide(Gravity.BOTTOM).addTarget(groupDetailStub));
            TransitionManager.beginDelayedTransition(groupView, set);
        }
        groupDetailStub.setVisibility(View.VISIBLE);
        initGroupDetail();
        // initGroupDetail loads the lists and queues the first roster ticks. After that, the panel
        // bobs up and down indefinitely until release cancels it.
        startDetailShake();
    }

    //显示左侧学员进入战队动画，然后500ms显示下一个
    private void addLeftUser() {
        // Offers the first not-yet-shown left user to the adapter and stops after that one
        // candidate, so each tick adds at most one. When the adapter already holds 10, it drops
        // five and returns false; the user is not recorded and is retried next tick. With 12
        // users, ticks 1 to 10 add, tick 11 trims to 5, and tick 12 adds the 11th.
        if (groupDetailStub == null) {
            return;
        }
        for (Room.User user : leftGroupUsers) {
            if (shownUsers.contains(user)) {
                continue;
            }
            if (leftAdapter.addUser(user)) {
                shownUsers.add(user);
            }
            break;
        }
    }

    //显示右侧学员进入战队动画，然后500ms显示下一个
    private void addRightUser() {
        // Same one-user-per-tick step as the left side, using the right list and adapter.
        if (groupDetailStub == null) {
            return;
        }
        for (Room.User user : rightGroupUsers) {
            if (shownUsers.contains(user)) {
                continue;
            }
            if (rightAdapter.addUser(user)) {
                shownUsers.add(user);
            }
            break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the three codes are handled; returning false for others lets the Handler fall back
        // to its own handleMessage.
        switch (msg.what) {
            case MSG_SHOW_GROUP_RESULT:
                showGroupDetail();
                break;
            case MSG_LEFT_USER:
                addLeftUser();
                // Rescheduled whether or not a user was added, so users appended later by
                // addUserToGroup still appear on a later tick.
                handler.sendEmptyMessageDelayed(MSG_LEFT_USER, 500);
                break;
            case MSG_RIGHT_USER:
                addRightUser();
                handler.sendEmptyMessageDelayed(MSG_RIGHT_USER, 500);
                break;
            default:
                return false;
        }
        return true;
    }

    //收到分组信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGroupInfo(AsignGroupEvent event) {
        AppLogger.logDebug("分组：groupId = " + event.getGroup_id() + ", userId = " + event.getUser_id());
        activity.emitMessage("02分组-学员进入战队.mp3");
        this.addUserToGroup(event.getGroup_id(), event.getUser_id());
        if (activity.welcome.id == event.getUser_id() && waitingForGroup && selectedCard != null) {
            waitingForGroup = false;
            animateChooseGroup(getMyGroup());
        }
    }

    private void bindLeftGroupCard(Room.Group group) {
        // Default icon for placeholder and failure, source data cached on disk, circle crop, and
        // no fade so the card shows the image at once.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.wx_default_icon).error(R.drawable.wx_default_icon).diskCacheStrategy(DiskCacheStrategy.DATA).circleCrop().dontAnimate();
        Glide.with(activity).load(group.img).apply(options).into(leftGroupCardImg);
        leftGroupCardText.setText(group.name);
    }

    private void initGroupDetail() {
        if (groupDetailStub == null) {
            return;
        }
        AppLogger.logDebug("initGroupDetail");
        // Returns quietly when there is no room or no groups; otherwise it takes the first two
        // groups in room order.
        Room room = activity.getRoom();
        if (room == null || room.groups == null || room.groups.isEmpty()) {
            return;
        }
        Room.Group group1 = room.groups.get(0);
        Room.Group group2 = room.groups.get(1);
        Room.User me = room.getUser(activity.welcome.id);
        if (me != null && me.group == group2.id) {
            Room.Group temp = group2;
            group2 = group1;
            group1 = temp;
        }
        // Resolves ids through the room, skipping ids it cannot find and users already added by
        // assignment events.
        for (int i = 0; i < group1.user_id_list.size(); i++) {
            Room.User user = room.getUser(group1.user_id_list.get(i));
            if (user != null && !leftGroupUsers.contains(user)) {
                leftGroupUsers.add(user);
            }
        }
        for (int i = 0; i < group2.user_id_list.size(); i++) {
            Room.User user = room.getUser(group2.user_id_list.get(i));
            if (user != null && !rightGroupUsers.contains(user)) {
                rightGroupUsers.add(user);
            }
        }
        // The right side starts 200 ms after the left, so the columns alternate: left at 0, 500
        // and 1000 ms, right at 200, 700 and 1200 ms.
        handler.sendEmptyMessageDelayed(MSG_LEFT_USER, 0);
        handler.sendEmptyMessageDelayed(MSG_RIGHT_USER, 200);
        // Headers load without the card options, so they get no placeholder or circle crop here.
        Glide.with(activity).load(group1.img).into(leftGroupHeader);
        leftGroupTitle.setText(group1.name);
        Glide.with(activity).load(group2.img).into(rightGroupHeader);
        rightGroupTitle.setText(group2.name);
    }

    //初始化环节，显示初始布局
    private void initStage() {
        // Runs each time groupView goes from hidden to visible. Both group cards are bound in room
        // order. If my group is already known, the shuffle is skipped and my result is shown
        // straight away.
        AppLogger.logDebug("initStage");
        Room room = activity.getRoom();
        if (room != null && activity.config.isGroupingEnabled()) {
            bindLeftGroupCard(room.groups.get(0));
            bindRightGroupCard(room.groups.get(1));
        }
        Room.Group group = getMyGroup();
        if (group != null) {
            showGroupResult(group);
        } else {
            if (activity.config.isGroupingEnabled()) {
                // Set before the 300 ms delay so taps are ignored from now until the shuffle
                // animation ends. With grouping disabled it stays false, and taps are accepted at
                // once.
                shuffling = true;
                //延迟300ms后洗牌
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playShuffleAnimation();
                    }
                }, 300);
            }
        }
    }

    //左右两张牌交叠洗牌，然后循环
    private void playShuffleAnimation() {
        // When the shuffle ends, shuffling is cleared and both cards start pulsing to invite a
        // tap.
        if (activity == null) {
            return;
        }
        activity.playSound("02分组-洗牌.mp3", 3);
        AnimHelper.shuffleCards(leftCardFront, rightCardFront, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shuffling = false;
                startPulseAnimation(leftCardFront, rightCardFront);
            }
        });
    }

    public void showStage(Schedule.Stage stage) {
        // A ViewStub can inflate only once, so the inflated root is cached and views are bound a
        // single time.
        if (groupView == null) {
            groupView = (ViewGroup) ((ViewStub) activity.findViewById(R.id.fen_zu_vs)).inflate();
            bindViews(groupView);
        }
        // initStage runs only on the first show or after reset hid the view. Later calls for
        // following stages only forward to onStageChanged.
        if (groupView.getVisibility() == View.GONE) {
            groupView.setVisibility(View.VISIBLE);
            leftCardFront.setVisibility(View.VISIBLE);
            rightCardFront.setVisibility(View.VISIBLE);
            initStage();
        }
        onStageChanged(stage);
    }

    public void reset() {
        // Hides the stage and restores the centred card's params. resultShown is cleared here so
        // the detail panel can show again next round.
        if (groupView != null) {
            groupView.setVisibility(View.GONE);
            cardFlash.setVisibility(View.INVISIBLE);
            leftGroupCard.setVisibility(View.GONE);
            rightGroupCard.setVisibility(View.GONE);
            if (savedContainer != null) {
                savedContainer.setLayoutParams(originalLayoutParams);
            }
            resultShown = false;
        }
        if (groupDetailStub != null) {
            groupDetailStub.setVisibility(View.GONE);
        }
        // Drops the pending result message, both roster ticks and any shuffle runnable not yet
        // run.
        handler.removeCallbacksAndMessages(null);
        if (leftAdapter != null) {
            leftAdapter.clear();
        }
        if (rightAdapter != null) {
            rightAdapter.clear();
        }
        shownUsers.clear();
        leftGroupUsers.clear();
        rightGroupUsers.clear();
        progressStarted = false;
        selectedCard = null;
        waitingForGroup = false;
    }

    public void release() {
        // Call when the owner is finished. After this no assignment events arrive and no queued
        // step or looping animation runs.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (detailShakeAnimator != null) {
            detailShakeAnimator.cancel();
        }
    }

    public void onStageChanged(Schedule.Stage stage) {
        // Stage names decide the action. In the flip-result stage, a student who has not chosen
        // gets the left card flipped for them. In the publish stage the panel shows directly, even
        // mid-animation; resultShown then stops the later delayed message from showing it again.
        AppLogger.debugWithTag("FenZuHelper", "onStageChanged,stage:" + stage.name);
        if ("学员翻牌结果".equals(stage.name)) {
            if (selectedCard == null && !resultShown) {
                AppLogger.debugWithTag("FenZuHelper", "自动触发翻牌");
                onCardClicked(leftCardFront);
            }
        } else if ("分组结果公示".equals(stage.name)) {
            showGroupDetail();
        }
    }

    private Room.Group getMyGroup() {
        Room room = activity.getRoom();
        if (room != null) {
            Room.User user = room.getUser(activity.welcome.id);
            if (user != null) {
                return room.getGroup(user.group);
            }
        }
        return null;
    }

    private void bindViews(View view) {
        // Called once right after inflation. The card and tips views come from the root, and the
        // roster views below come from inside the detail container.
        leftCardFront = view.findViewById(R.id.front1);
        rightCardFront = view.findViewById(R.id.front2);
        tipsText = view.findViewById(R.id.tips);
        cardFlash = view.findViewById(R.id.card_flash);
        leftGroupCard = view.findViewById(R.id.group_card1);
        leftGroupCardImg = view.findViewById(R.id.group_card1_img);
        leftGroupCardText = view.findViewById(R.id.group_card1_text);
        rightGroupCard = view.findViewById(R.id.group_card2);
        rightGroupCardImg = view.findViewById(R.id.group_card2_img);
        rightGroupCardText = view.findViewById(R.id.group_card2_text);
        groupDetailStub = view.findViewById(R.id.group_detail_stub);
        progressView = view.findViewById(R.id.horizontalProgress);
        // Both cards lead to onCardClicked, which accepts only the first tap after shuffling ends.
        leftCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.debugWithTag("FenZuHelper", "点击左侧牌");
                onCardClicked(v);
            }
        });
        rightCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.debugWithTag("FenZuHelper", "点击右侧牌");
                onCardClicked(v);
            }
        });

        // A click on the root view outside the cards goes to onLessonEnd, which in the live class
        // only hides open panels or refreshes the toolbar.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onLessonEnd();
            }
        });

        leftUsersList = groupDetailStub.findViewById(R.id.group_users1);
        leftGroupHeader = groupDetailStub.findViewById(R.id.group_header1);
        leftGroupTitle = groupDetailStub.findViewById(R.id.group_name1);

        rightUsersList = groupDetailStub.findViewById(R.id.group_users2);
        rightGroupHeader = groupDetailStub.findViewById(R.id.group_header2);
        rightGroupTitle = groupDetailStub.findViewById(R.id.group_name2);

        // Five columns per roster; with the adapter's limit of 10, at most two rows exist.
        leftUsersList.setLayoutManager(new GridLayoutManager(activity, 5));
        rightUsersList.setLayoutManager(new GridLayoutManager(activity, 5));

        leftAdapter = new GroupUserAdapter();
        leftUsersList.setAdapter(leftAdapter);
        rightAdapter = new GroupUserAdapter();
        rightUsersList.setAdapter(rightAdapter);

        // Each list gets its own scale-in animator: adds and removes take 300 ms, and the shift
        // after the five-item trim takes 100 ms.
        ScaleInAnimator animator1 = new ScaleInAnimator();
        animator1.setAddDuration(300L);
        animator1.setRemoveDuration(300L);
        animator1.setMoveDuration(100L);

        ScaleInAnimator animator2 = new ScaleInAnimator();
        animator2.setAddDuration(300L);
        animator2.setRemoveDuration(300L);
        animator2.setMoveDuration(100L);

        leftUsersList.setItemAnimator(animator1);
        rightUsersList.setItemAnimator(animator2);
    }

    /**
     * The progress total is this stage's remaining time plus the full length of every later stage.
     * With 10 s left while flipping, a 3000 ms result stage and a 5000 ms publish stage, it is
     * 10000 + 3000 + 5000 = 18000 ms. Only the first call each round reaches the timer.
     */
    public void onStageCountdown(Schedule.Stage stage, int seconds) {
        if ("学员翻牌中".equals(stage.name)) {
            // Updated on every countdown tick while flipping, so the tip shows the seconds
            // remaining.
            tipsText.setText(LessonHelper.format("猜猜你会抽到哪个组？ %ds", seconds));
            setProgress(seconds * 1000 + activity.getStageDuration("学员翻牌结果") + activity.getStageDuration("分组结果公示"));
        } else if ("学员翻牌结果".equals(stage.name)) {
            tipsText.setVisibility(View.GONE);
            setProgress(seconds * 1000 + activity.getStageDuration("分组结果公示"));
        } else if ("分组结果公示".equals(stage.name)) {
            tipsText.setVisibility(View.GONE);
            setProgress(seconds * 1000);
        }
    }

    private void bindRightGroupCard(Room.Group group) {
        // Same options as the left group card, so both sides render alike.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.wx_default_icon).error(R.drawable.wx_default_icon).diskCacheStrategy(DiskCacheStrategy.DATA).circleCrop().dontAnimate();
        Glide.with(activity).load(group.img).apply(options).into(rightGroupCardImg);
        rightGroupCardText.setText(group.name);
    }

    public void setProgress(long totalTime) {
        // Later calls are ignored even with a different total, until reset. A call before
        // inflation, while progressView is null, does not set the flag.
        if (progressView != null && !progressStarted) {
            progressStarted = true;
            AppLogger.logDebug("setProgress:" + totalTime);
            progressView.startTimer(totalTime);
        }
    }

    //放大抖动
    private void startPulseAnimation(View view1, View view2) {
        // Cancels any earlier set so two pulse loops never drive the same cards.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(view1,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.1f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.1f, 1.0f));
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(view2,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.1f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.1f, 1.0f));
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setStartDelay(1000L);
        pulseAnimator = new AnimatorSet();
        // The 1500 ms set duration applies to both children. The second card starts 1000 ms late,
        // so the cards swell to 1.1x out of step, each cycle repeating forever.
        pulseAnimator.setDuration(1500L);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.playTogether(animator1, animator2);
        pulseAnimator.removeAllListeners();
        pulseAnimator.start();
    }

    //小幅度上下抖动
    private void startDetailShake() {
        if (detailShakeAnimator != null) {
            detailShakeAnimator.cancel();
        }
        // One 3000 ms cycle moves the panel down 10 dp, back, up 10 dp and back, repeating until
        // cancelled.
        int distance = DisplayUtils.dpToPx(activity,10);
        detailShakeAnimator = ObjectAnimator.ofPropertyValuesHolder(groupDetailStub,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, distance, 0f, -distance, 0f));
        detailShakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        detailShakeAnimator.setDuration(3000L);
        detailShakeAnimator.setInterpolator(new LinearInterpolator());
        detailShakeAnimator.removeAllListeners();
        detailShakeAnimator.start();
    }

    //显示我的分组
    private void showGroupResult(Room.Group group) {
        // Used when my group is already known at stage start. It always uses the left card, and
        // setting selectedCard blocks later taps and the auto-flip.
        AppLogger.logDebug("showFenzuResult");
        selectedCard = leftCardFront;
        tipsText.setVisibility(View.GONE);
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        bindLeftGroupCard(group);
        AnimHelper.moveCard(leftCardFront, leftGroupCard, 300L, 0, false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateCardToCenter(leftGroupCard, leftCardFront);
                rightGroupCard.setVisibility(View.GONE);
                rightCardFront.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void addUserToGroup(long groupId, long userId) {
        // Returns without change when there is no room, no groups, or an unknown group or user id.
        Room room = activity.getRoom();
        if (room == null || room.groups == null || room.groups.isEmpty()) {
            return;
        }
        Room.Group group = room.getGroup(groupId);
        Room.User newUser = room.getUser(userId);
        Room.User me = room.getUser(activity.welcome.id);
        if (group == null || newUser == null) {
            return;
        }
        boolean left = me != null && me.group == groupId;
        if (left) {
            if (!leftGroupUsers.contains(newUser)) {
                leftGroupUsers.add(newUser);
            }
        } else {
            if (!rightGroupUsers.contains(newUser)) {
                rightGroupUsers.add(newUser);
            }
        }
    }

    private void notifyActivity() {
        if (activity != null) {
            activity.onFenZuChanged();
        }
    }

    //翻牌子
    private void onCardClicked(View view) {
        // The click sound plays even for taps that are then ignored.
        AppLogger.logDebug("clickCard");
        activity.playSoundOnce("02分组-点击卡牌.mp3");
        // A tap during the shuffle leaves selectedCard null, so a later tap or the auto-flip can
        // still choose.
        if (shuffling) {
            return;//正在洗牌中
        }
        // Only the first accepted tap picks the card. When my group is still unknown,
        // onGetGroupInfo starts the animation once my assignment arrives. The owner is notified in
        // both cases.
        if (selectedCard == null) {//只能点一次，后面是自动翻
            selectedCard = view;
            Room.Group group = getMyGroup();
            if (group != null) {
                animateChooseGroup(group);//直接开始动画
            } else {
                //等待分组结果
                waitingForGroup = true;
            }
            notifyActivity();
        }
    }

    private void animateChooseGroup(Room.Group group) {
        // Binds my group to the tapped side's group card. After the card-move animation it centres
        // that card and hides both cards of the other side.
        AppLogger.logDebug("animChooseGroup");
        tipsText.setVisibility(View.GONE);
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (selectedCard == leftCardFront) {
            AppLogger.debugWithTag("FenZuHelper", "左侧牌做动画");
            bindLeftGroupCard(group);
            AnimHelper.moveCard(leftCardFront, leftGroupCard, 300L, 0, false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animateCardToCenter(leftGroupCard, leftCardFront);
                    rightGroupCard.setVisibility(View.GONE);
                    rightCardFront.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            AppLogger.debugWithTag("FenZuHelper", "右侧牌做动画");
            bindRightGroupCard(group);
            AnimHelper.moveCard(rightCardFront, rightGroupCard, 300L, 0, false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animateCardToCenter(rightGroupCard, rightCardFront);
                    leftGroupCard.setVisibility(View.GONE);
                    leftCardFront.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    //把分组牌移到居中的位置，然后延迟发送显示分组详情的message
    private void animateCardToCenter(final ViewGroup target, final View card) {
        // Re-anchors the group card to card_flash_space. With grouping enabled, ChangeBounds
        // animates the move over 300 ms, then the flash shows and the panel is queued for 1500 ms
        // later. Without it, the card jumps and the panel is queued for 1000 ms later.
        if (activity == null) {
            return;
        }
        activity.playSoundOnce("02分组-翻牌结果.mp3");
        if (activity.config.isGroupingEnabled()) {
            TransitionSet set = new TransitionSet().addTransition(new ChangeBounds()).setDuration(300);
            set.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    cardFlash.setVisibility(View.VISIBLE);
                    card.setVisibility(View.INVISIBLE);
                    handler.sendEmptyMessageDelayed(MSG_SHOW_GROUP_RESULT, 1500);
                }
            });
            // Must run before setLayoutParams below so the transition records the old bounds and
            // animates to the new ones.
            TransitionManager.beginDelayedTransition(target, set);
        } else {
            card.setVisibility(View.INVISIBLE);
            handler.sendEmptyMessageDelayed(MSG_SHOW_GROUP_RESULT, 1000);
        }
        // Saved so reset can restore the slot; a second call would overwrite these with the
        // centred params.
        savedContainer = target;
        originalLayoutParams = (ConstraintLayout.LayoutParams) target.getLayoutParams();

        // The copy keeps size and margins. Pinning all four edges to the space with bias 0.5
        // centres the card; percent width 1.0 takes effect only if the width is match-constraint.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(originalLayoutParams);
        lp.leftToLeft = R.id.card_flash_space;
        lp.topToTop = R.id.card_flash_space;
        lp.bottomToBottom = R.id.card_flash_space;
        lp.rightToRight = R.id.card_flash_space;
        lp.horizontalBias = 0.5f;
        lp.matchConstraintPercentWidth = 1.0f;
        target.setLayoutParams(lp);
    }

    /**
     * Caches the avatar and name views of one roster cell so binding does not look them up again.
     */
    private static class GroupUserViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public GroupUserViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.text);
        }
    }

    /**
     * An inner class so binding can reach activity for image loading. It holds at most 10 users at
     * a time.
     */
    private class GroupUserAdapter extends RecyclerView.Adapter<GroupUserViewHolder> {
        List<Room.User> users = new ArrayList<>();

        public GroupUserAdapter() {
        }

        public void clear() {
            users.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The list is created with the adapter and never reassigned, so the null branch
            // returns 0 only defensively.
            return users == null ? 0 : users.size();
        }

        /**
         * Returns true only when the user was appended. A duplicate returns false. A full list
         * drops its five oldest entries and returns false without adding, so the caller offers the
         * same user again.
         */
        public boolean addUser(Room.User user) {
            if (users.contains(user)) {
                return false;
            }
            if (users.size() < 10) {
                users.add(user);
                // The new user goes at the end: with 9 users already, it lands at index 9 and only
                // that slot animates in.
                notifyItemInserted(users.size() - 1);
                return true;
            } else {
                //移除前5个
                users.remove(0);
                users.remove(0);
                users.remove(0);
                users.remove(0);
                users.remove(0);
                notifyItemRangeRemoved(0, 5);
            }
            return false;
        }

        @NonNull
        @Override
        public GroupUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wx_fen_zu_group_item, parent, false);
            return new GroupUserViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull GroupUserViewHolder holder, int position) {
            Room.User user = users.get(position);
            // Sizes are in sp: 14 on tablets, 10 otherwise.
            holder.textView.setTextSize(LessonHelper.isTablet(holder.textView.getContext()) ? 14 : 10);
            if (user == null) {
                // A null entry blanks the name and leaves the image as it was.
                holder.textView.setText("");
            } else {
                holder.textView.setText(user.name);
                GlideUtils.with(activity).load(user.head_img).placeholder(R.drawable.shape_round_default_avator)
                        .error(R.drawable.shape_round_default_avator)
                        .centerCrop().circleCrop().into(holder.imageView);
            }
        }
    }
}
