/*
 * Runs a group-card stage: the user taps one of two cards to learn their group, then a result
 * panel lists both groups' members side by side. After views and clicks are bound, initCards picks
 * a path: instructors go straight to the result panel, users who already have a group see only it,
 * and others get cards to tap. A tap reveals the group at once or, if none is assigned yet, waits
 * for an AsignGroupEvent for this user. Each reveal posts message 101, which opens the result
 * panel, and stage events can force the pick or the panel. The flags selectedCard, pendingClick,
 * resultShown and animating stop steps from running twice.
 */
package com.jalrorix.wangxiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valletix.wangxiao_base.HeadGridView;
import com.jalrorix.wangxiao.anim.AnimHelper;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.guide.popup.GuideType;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.AsignGroupEvent;
import com.jalrorix.wangxiao.event.ScreenChangedEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.view.HeadGridTarget;
import com.jalrorix.wangxiao.view.TextEffect;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.interact.view.LabelView;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.LocaleUtil;
import support.namibox.util.SpanBuilder;

public class GroupCardFragment extends BaseFragment2 {
    private TextView timerText;
    private View groupTipsView;
    private View leftCardFront;
    private View rightCardFront;
    private View cardBg;
    private ImageView cardFlash;
    private ViewGroup leftCardGroup;
    private ImageView leftCardImg;
    private LabelView leftCardText;
    private ViewGroup rightCardGroup;
    private ImageView rightCardImg;
    private LabelView rightCardText;
    private TextView groupDetailBtn;
    private ViewStub detailStub;
    private View resultView;

    private TextView loadingText;
    private TextEffect loadingEffect;
    private HeadGridView leftHeadGrid;
    private HeadGridView rightHeadGrid;
    private ScrollView leftScroll;
    private ScrollView rightScroll;
    private TextView leftInfo;
    private TextView rightInfo;
    private ImageView leftHeader;
    private ImageView rightHeader;
    private LabelView groupName1;
    private LabelView groupSlogan1;
    private LabelView groupNum1;
    private LabelView groupName2;
    private LabelView groupSlogan2;
    private LabelView groupNum2;
    /**
     * Members currently drawn in each head grid, by cell index; the cell click listeners read
     * these, so they must match what updateGroupDetail last loaded.
     */
    private List<Room.User> leftDisplayUsers;
    private List<Room.User> rightDisplayUsers;
    /**
     * One image target per head cell, created lazily and reused for later loads into that cell;
     * the arrays are sized to the cell count when the result panel is inflated.
     */
    private HeadGridTarget[] leftHeadHolders;
    private HeadGridTarget[] rightHeadHolders;

    private ViewGroup cardContainer;
    /**
     * Members already added to each side, in arrival order; they persist across updateGroupDetail
     * calls, so each call only appends newcomers.
     */
    private List<Room.User> leftUsers = new ArrayList<>();
    private List<Room.User> rightUsers = new ArrayList<>();
    /**
     * The card front the user picked, or null before any pick; it is set once and never reset, so
     * later taps are ignored.
     */
    private View selectedCard;
    /**
     * True when a card was tapped before the user had a group; the next AsignGroupEvent for this
     * user then plays the reveal.
     */
    private boolean pendingClick;
    /**
     * Makes showGroupResult run once, whichever of the button, message 101, the stage event or the
     * instructor path calls it first.
     */
    private boolean resultShown;
    /**
     * Each is set when its card's opening flip ends; startShuffle needs both.
     */
    private boolean leftAnimDone;
    private boolean rightAnimDone;
    /**
     * True from the opening flip until the shuffle ends; card taps are ignored meanwhile.
     */
    private boolean animating;

    public static GroupCardFragment newInstance() {
        return new GroupCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the returned root is kept as cardContainer in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_wx_fen_zu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root is the scene root for the result panel's slide transition.
        cardContainer = (ViewGroup)view;
        initView(view);
        initCards();
    }

    private void initView(View view) {
        ImageView bg = view.findViewById(R.id.bg);
        // The background is decoded at half the longer screen side with a 4:3 ratio; on a
        // 1920x1080 screen that is 960x720.
        int width = (int) (Math.max(activity.screenWidth, activity.screenHeight) * 0.5f);
        int height = (int) (width * 0.75f);
        // No disk cache and no fade: the bundled resource is decoded straight into the view each
        // time.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height)
                .dontAnimate();
        Glide.with(activity).load(R.drawable.wx_interupt_bg).apply(requestOptions).into(bg);

        // The decorations are made visible and loaded only in effect mode; otherwise they keep
        // their layout visibility.
        if (activity.classConfig.isEffectMode()) {
            ImageView star = view.findViewById(R.id.card_star);
            ImageView light = view.findViewById(R.id.card_light);
            ImageView platform = view.findViewById(R.id.card_platform);
            star.setVisibility(View.VISIBLE);
            light.setVisibility(View.VISIBLE);
            platform.setVisibility(View.VISIBLE);

            Glide.with(activity).load(R.drawable.wx_fenzu_group_star).into(star);
            Glide.with(activity).load(R.drawable.wx_fenzu_card_light).into(light);
            Glide.with(activity).load(R.drawable.wx_fenzu_card_platform).into(platform);
        }

        timerText = view.findViewById(R.id.timer_text);
        groupTipsView = view.findViewById(R.id.group_tips);
        leftCardFront = view.findViewById(R.id.front1);
        rightCardFront = view.findViewById(R.id.front2);
        cardBg = view.findViewById(R.id.card_bg);
        cardFlash = view.findViewById(R.id.card_flash);
        leftCardGroup = view.findViewById(R.id.group_card1);
        leftCardImg = view.findViewById(R.id.group_card1_img);
        leftCardText = view.findViewById(R.id.group_card1_text);
        rightCardGroup = view.findViewById(R.id.group_card2);
        rightCardImg = view.findViewById(R.id.group_card2_img);
        rightCardText = view.findViewById(R.id.group_card2_text);
        groupDetailBtn = view.findViewById(R.id.group_detail_btn);
        detailStub = view.findViewById(R.id.group_detail_stub);
        // Both fronts share one handler; onCardClicked and chooseGroup tell the sides apart by
        // comparing the clicked view with leftCardFront.
        leftCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardClicked(v);
            }
        });
        rightCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardClicked(v);
            }
        });
        // Opens the result panel at once instead of waiting for message 101; the resultShown flag
        // then makes the later message do nothing.
        groupDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupResult(false);
            }
        });
        // A tap anywhere on the fragment's root view outside the card and button handlers goes to
        // onLessonEnd, which in the live class only hides open panels or refreshes the toolbar.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onLessonEnd();
            }
        });
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int leftSeconds) {
        // timerText is null until initView runs and the activity may be gone, so early or late
        // ticks are dropped.
        if (timerText == null || getWxActivity() == null) {
            return;
        }
        // Only these three stage names change the text; any other stage leaves the last text in
        // place. The first and third build a countdown on the activity's countdownView with the
        // seconds in bold, the third adding a trailing string, while the second shows a fixed
        // waiting string.
        if (stage.name.equals("学员翻牌中")) {
            SpanBuilder sb = new SpanBuilder("ICON", getWxActivity().countdownView)
                    .appendStyled(LessonHelper.formatSeconds(leftSeconds), new StyleSpan(Typeface.BOLD));
            timerText.setText(sb);
        } else if (stage.name.equals("学员翻牌结果")) {
            timerText.setText(R.string.wx_wait_grouping);
        }else if (stage.name.equals("分组结果公示")) {
            SpanBuilder sb = new SpanBuilder("ICON", getWxActivity().countdownView)
                    .appendStyled(LessonHelper.formatSeconds(leftSeconds), new StyleSpan(Typeface.BOLD))
                    .append(getString(R.string.wx_after_start_class));
            timerText.setText(sb);
        }
    }

    @Override
    public void onDestroy() {
        // Removes any pending reveal-to-result message so showGroupResult is not run after the
        // fragment is destroyed.
        handler.removeMessages(101);
        super.onDestroy();
        // loadingEffect exists only if the instructor path inflated the result panel.
        if (loadingEffect != null) {
            loadingEffect.stop();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 101 is posted by revealGroupCard after a reveal; other messages fall through to the
            // base class.
            case 101:
                showGroupResult(false);
                return true;
        }
        return super.handleMessage(msg);
    }

    private void startShuffle() {
        // Each opening flip calls this when it ends; only the call that finds both flags set plays
        // the shuffle, so it runs once, after the later of the two flips.
        if (leftAnimDone && rightAnimDone) {
            // Local copy of the activity, so a detached fragment returns without playing the
            // sound.
            WangXiaoBaseActivity activity = this.activity;
            if (activity == null) {
                return;
            }
            activity.playSound("02分组-洗牌.mp3", 3);
            AnimHelper.shuffleCards(leftCardFront, rightCardFront, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only from here on are card taps accepted.
                    animating = false;
                }
            });
        }
    }

    private void initCards() {
        // Decides the start state from the room: instructor, already grouped, or waiting to pick.
        Room room = activity.getRoom();
        Room.Group group;
        if (room != null) {
            // In effect mode both cards first show groups 0 and 1 for the opening flip.
            if (activity.classConfig.isEffectMode()) {
                bindLeftGroup(room.groups.get(0));
                bindRightGroup(room.groups.get(1));
            }
            Room.User user = room.getUser(activity.welcome.id);
            // Instructors skip the cards entirely; true makes the result panel show the animated
            // waiting text.
            if (user != null && user.isInstructor()) {
                showGroupResult(true);
                return;
            }
            // A user who already has a group is shown only that group.
            group = findMyGroup();
        } else {
            group = null;
        }
        if (group != null) {
            showGroupOnly(group);
        } else {
            // Without a group, effect mode flips both cards with the last flag true, unlike the
            // reveal flips which pass false, and the shuffle follows, with animating blocking taps
            // until it ends. Outside effect mode nothing animates and taps are accepted at once.
            if (activity.classConfig.isEffectMode()) {
                animating = true;
                AnimHelper.flipCard(leftCardFront, leftCardGroup, 500L, 0L, true, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        leftAnimDone = true;
                        startShuffle();
                    }
                });
                AnimHelper.flipCard(rightCardFront, rightCardGroup, 500L, 0L, true, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rightAnimDone = true;
                        startShuffle();
                    }
                });
            }
        }
    }

    private void showGroupOnly(Room.Group group) {
        // The user's group always goes on the left card here, and selectedCard stays null.
        bindLeftGroup(group);
        // In effect mode the left card flips and is then revealed, which also posts message 101;
        // outside effect mode only the right card is hidden and no reveal runs, so the result
        // panel waits for the button or a stage event.
        if (activity.classConfig.isEffectMode()) {
            AnimHelper.flipCard(leftCardFront, leftCardGroup, 500L, 0L, false, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    revealGroupCard(leftCardGroup, leftCardFront);
                    rightCardGroup.setVisibility(View.GONE);
                }
            });
        } else {
            rightCardGroup.setVisibility(View.GONE);
        }
    }

    private Room.Group findMyGroup() {
        // Returns null when there is no room or the user is not in it; otherwise whatever
        // room.getGroup gives for the user's group id.
        Room room = activity.getRoom();
        if (room != null) {
            Room.User user = room.getUser(activity.welcome.id);
            if (user != null) {
                return room.getGroup(user.group);
            }
        }
        return null;
    }

    private void onCardClicked(View view) {
        AppLogger.logDebug("clickCard");
        // The click sound plays even when the tap is then ignored.
        activity.playSoundOnce("02分组-点击卡牌.mp3");
        // Taps during the opening flip or shuffle are dropped and do not count as the pick.
        if (animating) {
            return;
        }
        // Only the first accepted tap picks a card.
        if (selectedCard == null) {
            selectedCard = view;
            Room.Group group = findMyGroup();
            if (group != null) {
                chooseGroup(group);
            } else {
                // The group is not assigned yet; reveal it once the assignment event arrives
                pendingClick = true;
            }
            // The activity is told a card was chosen whether or not the group could be revealed
            // yet.
            finishGrouping();
        }
    }

    private void finishGrouping() {
        if (getWxActivity() != null) {
            getWxActivity().onGroupChosen();
        }
    }

    private void chooseGroup(Room.Group group) {
        AppLogger.logDebug("animChooseGroup");
        // The group is bound to whichever card was picked, so the user's group appears on their
        // own card; any view other than leftCardFront counts as the right card.
        if (selectedCard == leftCardFront) {
            bindLeftGroup(group);
            // Effect mode flips the picked card with animation and reveals it when the flip ends,
            // then hides the other card's face.
            if (activity.classConfig.isEffectMode()) {
                AnimHelper.flipCard(leftCardFront, leftCardGroup, 500L, 0L, false, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        revealGroupCard(leftCardGroup, leftCardFront);
                        rightCardGroup.setVisibility(View.GONE);
                    }
                });
            } else {
                // Without effects both fronts are hidden at once, and the picked face is shown and
                // revealed immediately.
                leftCardFront.setVisibility(View.INVISIBLE);
                rightCardFront.setVisibility(View.INVISIBLE);
                leftCardGroup.setVisibility(View.VISIBLE);
                revealGroupCard(leftCardGroup, leftCardFront);
                rightCardGroup.setVisibility(View.GONE);
            }
        } else {
            bindRightGroup(group);
            if (activity.classConfig.isEffectMode()) {
                AnimHelper.flipCard(rightCardFront, rightCardGroup, 500L, 0L, false, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        revealGroupCard(rightCardGroup, rightCardFront);
                        leftCardGroup.setVisibility(View.GONE);
                    }
                });
            } else {
                leftCardFront.setVisibility(View.INVISIBLE);
                rightCardFront.setVisibility(View.INVISIBLE);
                rightCardGroup.setVisibility(View.VISIBLE);
                revealGroupCard(rightCardGroup, rightCardFront);
                leftCardGroup.setVisibility(View.GONE);
            }
        }
    }

    private void revealGroupCard(final ViewGroup view, final View toHide) {
        // Local copy of the activity; if the fragment has been detached nothing is revealed.
        WangXiaoBaseActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        activity.playSoundOnce("02分组-翻牌结果.mp3");
        if (activity.classConfig.isEffectMode()) {
            // The flash image is loaded now and made visible only when the move transition ends.
            Glide.with(activity).load(R.drawable.wx_fenzu_group_card_bg)
                    .into(cardFlash);
            // beginDelayedTransition must run before the layout params change at the end of this
            // method, so ChangeBounds animates the card's move to the guidelines; the listener
            // then shows the flash and detail button, hides the front and posts message 101 after
            // 3000 ms.
            Transition transition = new TransitionSet()
                    .addTransition(new ChangeBounds())
                    .addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(Transition transition) {
                            cardFlash.setVisibility(View.VISIBLE);
                            groupDetailBtn.setVisibility(View.VISIBLE);
                            groupTipsView.setVisibility(View.GONE);
                            toHide.setVisibility(View.INVISIBLE);
                            handler.sendEmptyMessageDelayed(101, 3000L);
                        }
                    });
            TransitionManager.beginDelayedTransition(view, transition);
        } else {
            // Without effects the same steps run at once, and the result panel follows after 1000
            // ms.
            groupTipsView.setVisibility(View.GONE);
            toHide.setVisibility(View.INVISIBLE);
            handler.sendEmptyMessageDelayed(101, 1000L);
        }
        // The card background shows in both modes.
        cardBg.setVisibility(View.VISIBLE);

        // Move the revealed card between the two horizontal guidelines
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        lp.topToTop = R.id.h_guideline1;
        lp.bottomToBottom = R.id.h_guideline2;
        view.setLayoutParams(lp);
    }

    /**
     * Shows the result panel; called by the detail button, message 101, the third stage and, with
     * true, the instructor path.
     */
    private void showGroupResult(boolean forInstructor1) {
        WangXiaoBaseActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        if (resultShown) {
            return;
        }
        // Set before any work, so re-entry from another trigger returns early.
        resultShown = true;
        activity.playSoundOnce("07-点击按钮.mp3");
        // All card-stage UI is hidden before the panel appears.
        groupTipsView.setVisibility(View.GONE);
        groupDetailBtn.setVisibility(View.GONE);
        cardFlash.setVisibility(View.GONE);
        leftCardGroup.setVisibility(View.GONE);
        rightCardGroup.setVisibility(View.GONE);

        // forInstructor only matters on the first inflation, since the loading text is set up only
        // then.
        boolean forInstructor = forInstructor1;

        if (detailStub != null) {
            // A ViewStub can be inflated only once; resultView keeps the inflated panel so later
            // calls reuse it.
            if (resultView == null) {
                resultView = detailStub.inflate();
                resultView.findViewById(R.id.wx_fenzu_rl_result);
                loadingText = resultView.findViewById(R.id.fenzu_loading);
                leftHeadGrid = resultView.findViewById(R.id.group_users1);
                leftScroll = resultView.findViewById(R.id.group_scroll1);
                leftInfo = resultView.findViewById(R.id.group_info1);
                leftHeader = resultView.findViewById(R.id.group_header1);
                groupName1 = resultView.findViewById(R.id.group_name1);
                groupSlogan1 = resultView.findViewById(R.id.group_slogan1);
                groupNum1 = resultView.findViewById(R.id.group_num1);
                rightHeadGrid = resultView.findViewById(R.id.group_users2);
                rightScroll = resultView.findViewById(R.id.group_scroll2);
                rightInfo = resultView.findViewById(R.id.group_info2);
                rightHeader = resultView.findViewById(R.id.group_header2);
                groupName2 = resultView.findViewById(R.id.group_name2);
                groupSlogan2 = resultView.findViewById(R.id.group_slogan2);
                groupNum2 = resultView.findViewById(R.id.group_num2);
                int headCount;
                // Large classes use ten head cells, set on both grids; otherwise nine are used and
                // the grids keep their own size.
                if (this.activity.classConfig.isLargeClass()) {
                    headCount = 10;
                    leftHeadGrid.setSize(headCount);
                    rightHeadGrid.setSize(headCount);
                } else {
                    headCount = 9;
                }
                // The holder arrays match the cell count, so cell index i maps to holder i.
                leftHeadHolders = new HeadGridTarget[headCount];
                rightHeadHolders = new HeadGridTarget[headCount];
                // Taps on cells past the displayed members are ignored; 0 marks the left grid for
                // onUserClicked.
                leftHeadGrid.setClickCallback(new HeadGridView.OnCellClickListener() {
                    @Override
                    public void onCellClick(int cellIndex) {
                        if (leftDisplayUsers.size() > cellIndex) {
                            Room.User user = leftDisplayUsers.get(cellIndex);
                            onUserClicked(user, 0);
                        }
                    }
                });
                rightHeadGrid.setClickCallback(new HeadGridView.OnCellClickListener() {
                    @Override
                    public void onCellClick(int cellIndex) {
                        if (rightDisplayUsers.size() > cellIndex) {
                            Room.User user = rightDisplayUsers.get(cellIndex);
                            onUserClicked(user, 1);
                        }
                    }
                });
                if (forInstructor) {
                    loadingText.setText(R.string.wx_waiting_grouping);
                    // Repeats a 1000 ms effect over a character range of the waiting text until
                    // onDestroy stops it.
                    loadingEffect = TextEffect.builder(loadingText).range(11, 14).repeat(true).duration(1000).start();
                    loadingText.setVisibility(View.VISIBLE);
                } else {
                    loadingText.setVisibility(View.GONE);
                }
            }
            // In effect mode the panel slides in from the top with cardContainer as scene root;
            // the visibility change must come after beginDelayedTransition for the slide to run.
            if (this.activity.classConfig.isEffectMode()) {
                Transition transition = new TransitionSet()
                        .addTransition(new Slide(Gravity.TOP).addTarget(resultView));
                TransitionManager.beginDelayedTransition(cardContainer, transition);
            }
            resultView.setVisibility(View.VISIBLE);
            // Fills the panel with the members known so far; later AsignGroupEvents add the rest.
            updateGroupDetail();
        }
        // Any open guide is closed now, and after 2000 ms the group-result guide is shown anchored
        // to the left grid; its exceptions are caught and printed so a failed popup does not stop
        // the stage.
        GuidePopup.dismiss();
        delayHandle(2000L, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long value) {
            }

            @Override
            public void onFinish() {
                try {
                    GuidePopup.show(GroupCardFragment.this.activity, leftHeadGrid, GuideType.GROUP_RESULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindLeftGroup(Room.Group group) {
        // The group image is circle-cropped with the default icon as placeholder and on error, and
        // DATA keeps the downloaded source on disk; bindRightGroup does the same for the right
        // card.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wx_default_icon)
                .error(R.drawable.wx_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .circleCrop()
                .dontAnimate();
        Glide.with(activity).load(group.img)
                .apply(options)
                .into(leftCardImg);
        leftCardText.setText(group.name);
    }

    private void bindRightGroup(Room.Group group) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wx_default_icon)
                .error(R.drawable.wx_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .circleCrop()
                .dontAnimate();
        Glide.with(activity).load(group.img)
                .apply(options)
                .into(rightCardImg);
        rightCardText.setText(group.name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGroupInfo(AsignGroupEvent event) {
        AppLogger.logDebug("分组：groupId = " + event.getGroup_id() + ", userId = " + event.getUser_id());
        activity.emitMessage("02分组-学员进入战队.mp3");
        // Refreshes the panel; does nothing before the panel is inflated.
        updateGroupDetail();
        // If this event assigns the current user and a tap was waiting, the reveal runs now on the
        // card already picked; pendingClick is cleared first so it plays once.
        if (activity.welcome.id == event.getUser_id() && pendingClick && selectedCard != null) {
            pendingClick = false;
            chooseGroup(findMyGroup());
        }
    }

    /**
     * Adds newly assigned members to both sides without redrawing the ones already there. The
     * lists, info texts and head cells keep earlier entries, and the contains checks stop a
     * repeated event from adding a member twice.
     */
    private void updateGroupDetail() {
        if (resultView == null) {
            return;
        }
        AppLogger.logDebug("updateGroupDetail");
        Room room = activity.getRoom();
        if (room == null || room.groups == null || room.groups.isEmpty()) {
            return;
        }
        Room.Group group1 = room.groups.get(0);
        Room.Group group2 = room.groups.get(1);
        Room.User user = room.getUser(activity.welcome.id);
        // The current user's own group is always shown on the left
        Room.Group group;
        Room.Group other;
        // Any user not in group2, including one not found in the room, gets group1 on the left.
        if (user == null || user.group != group2.id) {
            group = group1;
            other = group2;
        } else {
            group = group2;
            other = group1;
        }
        // One default icon is passed to every head load in this call.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.wx_default_icon);
        // Large class: the info text lists every member, but the grids show at most ten and are
        // reloaded in full on each call.
        if (activity.classConfig.isLargeClass()) {
            for (int i = 0; i < group.user_id_list.size(); i++) {
                long id = group.user_id_list.get(i);
                Room.User member = room.getUser(id);
                // Ids the room cannot resolve are skipped, so the count text, taken from
                // user_id_list, can exceed the listed members.
                if (member != null && !leftUsers.contains(member)) {
                    leftUsers.add(member);
                    leftInfo.append(buildUserInfo(member));
                    scrollToBottom(leftScroll);
                }
            }
            for (int i = 0; i < other.user_id_list.size(); i++) {
                long id = other.user_id_list.get(i);
                Room.User member = room.getUser(id);
                if (member != null && !rightUsers.contains(member)) {
                    rightUsers.add(member);
                    rightInfo.append(buildUserInfo(member));
                    scrollToBottom(rightScroll);
                }
            }
            // Only the latest ten members are shown in the head grids
            if (leftUsers.size() > 10) {
                // With 13 members, subList(3, 13) puts members 3 to 12 into cells 0 to 9; the
                // sublist is a view backed by leftUsers.
                leftDisplayUsers = leftUsers.subList(leftUsers.size() - 10, leftUsers.size());
            } else {
                leftDisplayUsers = leftUsers;
            }
            for (int i = 0; i < leftDisplayUsers.size(); i++) {
                Room.User member = leftDisplayUsers.get(i);
                loadLeftHead(leftHeadGrid, i, member, drawable);
            }
            if (rightUsers.size() > 10) {
                rightDisplayUsers = rightUsers.subList(rightUsers.size() - 10, rightUsers.size());
            } else {
                rightDisplayUsers = rightUsers;
            }
            for (int i = 0; i < rightDisplayUsers.size(); i++) {
                Room.User member = rightDisplayUsers.get(i);
                loadRightHead(rightHeadGrid, i, member, drawable);
            }
            // Counts here use the full id lists, not the resolved members.
            groupNum1.setText(getString(R.string.wx_join_team, group.user_id_list.size()));
            groupNum2.setText(getString(R.string.wx_join_team, other.user_id_list.size()));
        } else {
            // Small class: each new member's head goes once into the cell at its index in
            // leftUsers and is not reloaded later.
            for (int i = 0; i < group.user_id_list.size(); i++) {
                long id = group.user_id_list.get(i);
                Room.User member = room.getUser(id);
                if (member != null && !leftUsers.contains(member)) {
                    leftUsers.add(member);
                    loadLeftHead(leftHeadGrid, leftUsers.size() - 1, member, drawable);
                    leftInfo.append(buildUserInfo(member));
                    scrollToBottom(leftScroll);
                }
            }
            leftDisplayUsers = leftUsers;
            for (int i = 0; i < other.user_id_list.size(); i++) {
                long id = other.user_id_list.get(i);
                Room.User member = room.getUser(id);
                if (member != null && !rightUsers.contains(member)) {
                    rightUsers.add(member);
                    loadRightHead(rightHeadGrid, rightUsers.size() - 1, member, drawable);
                    rightInfo.append(buildUserInfo(member));
                    scrollToBottom(rightScroll);
                }
            }
            rightDisplayUsers = rightUsers;
            // This count string also receives the grid's cell count.
            groupNum1.setText(getString(R.string.wx_join_team1, group.user_id_list.size(), leftHeadGrid.getSize()));
            groupNum2.setText(getString(R.string.wx_join_team1, other.user_id_list.size(), rightHeadGrid.getSize()));
        }

        // Headers, names and slogans are set on every call; slogans are blank when the locale is
        // not Chinese.
        Glide.with(activity).load(group.img).into(leftHeader);
        groupName1.setText(group.name);
        groupSlogan1.setText(LocaleUtil.isNotChinese(activity) ? "" : group.slogan);
        Glide.with(activity).load(other.img).into(rightHeader);
        groupName2.setText(other.name);
        groupSlogan2.setText(LocaleUtil.isNotChinese(activity) ? "" : other.slogan);
    }

    private void loadRightHead(HeadGridView headGridView, int headIndex, Room.User member, Drawable drawable) {
        // One target per cell, created on first use and reused for later loads into the same cell;
        // loadLeftHead does the same for the left grid.
        HeadGridTarget target = rightHeadHolders[headIndex];
        if (target == null) {
            target = new HeadGridTarget(headGridView, headIndex, false);
            rightHeadHolders[headIndex] = target;
        }
        // The default icon is passed for both drawable arguments.
        ImageLoader.loadDrawableWithCallback(activity, member.head_img, drawable, drawable, false, 1, target);
    }

    private void loadLeftHead(HeadGridView headGridView, int headIndex, Room.User member, Drawable drawable) {
        HeadGridTarget target = leftHeadHolders[headIndex];
        if (target == null) {
            target = new HeadGridTarget(headGridView, headIndex, false);
            leftHeadHolders[headIndex] = target;
        }
        ImageLoader.loadDrawableWithCallback(activity, member.head_img, drawable, drawable, false, 1, target);
    }

    private void scrollToBottom(final ScrollView scrollView) {
        // The 100 ms delay lets the appended text lay out first, so fullScroll reaches the new
        // last line.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 100L);
    }

    private Spanned buildUserInfo(Room.User user) {
        // correct_rate is a fraction scaled to a whole percent by truncation; 0.876 gives 87.
        int percent = (int) (user.correct_rate * 100.0f);
        // The name in bold at 1.1x size, followed by the formatted tips string with the percent
        // and current score.
        SpanBuilder sb = new SpanBuilder(user.name, new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(1.1f))
                .append(getString(R.string.wx_join_team_tips, percent, user.current_score));
        return sb;
    }

    /**
     * groupIndex 0 is the left grid and 1 the right grid. The click is ignored unless the user is
     * listed in the group that grid shows.
     */
    private void onUserClicked(Room.User user, int groupIndex) {
        activity.playSoundOnce("07-点击按钮.mp3");
        Room room = activity.getRoom();
        if (room == null) {
            return;
        }
        // Because the left grid shows the user's own group, a user in groups[1] has the index
        // flipped: a tap on the left grid (0) becomes 1 and looks up groups.get(1).
        Room.User me = room.getUser(activity.welcome.id);
        if (me != null && me.group == room.groups.get(1).id) {
            groupIndex = 1 - groupIndex;
        }
        Room.Group group = room.groups.get(groupIndex);
        // Users not in that group's id list get no dialog.
        if (!group.user_id_list.contains(user.id)) {
            return;
        }
        DialogHelper.getInstance().showUserDetail(activity, user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenModeChanged(ScreenChangedEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        // Reads the activity's current stage rather than the event contents. At this stage a user
        // who has not picked gets the left card picked for them; if a card animation is still
        // running, onCardClicked drops it and nothing is picked.
        if (activity.isStageNamed("学员翻牌结果")) {
            if (selectedCard == null && !resultShown) {
                onCardClicked(leftCardFront);
            }
        } else if (activity.isStageNamed("分组结果公示")) {
            showGroupResult(false);
        }
    }
}
