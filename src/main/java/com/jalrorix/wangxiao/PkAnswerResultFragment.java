/*
 * Shows one round of a team PK lesson in two stages. First comes the learner's own answer card,
 * built from Lottie layers or, on low-end devices, from static images. Then comes a PK panel with
 * both teams' avatars, average scores, a split bar, a win/draw/lose icon and a like/cheer button.
 * Arguments written by newInstance or fillArguments are read in loadArguments after the views are
 * bound, and onResume passes resultState to onResultStateChanged, which decides which stage to
 * show. EventBus events add finished students to per-team count/sum pairs and to a pending list
 * that a 10 ms interval moves one at a time into the avatar lists. Like events go into a queue
 * that a 400 ms countdown pops into a short list on screen.
 */
package com.jalrorix.wangxiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.base.WangXiaoConfig;
import com.jalrorix.wangxiao.bean.KeyValueEntity;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.UserResultInfo;
import com.jalrorix.wangxiao.event.FinishExerciseEvent;
import com.jalrorix.wangxiao.event.ZanEvent;
import com.jalrorix.wangxiao.view.PkView;
import com.jalrorix.wangxiao.view.StrokeTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.commonlib.view.CircleImageView;
import support.jalrorix.interact.view.PkAvatartListView;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

// 团队PK切换时的样式
public class PkAnswerResultFragment extends Fragment {
    private static String TAG = "wzp-PkAnswerResultFragment";
    /**
     * Groups read from the arguments; any result whose groupId is not leftGroup.id is counted for
     * the right team.
     */
    private Room.Group leftGroup;
    private Room.Group rightGroup;
    /**
     * Results waiting to be shown; the interval in startRotationRefresh takes them out one per
     * tick and adds them to the avatar lists.
     */
    private List<UserResultInfo> userResults;
    /**
     * Key is the number of members counted and value is their score sum, so the average shown is
     * value / key.
     */
    private KeyValueEntity leftScoreEntry;
    private KeyValueEntity rightScoreEntry;
    // 左队的平均学分
    private TextView leftScoreText;
    // 右队的平均学分
    private TextView rightScoreText;
    /**
     * -1 means no state has been set; onResultStateChanged only acts on 0 and 2.
     */
    private int resultState = -1;
    /**
     * State seen on the previous onResultStateChanged call; a value below zero on state 2 means my
     * own result was never shown.
     */
    private int previousResultState = -1;
    /**
     * Set in onStop so that the next onResume does not replay the result screen.
     */
    private boolean stopped;
    /**
     * Question type, result code, score, correct count and star count for my own card, taken from
     * the arguments and used whenever state 0 or 2 is handled.
     */
    private String questionType;
    private int resultType;
    private int score;
    private int correctCount;
    private int starCount;
    // 是否已用PK结果更新平均学分
    private boolean scoreCalculated;
    // 是否等待显示PK结果
    private boolean pendingShowResult;
    // 文字动画是否已结束
    private boolean animationFinished;
    // PK结果
    private List<PkResult> pkSummaryList;
    // 背景音乐的播放id
    private int bmgSoundId;
    private ViewGroup myResultLayout;
    private ViewGroup myResultStaticLayout;
    private ViewGroup pkResultLayout;
    // 团队pk进度条
    private PkView pkView;
    // 左右团队头像列表
    private PkAvatartListView leftAvatarList;
    private PkAvatartListView rightAvatarList;
    // PK结果icon
    private ImageView resultIconImage;
    // PK结果通知icon
    private ImageView resultActionImage;
    // 右队阴影
    private ImageView rightAvatarBg;
    private ImageView myGroupLabel;
    private LottieAnimationView rightArrowAnimation;
    private CircleImageView leftAvatar;
    private CircleImageView rightAvatar;
    private StrokeTextView leftLabel;
    private StrokeTextView rightLabel;
    private LottieAnimationView lightAnimation;
    private LottieAnimationView boardAnimation;
    private LottieAnimationView minaAnimation;
    private LottieAnimationView starAnimation;
    private LottieAnimationView ribbonAnimation;
    private LottieAnimationView wordAnimation;
    private ConstraintLayout goldLayout;
    private TextView resultTipsText;
    private TextView reviewTitleText;
    private StrokeTextView goldCountText;
    private LinearLayout zanList;
    private ImageView lightImage;
    private ImageView boardImage;
    private ImageView starImage;
    private ImageView ribbonImage;
    private ImageView textImage;
    private ImageView minaImage;
    private FrameLayout confettiBgLayout;
    private FrameLayout pkConfettiLayout;
    /**
     * The endless scale pulse on the like/cheer button; it is cancelled on tap, on reset and
     * before a new pulse starts.
     */
    private ObjectAnimator pulseAnimator;
    /**
     * Fade transition for the like list; it is built in initLayoutTransition and set to null in
     * onDestroyView, which makes showZanItem return early.
     */
    private LayoutTransition layoutTransition;
    /**
     * True when the device is level one and static images are used; it decides which group of view
     * fields is bound, and the other group stays null.
     */
    private boolean staticLayout;
    /**
     * Subscriptions kept so onDestroyView and a new subscribe can dispose the earlier timer or
     * interval.
     */
    private Disposable delayDisposable;
    private Disposable rotationDisposable;
    // 格式化学分显示
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * Pending likes; the user's own like goes to the front so it appears on the next tick.
     */
    private LinkedList<ZanEvent> zanQueue;
    private CountDownHelper zanTimer;
    /**
     * Keeps the like list short: after each child finishes fading in, the first child is removed
     * if there are more than four.
     */
    private LayoutTransition.TransitionListener transitionListener = new LayoutTransition.TransitionListener() {
        @Override
        public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        }

        @Override
        public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            try {
                // Only APPEARING is handled, so the DISAPPEARING transition caused by the removal
                // does not trigger another removal.
                if (transitionType == LayoutTransition.APPEARING) {
                    if (zanList.getChildCount() > 4) {
                        zanList.removeViewAt(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sticky, so a list posted before this fragment registered is still delivered; removing it
     * stops later registrations from getting the same list again. showPkResult uses it only when
     * the activity has no PK results of its own.
     */
    @Subscribe(sticky = true)
    public void getPkSummaryListEvent(List<PkResult> pkResults) {
        pkSummaryList = pkResults;
        EventBus.getDefault().removeStickyEvent(pkResults);
    }

    /**
     * Runs on the main thread for each finished exercise. It ignores unknown users and
     * non-students, builds a UserResultInfo, adds the score to its team's count/sum pair and
     * queues the info for the avatar lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFinishExerciseEvent(FinishExerciseEvent event) {
        Log.d("wzp-finish", "user id = " + event.user_id);
        if (getActivity() instanceof WangXiaoActivity) {
            Room room = ((WangXiaoActivity) getActivity()).getRoom();
            Room.User user = room.getUser(event.user_id);
            if (user == null || !user.isStudent()) {
                return;
            }
            // Turns the correct rate into the result code that the avatar list shows next to the
            // head image.
            int result = LessonHelper.classifyProgress(event.correct_rate);
            UserResultInfo userResultInfo = new UserResultInfo();
            userResultInfo.headImage = user.head_img;
            userResultInfo.userName = user.name;
            userResultInfo.consumeTime = event.time_consume;
            userResultInfo.result = result;
            userResultInfo.groupId = user.group;
            userResultInfo.score = event.score;
            userResultInfo.user_id = event.user_id;
            // Marks the current user so that loadArguments never trims them out of a team's
            // avatars.
            if (userResultInfo.user_id == ((WangXiaoActivity) getActivity()).welcome.id) {
                userResultInfo.me = true;
            }
            if (userResultInfo.groupId == leftGroup.id) {
                // The first score starts a team at (1, score); otherwise the count goes up by one
                // and the score is added, e.g. (2, 15.0) plus a score of 6 becomes (3, 21.0), an
                // average of 7.0.
                if (leftScoreEntry == null) {
                    leftScoreEntry = new KeyValueEntity(1, userResultInfo.score);
                } else {
                    leftScoreEntry.key = (Integer) leftScoreEntry.key + 1;
                    leftScoreEntry.value = (Float) leftScoreEntry.value + userResultInfo.score;
                }
            } else {
                if (rightScoreEntry == null) {
                    rightScoreEntry = new KeyValueEntity(1, userResultInfo.score);
                } else {
                    rightScoreEntry.key = (Integer) rightScoreEntry.key + 1;
                    rightScoreEntry.value = (Float) rightScoreEntry.value + userResultInfo.score;
                }
            }
            // The list is null after resetState, so it is created again here before use.
            if (userResults == null) {
                userResults = new ArrayList<>();
            }
            // Duplicates are judged by UserResultInfo.equals, so an equal result already waiting
            // is not queued twice.
            if (!userResults.contains(userResultInfo)) {
                userResults.add(userResultInfo);
            }
        }
    }

    /**
     * Registered without a thread mode, so it runs on the posting thread and only queues the
     * event; the countdown in startZanTimer shows it later.
     */
    @Subscribe
    public void handleZanEvent(ZanEvent zanEvent) {
        if (zanQueue == null) {
            zanQueue = new LinkedList<>();
        }
        if (zanEvent.isSelf) {
            zanQueue.offerFirst(zanEvent);
        } else {
            zanQueue.offer(zanEvent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_wx_pk_result, container, false);
    }

    /**
     * Unregistering first stops events from reaching fields that are about to be set to null.
     * resetState then cancels the like countdown and the pulse, and the two disposables stop the
     * delayed fade and the drain interval.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        resetState();
        // Detaches the like list's transition so no fade callback runs on the view after it is
        // torn down.
        zanList.clearAnimation();
        zanList.setLayoutTransition(null);
        if (transitionListener != null) {
            layoutTransition.removeTransitionListener(transitionListener);
            layoutTransition = null;
        }
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }
        if (rotationDisposable != null && !rotationDisposable.isDisposed()) {
            rotationDisposable.dispose();
        }
        // Lets each avatar list release its own resources before its reference is dropped.
        if (leftAvatarList != null) {
            leftAvatarList.destroy();
        }
        if (rightAvatarList != null) {
            rightAvatarList.destroy();
        }
        // Setting views to null makes the pending global-layout listeners and the like-list guards
        // return early instead of touching a dead layout.
        myResultLayout = null;
        myResultStaticLayout = null;
        pkResultLayout = null;
        minaAnimation = null;
        lightAnimation = null;
        boardAnimation = null;
        starAnimation = null;
        wordAnimation = null;
        ribbonAnimation = null;
        confettiBgLayout = null;
        goldLayout = null;
        resultTipsText = null;
        reviewTitleText = null;
        goldCountText = null;
        rightAvatarBg = null;
        leftAvatarList = null;
        rightAvatarList = null;
        pkView = null;
        myGroupLabel = null;
        leftAvatar = null;
        rightAvatar = null;
        leftLabel = null;
        rightLabel = null;
        leftScoreText = null;
        rightScoreText = null;
        resultIconImage = null;
        resultActionImage = null;
        zanList = null;
        rightArrowAnimation = null;
        pkConfettiLayout = null;
        lightImage = null;
        boardImage = null;
        starImage = null;
        ribbonImage = null;
        textImage = null;
        minaImage = null;
    }

    /**
     * The first resume after the view is created replays the stored state. A resume that follows
     * onStop skips it, so coming back to the screen does not restart the animations, and the flag
     * is cleared for the next time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!stopped) {
            onResultStateChanged(resultState);
        }
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Registration is checked first because the same instance can create its view again. Window
     * hardware acceleration supports the HARDWARE render mode set on the Lottie views.
     * initResultViews must run before loadArguments, which writes into the avatars and labels it
     * binds.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        initResultViews(view);
        loadArguments(view);
    }

    /**
     * Binds the animated version of my result card and hides gold, tips and review title until
     * playResultAnimation reveals them.
     */
    private void bindMyResultViews(View view) {
        lightAnimation = view.findViewById(R.id.lottie_light);
        boardAnimation = view.findViewById(R.id.lottie_bg_board);
        minaAnimation = view.findViewById(R.id.lottie_mina);
        ribbonAnimation = view.findViewById(R.id.lottie_ribbon);
        starAnimation = view.findViewById(R.id.lottie_star);
        wordAnimation = view.findViewById(R.id.lottie_word);
        confettiBgLayout = view.findViewById(R.id.fl_confetti_bg);
        goldLayout = view.findViewById(R.id.cl_gold);
        resultTipsText = view.findViewById(R.id.tv_result_tips);
        reviewTitleText = view.findViewById(R.id.tv_review_title);
        goldCountText = view.findViewById(R.id.tv_gold_count);

        lightAnimation.setRenderMode(RenderMode.HARDWARE);
        minaAnimation.setRenderMode(RenderMode.HARDWARE);
        starAnimation.setRenderMode(RenderMode.HARDWARE);
        wordAnimation.setRenderMode(RenderMode.HARDWARE);
        ribbonAnimation.setRenderMode(RenderMode.HARDWARE);
        boardAnimation.setRenderMode(RenderMode.HARDWARE);
        // INVISIBLE keeps the gold block's space in the layout, so revealing it later does not
        // move its neighbours.
        goldLayout.setVisibility(View.INVISIBLE);
        goldCountText.setVisibility(View.GONE);
        resultTipsText.setVisibility(View.GONE);
        reviewTitleText.setVisibility(View.GONE);
    }

    /**
     * Clears all per-round data. questionType becomes an empty string, so showResultForType
     * matches neither question type, and the countdown and pulse animations are stopped.
     */
    private void resetState() {
        pendingShowResult = false;
        animationFinished = false;
        leftGroup = null;
        rightGroup = null;
        pkSummaryList = null;
        userResults = null;
        rightScoreEntry = null;
        leftScoreEntry = null;
        resultState = -1;
        previousResultState = -1;
        questionType = "";
        starCount = 0;
        correctCount = 0;
        score = 0;
        resultType = 0;
        if (zanTimer != null) {
            zanTimer.cancel();
        }
        scoreCalculated = false;
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        staticLayout = false;
    }

    /**
     * Binds the PK panel, gives the like list its fade transition, reads the sizing dimensions,
     * and then waits for a layout pass to size the two avatar columns from measured positions.
     */
    private void bindPkViews(View view) {
        rightAvatarBg = view.findViewById(R.id.iv_group_right_avatar_bg);
        leftAvatarList = view.findViewById(R.id.pk_avatar_left);
        rightAvatarList = view.findViewById(R.id.pk_avatar_right);
        pkView = view.findViewById(R.id.pk_view);
        myGroupLabel = view.findViewById(R.id.iv_my_group_label);
        leftAvatar = view.findViewById(R.id.iv_group_left_avatar);
        rightAvatar = view.findViewById(R.id.iv_group_right_avatar);
        leftLabel = view.findViewById(R.id.label_left);
        rightLabel = view.findViewById(R.id.label_right);
        leftScoreText = view.findViewById(R.id.tv_left_group_score);
        rightScoreText = view.findViewById(R.id.tv_right_group_score);
        resultIconImage = view.findViewById(R.id.iv_pk_result_icon);
        resultActionImage = view.findViewById(R.id.iv_pk_result_action);
        zanList = view.findViewById(R.id.ll_zan_list);
        initLayoutTransition();
        zanList.setLayoutTransition(layoutTransition);
        rightArrowAnimation = view.findViewById(R.id.iv_avatar_arrow_right);
        pkConfettiLayout = view.findViewById(R.id.fl_confetti_pk_bg);

        rightArrowAnimation.setRenderMode(RenderMode.HARDWARE);
        ((LottieAnimationView) view.findViewById(R.id.iv_avatar_arrow_left)).setRenderMode(RenderMode.HARDWARE);
        // Fallbacks: maxRadius 0 is replaced by 50 dp below, avatarSize keeps 65 px if its lookup
        // fails, and pk17Dp becomes 6 px when any lookup throws.
        int maxRadius = 0;
        int avatarSize = 65;
        int pk17Dp;
        try {
            maxRadius = (int) leftAvatarList.getContext().getResources().getDimension(R.dimen.wx_pk_50dp);
            avatarSize = (int) leftAvatarList.getContext().getResources().getDimension(R.dimen.wx_pk_100dp);
            pk17Dp = (int) leftAvatarList.getContext().getResources().getDimension(R.dimen.wx_pk_17_dp);
        } catch (Exception e) {
            e.printStackTrace();
            pk17Dp = 6;
        }
        if (maxRadius == 0) {
            maxRadius = DisplayUtils.dp2px(leftAvatarList.getContext(), 50.0F);
        }
        // Step between stacked avatars is half the maximum radius, e.g. a 100 px radius gives a 50
        // px step; the same value is used in the layout math below.
        final int distance = maxRadius / 2;
        // The left column is reversed so it grows as a mirror image of the right one.
        leftAvatarList.setReverse(true);
        rightAvatarList.setReverse(false);
        leftAvatarList.setStep(distance);
        rightAvatarList.setStep(distance);
        Log.d(TAG, "initPkResultView,step=" + distance);
        final int halfAvatarSize = avatarSize / 2;
        final int offset = pk17Dp;
        // Needs measured positions, so it runs on layout passes. It removes itself only after the
        // background is wider than one step, and it also removes itself if onDestroyView has
        // already set the label to null.
        rightAvatarBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (myGroupLabel == null) {
                    if (rightAvatarBg != null) {
                        rightAvatarBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
                int[] localLabels = new int[2];
                myGroupLabel.getLocationInWindow(localLabels);
                int[] arrowOffset = new int[2];
                rightArrowAnimation.getLocationInWindow(arrowOffset);
                int screenHeight = DisplayUtils.getScreenSize(rightAvatarBg.getContext())[1];
                // 计算箭头到屏幕底部的距离
                int arrowHeight = screenHeight - arrowOffset[1];
                // 计算要拉长的距离
                int bottomHeight = arrowHeight + offset + 2 * distance - screenHeight + localLabels[1];
                int viewWidth = rightAvatarBg.getWidth();
                if (viewWidth > distance) {
                    // Outer margin leaves room for two steps, e.g. width 160 and distance 50 give
                    // 60 px. The inner margin is |halfAvatarSize - distance|, e.g. |100 - 50| = 50
                    // px.
                    int margin = viewWidth - 2 * distance;

                    ConstraintLayout.LayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) leftAvatarList.getLayoutParams();
                    leftLayoutParams.leftMargin = margin;
                    leftLayoutParams.rightMargin = Math.abs(halfAvatarSize - distance);
                    // Only the left column's height is stretched, and it never drops below 110 px.
                    leftLayoutParams.height = Math.max(bottomHeight, 110);
                    leftAvatarList.setLayoutParams(leftLayoutParams);

                    ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) rightAvatarList.getLayoutParams();
                    rightLayoutParams.rightMargin = margin;
                    rightLayoutParams.leftMargin = Math.abs(halfAvatarSize - distance);
                    rightAvatarList.setLayoutParams(rightLayoutParams);
                    rightAvatarBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 初始化结果界面
     *
     * @param view
     */
    private void initResultViews(View view) {
        // Taking the click here keeps taps on the result screen from reaching views underneath it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "答题结果屏蔽其他点击事件");
            }
        });
        // Level-one devices get the static card bound into the image fields. Other devices get the
        // animated card bound into the Lottie fields. The group not chosen stays null, which is
        // why the setters check staticLayout or null.
        if (getWangXiaoConfig() != null && getWangXiaoConfig().isDeviceLevelOne()) {
            staticLayout = true;
            myResultStaticLayout = view.findViewById(R.id.cl_my_result_static);
            myResultStaticLayout.setVisibility(View.VISIBLE);
            bindStaticViews(myResultStaticLayout);
        } else {
            staticLayout = false;
            myResultLayout = view.findViewById(R.id.cl_my_result);
            myResultLayout.setVisibility(View.VISIBLE);
            bindMyResultViews(myResultLayout);
        }
        // The PK panel starts GONE; playResultAnimation or showPkResult makes it visible later.
        pkResultLayout = view.findViewById(R.id.cl_pk_result);
        bindPkViews(view);
        pkResultLayout.setVisibility(View.GONE);
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity, so callers check
     * it before use.
     */
    private WangXiaoActivity getWangXiaoActivity() {
        if (getActivity() instanceof WangXiaoActivity) {
            return (WangXiaoActivity) getActivity();
        }
        return null;
    }

    private WangXiaoConfig getWangXiaoConfig() {
        if (getActivity() instanceof WangXiaoBaseActivity) {
            return ((WangXiaoBaseActivity) getActivity()).config;
        }
        return null;
    }

    /**
     * Starts after 100 ms and then ticks every 10 ms on the main thread. Each tick moves at most
     * one pending result into an avatar list. The break right after the remove means the for-each
     * iterator is never advanced after the list changes.
     */
    private void startRotationRefresh() {
        Observable.interval(100, 10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long along) {
                        if (userResults != null) {
                            for (UserResultInfo userResultInfo : userResults) {
                                addUserResult(userResultInfo);
                                userResults.remove(userResultInfo);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        AppLogger.logExceptionWithTag(TAG, throwable, "rotationRefreshUserResult is error");
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Replaces any earlier interval, so calling loadArguments again does not
                        // leave two drains running.
                        if (rotationDisposable != null && !rotationDisposable.isDisposed()) {
                            rotationDisposable.dispose();
                        }
                        rotationDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks CountDownHelper for a 10,000 ms countdown that ticks every 400 ms, and each tick shows
     * at most one queued like.
     */
    private void startZanTimer() {
        zanTimer = new CountDownHelper();
        zanTimer.startCountDownWithInterval(10 * 1000, 400, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long aLong) {
                if (zanQueue != null) {
                    ZanEvent zanEvent = zanQueue.poll();
                    if (zanEvent != null) {
                        showZanItem(zanEvent.user, zanEvent.message);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 隐藏我的答题结果布局,点赞布局不隐藏
     */
    public void hideAllLayouts() {
        Log.d("wzp-hide", "hideAllLayoutWithoutZanList");
        if (getWangXiaoActivity() != null && bmgSoundId != 0) {
            getWangXiaoActivity().stopSound(bmgSoundId);
        }
        if (staticLayout) {
            // 添加Transition动画
            TransitionManager.beginDelayedTransition((ViewGroup) myResultStaticLayout.getParent(), new Fade());
            myResultStaticLayout.setVisibility(View.GONE);
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) myResultLayout.getParent(), new Fade());
            myResultLayout.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE, so the like list keeps its place while everything around it
        // disappears.
        setOtherChildrenVisible(false);
    }

    /**
     * pk界面的显示和动画
     */
    public void showPkResult() {
        if (leftGroup == null) {
            return;
        }
        pkResultLayout.setVisibility(View.VISIBLE);
        // Cleared so that a fade end arriving later does not call this a second time.
        pendingShowResult = false;
        if (isDetached()) {
            AppLogger.debugWithTag(TAG, "PkAnswerResultFragment is detached");
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof WangXiaoActivity) {
            List<PkResult> data = ((WangXiaoActivity) activity).getPkResults();
            if (data == null) {
                data = pkSummaryList;
            }
            if (data != null) {
                resultIconImage.setVisibility(View.VISIBLE);
                resultActionImage.setVisibility(View.VISIBLE);
                pkConfettiLayout.setVisibility(View.VISIBLE);
                PkResult leftResult = null;
                PkResult rightResult = null;
                // If the data holds more than one entry for a group id, the last one wins.
                for (PkResult pkResult : data) {
                    if (pkResult.group_id == leftGroup.id) {
                        leftResult = pkResult;
                    }
                    if (pkResult.group_id == rightGroup.id) {
                        rightResult = pkResult;
                    }
                }
                if (leftResult != null && rightResult != null) {
                    // From here on calculateGroupAverageScore stops, so avatars added later cannot
                    // overwrite these averages with locally computed ones.
                    scoreCalculated = true;
                    // 更新团队平均分
                    updateAverageScoreText(leftResult.score, rightResult.score);
                    AppLogger.debugWithTag(TAG, "showPkResult,leftAverageScore:" + leftResult.score + "--rightAverageScore:" + rightResult.score);
                    int iconId;
                    String soundName;
                    // Strictly lower means a loss with a cheer button, equal means a draw with a
                    // cheer button, anything else a win with a like button, e.g. 7.5 against 8.0
                    // is a loss.
                    if (leftResult.score < rightResult.score) {
                        iconId = R.drawable.wx_pk_icon_fail;
                        resultActionImage.setImageResource(R.drawable.wx_pk_result_dq_selector);
                        resultText = "打气";
                        soundName = "团队单轮PK结果-失败.mp3";
                    } else if (leftResult.score == rightResult.score) {
                        iconId = R.drawable.wx_pk_icon_draw;
                        resultActionImage.setImageResource(R.drawable.wx_pk_result_dq_selector);
                        resultText = "平局";
                        soundName = "团队单轮PK结果-平局.mp3";
                    } else {
                        iconId = R.drawable.wx_pk_icon_success;
                        resultActionImage.setImageResource(R.drawable.wx_pk_result_zan_selector);
                        resultText = "点赞";
                        soundName = "团队单轮PK结果-胜利.mp3";
                    }
                    // The button pulses until it is tapped or the fragment resets.
                    startPulseAnimation(resultActionImage);

                    // Click and long click do the same thing: send the message text, stop the
                    // pulse and hide the button, so each shown result can send only once from this
                    // button.
                    resultActionImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getWangXiaoActivity() != null) {
                                getWangXiaoActivity().sendRandomMessage(resultText);
                            }
                            if (pulseAnimator != null) {
                                pulseAnimator.cancel();
                            }
                            view.setVisibility(View.GONE);
                        }
                    });
                    resultActionImage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (getWangXiaoActivity() != null) {
                                getWangXiaoActivity().sendRandomMessage(resultText);
                            }
                            if (pulseAnimator != null) {
                                pulseAnimator.cancel();
                            }
                            view.setVisibility(View.GONE);
                            return true;
                        }
                    });
                    startZanTimer();
                    ImageLoader.into2(resultIconImage.getContext(), iconId, resultIconImage);

                    // Confetti only on a win. It waits for layout so the centre is based on a real
                    // size, and the listener removes itself after its first run.
                    if (iconId == R.drawable.wx_pk_icon_success) {  // 胜利，显示彩带
                        pkConfettiLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (pkConfettiLayout == null) {
                                    return;
                                }
                                showConfetti(pkConfettiLayout, pkConfettiLayout.getWidth() / 2, pkConfettiLayout.getHeight() / 2);
                                pkConfettiLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                    // Shrinks the icon from 3x to normal size over 500 ms around a point at half
                    // its width and 70% of its height; fillAfter keeps the final scale.
                    Animation animation = new ScaleAnimation(3, 1, 3, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
                    animation.setFillAfter(true);
                    animation.setDuration(500);
                    resultIconImage.setAnimation(animation);
                    resultIconImage.setVisibility(View.VISIBLE);
                    // Copied to a final local so the animation listener can play it when the scale
                    // starts.
                    final String sound = soundName;
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Log.d(TAG, "pk result icon anim start");
                            playSound(sound);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    AppLogger.debugWithTag(TAG, "leftPkResult or rightPkResult is null");
                }
            } else {
                AppLogger.debugWithTag(TAG, "pkSummaryData is null");
            }
        } else {
            AppLogger.debugWithTag(TAG, "getActivity() is not WangXiaoActivity");
        }
    }

    // 添加赞item的transaction
    private void initLayoutTransition() {
        layoutTransition = new LayoutTransition();
        // item被添加时候显示动画
        AnimatorSet in = new AnimatorSet();
        in.play(ObjectAnimator.ofFloat(null, "alpha", 0f, 1.0f));
        in.setDuration(300);
        layoutTransition.setAnimator(LayoutTransition.APPEARING, in);
        // item被移除时候显示动画
        AnimatorSet outSet = new AnimatorSet();
        outSet.play(ObjectAnimator.ofFloat(null, "alpha", 1.0f, 0f));
        outSet.setDuration(300);
        layoutTransition.setDuration(300);
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, outSet);

        layoutTransition.removeTransitionListener(transitionListener);
        layoutTransition.addTransitionListener(transitionListener);
    }


    /**
     * Creates a fragment and stores every argument through fillArguments.
     */
    public static PkAnswerResultFragment newInstance(Room.Group leftGroup, Room.Group rightGroup,
                                                     List<UserResultInfo> userResults, int answerState, String questionType, int resultType,
                                                     int score, int correctCount, int starCount) {
        PkAnswerResultFragment pkAnswerResultFragment = new PkAnswerResultFragment();
        fillArguments(pkAnswerResultFragment, leftGroup, rightGroup, userResults, answerState, questionType,
                resultType, score, correctCount, starCount);
        return pkAnswerResultFragment;
    }

    /**
     * An existing Bundle is cleared and refilled so no keys from the previous round remain.
     * setArguments can throw once the fragment's state is saved; that error is caught and logged,
     * and the edits made to an existing Bundle are already in place.
     */
    public static void fillArguments(PkAnswerResultFragment pkAnswerResultFragment, Room.Group leftGroup, Room.Group rightGroup,
                                     List<UserResultInfo> userResults, int answerState, String questionType, int resultType,
                                     int score, int correctCount, int starCount) {
        Bundle args;
        if (pkAnswerResultFragment.getArguments() != null) {
            args = pkAnswerResultFragment.getArguments();
            args.clear();
        } else {
            args = new Bundle();
        }
        args.putParcelable("leftGroup", leftGroup);
        args.putParcelable("rightGroup", rightGroup);
        // The cast requires userResults to be an ArrayList or null.
        args.putParcelableArrayList("userResultList", (ArrayList<? extends Parcelable>) userResults);
        args.putInt("resultState", answerState);
        args.putString("questionType", questionType);
        args.putInt("resultType", resultType);
        args.putInt("score", score);
        args.putInt("correctCount", correctCount);
        args.putInt("starCount", starCount);
        try {
            pkAnswerResultFragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logExceptionWithTag(TAG, e, "setArguments 时报错");
        }

    }

    /**
     * Reads groups and results, trims each team's avatars, seeds both count/sum pairs from the
     * full lists, moves the old resultState into previousResultState, and always starts the drain
     * interval.
     */
    private void loadArguments(View view) {
        stopped = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            leftGroup = arguments.getParcelable("leftGroup");
            rightGroup = arguments.getParcelable("rightGroup");
            userResults = arguments.getParcelableArrayList("userResultList");
            if (userResults == null) {
                userResults = new ArrayList<>();
            }

            if (leftGroup != null) {
                int leftGroupMember = 0;
                int rightGroupMember = 0;
                float leftGroupScore = 0;
                float rightGroupScore = 0;
                // Walks backwards so index-based reading is not shifted by removals. Every member
                // is still counted in the sums. After the third member of a team is visited, later
                // ones are removed unless they are me; e.g. five left members at indices 0 to 4
                // keep 4, 3 and 2, and drop 1 and 0.
                for (int i = userResults.size() - 1; i >= 0; i--) {
                    UserResultInfo userResultInfo = userResults.get(i);
                    if (userResultInfo.groupId == leftGroup.id) {
                        leftGroupMember++;
                        leftGroupScore += userResultInfo.score;
                        if (leftGroupMember > 3 && !userResultInfo.me) {
                            userResults.remove(userResultInfo);
                        }
                    } else {
                        rightGroupMember++;
                        rightGroupScore += userResultInfo.score;
                        if (rightGroupMember > 3 && !userResultInfo.me) {
                            userResults.remove(userResultInfo);
                        }
                    }
                }

                // Expects rightGroup to be set whenever leftGroup is.
                ImageLoader.into2(view.getContext(), leftGroup.img, leftAvatar);
                ImageLoader.into2(view.getContext(), rightGroup.img, rightAvatar);
                leftLabel.setText(leftGroup.name);
                rightLabel.setText(rightGroup.name);
                // Seeds the averages with every member's score, including the ones removed from
                // display.
                leftScoreEntry = new KeyValueEntity(leftGroupMember, leftGroupScore);
                rightScoreEntry = new KeyValueEntity(rightGroupMember, rightGroupScore);
            }
            previousResultState = resultState;
            resultState = arguments.getInt("resultState", -1);
            questionType = arguments.getString("questionType");
            resultType = arguments.getInt("resultType");
            score = arguments.getInt("score");
            correctCount = arguments.getInt("correctCount");
            starCount = arguments.getInt("starCount");
        }
        startRotationRefresh();
    }

    private void bindStaticViews(View view) {
        lightImage = view.findViewById(R.id.iv_light);
        boardImage = view.findViewById(R.id.iv_bg_board);
        minaImage = view.findViewById(R.id.iv_mina);
        starImage = view.findViewById(R.id.iv_star);
        ribbonImage = view.findViewById(R.id.iv_ribbon);
        textImage = view.findViewById(R.id.iv_text);
        confettiBgLayout = view.findViewById(R.id.fl_confetti_bg);
        goldLayout = view.findViewById(R.id.cl_gold);
        resultTipsText = view.findViewById(R.id.tv_result_tips);
        reviewTitleText = view.findViewById(R.id.tv_review_title);
        goldCountText = view.findViewById(R.id.tv_gold_count);
        goldLayout.setVisibility(View.INVISIBLE);
        goldCountText.setVisibility(View.GONE);
        resultTipsText.setVisibility(View.GONE);
        reviewTitleText.setVisibility(View.GONE);
    }

    /**
     * Reads join_pk_index from the stage content, which must be a JsonObject, and returns -1 when
     * the activity, the stage or the key is missing.
     */
    private int getJoinPkIndex() {
        if (getWangXiaoActivity() == null || getWangXiaoActivity().getStage() == null) {
            return -1;
        }
        JsonObject obj = (JsonObject) getWangXiaoActivity().getStage().content;
        if (obj != null && obj.has("join_pk_index")) {
            return obj.get("join_pk_index").getAsInt();
        }
        return -1;
    }

    /**
     * 计算左右两边平均成绩
     */
    private void calculateGroupAverageScore() {
        if (leftScoreEntry != null && rightScoreEntry != null && !scoreCalculated) {
            float leftSum = (Float) leftScoreEntry.value;
            float rightSum = (Float) rightScoreEntry.value;
            int leftCount = (Integer) leftScoreEntry.key;
            int rightCount = (Integer) rightScoreEntry.key;
            float leftAverageScore = leftCount == 0 ? 0.0f : leftSum / leftCount;
            float rightAverageScore = rightCount == 0 ? 0.0f : rightSum / rightCount;
            updateAverageScoreText(leftAverageScore, rightAverageScore);
            AppLogger.debugWithTag(TAG, "calculateGroupAverageScore,leftAverageScore:" + leftAverageScore + "--rightAverageScore:" + rightAverageScore);
        }
    }

    /**
     * 点赞列表
     *
     * @param user
     * @param name
     */
    private void showZanItem(Room.User user, String name) {
        AppLogger.logDebug("addUser: " + user);
        if (getWangXiaoActivity() == null) {
            return;
        }
        if (isRemoving() || isDetached() || !isAdded()) {
            return;
        }
        if (layoutTransition == null || transitionListener == null || layoutTransition.getTransitionListeners() == null || layoutTransition.getTransitionListeners().size() == 0) {
            return;
        }
        final View person = LayoutInflater.from(getActivity()).inflate(R.layout.layout_wx_zan_item, zanList, false);
        TextView nameText = person.findViewById(R.id.item_name);
        ImageView imageView = person.findViewById(R.id.item_head);
        nameText.setText(name);

        ImageLoader.loadCropCircle(getActivity(), imageView, user.head_img, R.color.hfx_card_normal_bg, R.color.hfx_card_normal_bg);
        // Starts transparent; the APPEARING animator fades it to full opacity, after which the
        // listener trims the list.
        person.setAlpha(0);
        zanList.addView(person);
        // 播放点赞声音
        getWangXiaoActivity().playSoundOnce("点赞".equals(resultText) ? "团队单轮PK结果-点赞_Vol3.mp3" : "团队单轮PK结果-打气.mp3");
    }

    /**
     * Applies to whichever light view is bound; the animated one takes priority.
     */
    private void setLightVisibility(boolean hasLight) {
        if (lightAnimation != null) {
            lightAnimation.setVisibility(hasLight ? View.VISIBLE : View.GONE);
        } else if (lightImage != null) {
            lightImage.setVisibility(hasLight ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps a mascot code from toMinaState to a drawable for the static card or an asset folder and
     * JSON file for the Lottie card. An unknown code such as -1 matches no case and leaves the
     * current mascot unchanged.
     */
    private void setMinaAnimation(int minaType) {
        int imageResId = 0;
        String imageFolder = "";
        String animationFile = "";

        switch (minaType) {
            case 0x10001:// 普通 答对了或有学分
                imageResId = R.drawable.wx_answer_mina_correct_ordinary;
                imageFolder = "answer_result/mina/correct/ordinary/images";
                animationFile = "answer_result/mina/correct/ordinary/mina_ordinary_correct.json";
                break;
            case 0x10002: // 普通 答错了或未答学分
                imageResId = R.drawable.wx_answer_mina_error_ordinary;
                imageFolder = "answer_result/mina/fault/ordinary/images";
                animationFile = "answer_result/mina/fault/ordinary/mina_ordinary_fault.json";
                break;
            case 0x10004:// 小牛 答对了或有学分
                imageResId = R.drawable.wx_answer_mina_correct_small_cow;
                imageFolder = "answer_result/mina/correct/smallcow/images";
                animationFile = "answer_result/mina/correct/smallcow/mina_smallcow_correct.json";
                break;
            case 0x10008:// 小牛 答错了或未答学分
                imageResId = R.drawable.wx_answer_mina_error_small_cow;
                imageFolder = "answer_result/mina/fault/smallcow/images";
                animationFile = "answer_result/mina/fault/smallcow/mina_small_cow_fault.json";
                break;
            case 0x10010: // 大牛 答对了或有学分
                imageResId = R.drawable.wx_answer_mina_correct_big_cow;
                imageFolder = "answer_result/mina/correct/bigcow/images";
                animationFile = "answer_result/mina/correct/bigcow/mina_bigcow_correct.json";
                break;
            case 0x10020: // 大牛 答错了或未答学分
                imageResId = R.drawable.wx_answer_mina_error_big_cow;
                imageFolder = "answer_result/mina/fault/bigcow/images";
                animationFile = "answer_result/mina/fault/bigcow/mina_big_cow_fault.json";
                break;
            case 0x10040: // 超神 答对了或有学分
                imageResId = R.drawable.wx_answer_mina_correct_godlike;
                imageFolder = "answer_result/mina/correct/godlike/images";
                animationFile = "answer_result/mina/correct/godlike/mina_godlike_correct.json";
                break;
            case 0x10080: // 超神 答错了或未答学分
                imageResId = R.drawable.wx_answer_mina_error_godlike;
                imageFolder = "answer_result/mina/fault/godlike/images";
                animationFile = "answer_result/mina/fault/godlike/mina_godlike_fault.json";
                break;
            case 0x10100: // 答题王者 答对了或有学分
                imageResId = R.drawable.wx_answer_mina_correct_king;
                imageFolder = "answer_result/mina/correct/king/images";
                animationFile = "answer_result/mina/correct/king/mina_king_correct.json";
                break;
            case 0x10200: // 答题王者 答错了或未答学分
                imageResId = R.drawable.wx_answer_mina_error_king;
                imageFolder = "answer_result/mina/fault/king/images";
                animationFile = "answer_result/mina/fault/king/mina_king_fault.json";
                break;
        }
        if (!staticLayout) {
            if (!TextUtils.isEmpty(imageFolder)) {
                minaAnimation.setImageAssetsFolder(imageFolder);
            }
            if (!TextUtils.isEmpty(animationFile)) {
                minaAnimation.setAnimation(animationFile);
            }
        } else {
            if (imageResId != 0) {
                minaImage.setImageResource(imageResId);
            }
        }
    }

    /**
     * Shows the star view and loads the image or animation for 0 to 3 stars; any other count
     * leaves the previous star asset.
     */
    private void setStarAnimation(int starCount) {
        if (!staticLayout) {
            starAnimation.setVisibility(View.VISIBLE);
        } else {
            starImage.setVisibility(View.VISIBLE);
        }
        switch (starCount) {
            case 0:
                if (!staticLayout) {
                    // 设置动画
                    starAnimation.setImageAssetsFolder("answer_result/star/none/images");
                    starAnimation.setAnimation("answer_result/star/none/star_none.json");
                } else {
                    starImage.setImageResource(R.drawable.wx_answer_0start);
                }
                break;
            case 1:
                if (!staticLayout) {
                    // 设置动画
                    starAnimation.setImageAssetsFolder("answer_result/star/one/images");
                    starAnimation.setAnimation("answer_result/star/one/star_one.json");
                } else {
                    starImage.setImageResource(R.drawable.wx_answer_1start);
                }
                break;
            case 2:
                if (!staticLayout) {
                    // 设置动画
                    starAnimation.setImageAssetsFolder("answer_result/star/two/images");
                    starAnimation.setAnimation("answer_result/star/two/star_two.json");
                } else {
                    starImage.setImageResource(R.drawable.wx_answer_2start);
                }
                break;
            case 3:
                if (!staticLayout) {
                    // 设置动画
                    starAnimation.setImageAssetsFolder("answer_result/star/three/images");
                    starAnimation.setAnimation("answer_result/star/three/star_three.json");
                } else {
                    starImage.setImageResource(R.drawable.wx_answer_3start);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Makes the bound card visible, then fills it by question type. Any other type leaves the card
     * visible with no content and never calls playResultAnimation, so the fade that reveals the PK
     * result does not run.
     */
    public void showResultForType(String questionType, int result, int score, int correctCount, int starCount) {
        if (staticLayout) {
            myResultStaticLayout.setVisibility(View.VISIBLE);
        } else {
            myResultLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(questionType, "选择题")) { // 选择题
            showSelectionResult(result, score, correctCount);
        } else if (TextUtils.equals(questionType, "口语评测题")) { // 口语评测题
            showExerciseResult(result, score, starCount, correctCount);
        }
    }

    /**
     * 改变答题结果显示
     *
     * @param answerResult
     */
    public void onResultStateChanged(int answerResult) {
        AppLogger.debugWithTag(TAG, "result_state：" + answerResult);
        switch (answerResult) {
            case 0: {// 作答完毕
                AppLogger.debugWithTag(TAG, "显示我的答题结果，questionType：" + questionType + "--resultType:" + resultType);
                showResultForType(questionType, resultType, score, correctCount, starCount);
                break;
            }
            case 2:// 作答结束
                if (previousResultState < 0) { // 之前不显示我的结果
                    int index = -1;
                    String tipText = "";
                    if (null != getWangXiaoActivity()) {
                        if (getWangXiaoActivity().getStage() != null) {
                            index = getWangXiaoActivity().getStage().index;
                        }
                        tipText = getWangXiaoActivity().getTipText();
                    }
                    AppLogger.debugWithTag(TAG, LessonHelper.format("未作答，当前场景index：%d,当前pk轮数：%s", index, tipText));
                    pendingShowResult = true;
                    showResultForType(questionType, resultType, score, correctCount, starCount);
                } else {
                    showPkResult();
                }
                break;
            default:
                break;
        }
        // Recorded for every value, including ignored ones, so the next state 2 sees that
        // something came before.
        previousResultState = answerResult;
    }

    /**
     * Adds the head image to the left or right avatar list by group id. The appearance sound waits
     * until the card's fade has ended. The averages are recomputed even for a null result.
     */
    public void addUserResult(UserResultInfo userResultInfo) {
        if (userResultInfo != null) {
            if (userResultInfo.groupId == leftGroup.id) {
                leftAvatarList.addView(userResultInfo.headImage, userResultInfo.result, userResultInfo.user_id);
            } else {
                rightAvatarList.addView(userResultInfo.headImage, userResultInfo.result, userResultInfo.user_id);
            }
            // 提示音,动画过后才能播放
            if (getWangXiaoActivity() != null && animationFinished) {
                getWangXiaoActivity().playSoundOnce("团队单轮PK结果-头像出现.mp3");
            }
        }
        // 一直刷新
        calculateGroupAverageScore();
    }

    /**
     * 显示选择类型的答题结果
     *
     * @param resultType
     */
    public void showSelectionResult(int resultType, int score, int correctCount) {
        if (starAnimation != null) {
            starAnimation.setVisibility(View.GONE);
        }
        if (starImage != null) {
            starImage.setVisibility(View.GONE);
        }
        showGoldAndTitle(resultType, score, correctCount);

        switch (resultType) {
            case 1: // 答对
                // 设置头部动画
                setLightVisibility(true);
                setConfettiVisible(true);
                if (!staticLayout) {
                    // 设置底部
                    boardAnimation.setImageAssetsFolder("answer_result/backgroud_board/correct/images");
                    boardAnimation.setAnimation("answer_result/backgroud_board/correct/backgroud_correct.json");
                    // 设置丝带
                    ribbonAnimation.setImageAssetsFolder("answer_result/ribbon/correct/images");
                    ribbonAnimation.setAnimation("answer_result/ribbon/correct/ribbon_correct.json");
                    // 设置文字
                    wordAnimation.setImageAssetsFolder("answer_result/word/correct/images");
                    wordAnimation.setAnimation("answer_result/word/correct/correct.json");
                } else {
                    boardImage.setImageResource(R.drawable.wx_answer_bg_correct);
                    ribbonImage.setImageResource(R.drawable.wx_answer_ribbon_orange);
                    textImage.setImageResource(R.drawable.wx_answer_text_correct);
                }
                break;
            case 2: // 部分答对
                // 设置头部动画
                setLightVisibility(true);
                setConfettiVisible(true);
                if (!staticLayout) {
                    // 设置底部
                    boardAnimation.setImageAssetsFolder("answer_result/backgroud_board/correct/images");
                    boardAnimation.setAnimation("answer_result/backgroud_board/correct/backgroud_correct.json");
                    // 设置丝带
                    ribbonAnimation.setImageAssetsFolder("answer_result/ribbon/correct/images");
                    ribbonAnimation.setAnimation("answer_result/ribbon/correct/ribbon_correct.json");
                    // 设置文字
                    wordAnimation.setImageAssetsFolder("answer_result/word/partly_correct/images");
                    wordAnimation.setAnimation("answer_result/word/partly_correct/partly_correct.json");
                } else {
                    boardImage.setImageResource(R.drawable.wx_answer_bg_correct);
                    ribbonImage.setImageResource(R.drawable.wx_answer_ribbon_orange);
                    textImage.setImageResource(R.drawable.wx_answer_text_partly_correct);
                }
                break;
            case 4:// 答错
                // 设置头部动画
                setLightVisibility(false);
                setConfettiVisible(false);
                if (!staticLayout) {
                    // 设置底部
                    boardAnimation.setImageAssetsFolder("answer_result/backgroud_board/fault/images");
                    boardAnimation.setAnimation("answer_result/backgroud_board/fault/backgroud_fault.json");
                    // 设置丝带
                    ribbonAnimation.setImageAssetsFolder("answer_result/ribbon/fault/images");
                    ribbonAnimation.setAnimation("answer_result/ribbon/fault/ribbon_fault.json");
                    // 设置文字
                    wordAnimation.setImageAssetsFolder("answer_result/word/fault/images");
                    wordAnimation.setAnimation("answer_result/word/fault/fault.json");
                } else {
                    boardImage.setImageResource(R.drawable.wx_answer_bg_error);
                    ribbonImage.setImageResource(R.drawable.wx_answer_ribbon_yellow);
                    textImage.setImageResource(R.drawable.wx_answer_text_error);
                }
                break;
            case 8:// 未答
                // 设置头部动画
                setLightVisibility(false);
                setConfettiVisible(false);
                if (!staticLayout) {
                    // 设置底部
                    boardAnimation.setImageAssetsFolder("answer_result/backgroud_board/fault/images");
                    boardAnimation.setAnimation("answer_result/backgroud_board/fault/backgroud_fault.json");
                    // 设置丝带
                    ribbonAnimation.setImageAssetsFolder("answer_result/ribbon/fault/images");
                    ribbonAnimation.setAnimation("answer_result/ribbon/fault/ribbon_fault.json");
                    // 设置文字
                    wordAnimation.setImageAssetsFolder("answer_result/word/no_answer/images");
                    wordAnimation.setAnimation("answer_result/word/no_answer/no_answer.json");
                } else {
                    boardImage.setImageResource(R.drawable.wx_answer_bg_error);
                    ribbonImage.setImageResource(R.drawable.wx_answer_ribbon_yellow);
                    textImage.setImageResource(R.drawable.wx_answer_text_no_answer);
                }
                break;
            default:
                break;
        }
        playResultAnimation(resultType);
    }

    // 格式化学分显示
    private void updateAverageScoreText(float leftScore, float rightScore) {
        leftScoreText.setText(DisplayUtils.format("平均学分 %s ", decimalFormat.format(leftScore)));
        rightScoreText.setText(DisplayUtils.format("%s 平均学分", decimalFormat.format(rightScore)));

        float sum = rightScore + leftScore;
        float leftPercent;
        if (sum != 0) {
            leftPercent = leftScore / sum;
        } else {
            leftPercent = 0.5f;
        }
        // BigDecimal with ROUND_HALF_UP rounds halves upward; the float's exact binary value is
        // what gets rounded.
        double setScale = new BigDecimal(leftPercent).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        pkView.setTargetPercent(setScale);
    }

    /**
     * 口语评测 答题结果。特点：有评分、有星级
     *
     * @param resultType
     */
    public void showExerciseResult(int resultType, int score, int starCount, int correctCount) {
        showGoldAndTitle(resultType, score, correctCount);

        setStarAnimation(starCount);
        switch (resultType) {
            case 8:// 未答
                // 设置头部动画
                setLightVisibility(false);
                setConfettiVisible(false);
                if (!staticLayout) {
                    // 设置底部
                    boardAnimation.setImageAssetsFolder("answer_result/backgroud_board/fault/images");
                    boardAnimation.setAnimation("answer_result/backgroud_board/fault/backgroud_fault.json");
                    // 设置丝带
                    ribbonAnimation.setImageAssetsFolder("answer_result/ribbon/fault/images");
                    ribbonAnimation.setAnimation("answer_result/ribbon/fault/ribbon_fault.json");
                    // 设置文字
                    wordAnimation.setImageAssetsFolder("answer_result/word/fault/images");
                    wordAnimation.setAnimation("answer_result/word/fault/fault.json");
                } else {
                    boardImage.setImageResource(R.drawable.wx_answer_bg_error);
                    ribbonImage.setImageResource(R.drawable.wx_answer_ribbon_yellow);
                    textImage.setImageResource(R.drawable.wx_answer_text_no_answer);
                }
                break;
            case 64:

                // 设置头部动画
                setLightVisibility(true);
                setConfettiVisible(true);
                if (!staticLayout) {
                    // 设置底部
                    boardAnimation.setImageAssetsFolder("answer_result/backgroud_board/correct/images");
                    boardAnimation.setAnimation("answer_result/backgroud_board/correct/backgroud_correct.json");
                    // 设置丝带
                    ribbonAnimation.setImageAssetsFolder("answer_result/ribbon/correct/images");
                    ribbonAnimation.setAnimation("answer_result/ribbon/correct/ribbon_correct.json");
                    // 设置文字
                    wordAnimation.setImageAssetsFolder("answer_result/word/good/images");
                    wordAnimation.setAnimation("answer_result/word/good/Good.json");
                } else {
                    boardImage.setImageResource(R.drawable.wx_answer_bg_correct);
                    ribbonImage.setImageResource(R.drawable.wx_answer_ribbon_orange);
                    textImage.setImageResource(R.drawable.wx_answer_text_good);
                }
                break;
            case 32:// 很好
                // 设置头部动画
                setLightVisibility(true);
                setConfettiVisible(true);
                if (!staticLayout) {
                    // 设置底部
                    boardAnimation.setImageAssetsFolder("answer_result/backgroud_board/correct/images");
                    boardAnimation.setAnimation("answer_result/backgroud_board/correct/backgroud_correct.json");
                    // 设置丝带
                    ribbonAnimation.setImageAssetsFolder("answer_result/ribbon/correct/images");
                    ribbonAnimation.setAnimation("answer_result/ribbon/correct/ribbon_correct.json");
                    // 设置文字
                    wordAnimation.setImageAssetsFolder("answer_result/word/great/images");
                    wordAnimation.setAnimation("answer_result/word/great/Great.json");
                } else {
                    boardImage.setImageResource(R.drawable.wx_answer_bg_correct);
                    ribbonImage.setImageResource(R.drawable.wx_answer_ribbon_orange);
                    textImage.setImageResource(R.drawable.wx_answer_text_great);
                }
                break;
            case 16: // 最棒
                // 设置头部动画
                setLightVisibility(true);
                setConfettiVisible(true);
                if (!staticLayout) {
                    // 设置底部
                    boardAnimation.setImageAssetsFolder("answer_result/backgroud_board/correct/images");
                    boardAnimation.setAnimation("answer_result/backgroud_board/correct/backgroud_correct.json");
                    // 设置丝带
                    ribbonAnimation.setImageAssetsFolder("answer_result/ribbon/correct/images");
                    ribbonAnimation.setAnimation("answer_result/ribbon/correct/ribbon_correct.json");
                    // 设置文字
                    wordAnimation.setImageAssetsFolder("answer_result/word/excellent/images");
                    wordAnimation.setAnimation("answer_result/word/excellent/Excellent.json");
                } else {
                    boardImage.setImageResource(R.drawable.wx_answer_bg_correct);
                    ribbonImage.setImageResource(R.drawable.wx_answer_ribbon_orange);
                    textImage.setImageResource(R.drawable.wx_answer_text_excellent);
                }
                break;
            case 128:// 加油
                // 设置头部动画
                setLightVisibility(false);
                setConfettiVisible(false);
                if (!staticLayout) {
                    // 设置底部
                    boardAnimation.setImageAssetsFolder("answer_result/backgroud_board/fault/images");
                    boardAnimation.setAnimation("answer_result/backgroud_board/fault/backgroud_fault.json");
                    // 设置丝带
                    ribbonAnimation.setImageAssetsFolder("answer_result/ribbon/fault/images");
                    ribbonAnimation.setAnimation("answer_result/ribbon/fault/ribbon_fault.json");
                    // 设置文字
                    wordAnimation.setImageAssetsFolder("answer_result/word/fighting/images");
                    wordAnimation.setAnimation("answer_result/word/fighting/Fighting.json");
                } else {
                    boardImage.setImageResource(R.drawable.wx_answer_bg_error);
                    ribbonImage.setImageResource(R.drawable.wx_answer_ribbon_yellow);
                    textImage.setImageResource(R.drawable.wx_answer_text_fighting);
                }
                break;
            default:
                break;
        }
        playResultAnimation(resultType);
    }

    /**
     * Used only by the static card. After 1 s it fades the card out over 500 ms following a 1.5 s
     * delay. The fade end shows a pending PK result, marks the card animation finished so avatar
     * sounds may play, starts the background track and, during a replay, hides the interrupt
     * panel.
     */
    private void delayHideMyResult() {
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long along) {
                        // 添加Transition动画
                        Fade fade = new Fade();
                        fade.setDuration(500).setStartDelay(1500);
                        fade.addListener(new TransitionListenerAdapter() {
                            @Override
                            public void onTransitionEnd(Transition transition) {
                                super.onTransitionEnd(transition);
                                if (pendingShowResult) {
                                    showPkResult();
                                }
                                animationFinished = true;
                                if (getWangXiaoActivity() != null) {
                                    bmgSoundId = getWangXiaoActivity().playSoundAndGetId("团队单轮PK结果-BMG.mp3", 0);
                                }
                                if (getActivity() instanceof ReviewActivity) {
                                    ((ReviewActivity) getActivity()).hideInterruptPanel();
                                }
                            }
                        });
                        TransitionManager.beginDelayedTransition((ViewGroup) myResultStaticLayout.getParent(), fade);
                        myResultStaticLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        AppLogger.logExceptionWithTag(TAG, throwable, "delayMyResultStaticAnim is error");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Replaces any earlier delay so only one hide is scheduled at a time.
                        if (delayDisposable != null && !delayDisposable.isDisposed()) {
                            delayDisposable.dispose();
                        }
                        delayDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * For the Lottie card, the mascot's listener reveals gold or title, plays the result sound and
     * fades in the PK panel when the animation starts, then fades the card out when it ends; all
     * six layers start together. For the static card the same reveal runs after the next layout,
     * the PK panel is always shown, and delayHideMyResult hides the card.
     */
    private void playResultAnimation(final int resultType) {
        // 播放动画
        if (!staticLayout) {
            minaAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // 添加Transition动画
                    Fade fade = new Fade();
                    fade.setDuration(500).setStartDelay(1500);
                    fade.addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(Transition transition) {
                            super.onTransitionEnd(transition);
                            if (pendingShowResult) {
                                showPkResult();
                            }
                            animationFinished = true;
                            if (getWangXiaoActivity() != null) {
                                bmgSoundId = getWangXiaoActivity().playSoundAndGetId("团队单轮PK结果-BMG.mp3", 0);
                            }
                            if (getActivity() instanceof ReviewActivity) {
                                ((ReviewActivity) getActivity()).hideInterruptPanel();
                            }
                        }
                    });
                    // The end handling matches delayHideMyResult, so both kinds of card lead to
                    // the PK result in the same way.
                    TransitionManager.beginDelayedTransition((ViewGroup) myResultLayout.getParent(), fade);
                    myResultLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    TransitionManager.beginDelayedTransition(myResultLayout, new Fade().setDuration(300).setStartDelay(300));
                    if (getActivity() instanceof ReviewActivity) {
                        reviewTitleText.setVisibility(View.VISIBLE);
                    } else {
                        goldLayout.setVisibility(View.VISIBLE);
                        goldCountText.setVisibility(View.VISIBLE);
                        // The tips line is shown only when the gold text has content.
                        if (!TextUtils.isEmpty(goldCountText.getText())) {
                            resultTipsText.setVisibility(View.VISIBLE);
                        }
                    }
                    playResultSound(resultType);
                    if (leftGroup != null) {
                        // 添加Transition动画
                        TransitionManager.beginDelayedTransition((ViewGroup) pkResultLayout.getParent(), new Fade().setDuration(500).setStartDelay(500));
                        pkResultLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            lightAnimation.playAnimation();
            boardAnimation.playAnimation();
            minaAnimation.playAnimation();
            starAnimation.playAnimation();
            ribbonAnimation.playAnimation();
            wordAnimation.playAnimation();
        } else {
            myResultStaticLayout.post(new Runnable() {
                @Override
                public void run() {
                    TransitionManager.beginDelayedTransition(myResultStaticLayout, new Fade().setDuration(300).setStartDelay(300));
                    if (getActivity() instanceof ReviewActivity) {
                        reviewTitleText.setVisibility(View.VISIBLE);
                    } else {
                        goldLayout.setVisibility(View.VISIBLE);
                        goldCountText.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(goldCountText.getText())) {
                            resultTipsText.setVisibility(View.VISIBLE);
                        }
                    }
                    playResultSound(resultType);

                    // 添加Transition动画
                    TransitionManager.beginDelayedTransition((ViewGroup) pkResultLayout.getParent(), new Fade().setDuration(500).setStartDelay(500));
                    pkResultLayout.setVisibility(View.VISIBLE);
                    // 延时隐藏我的答题结果
                    delayHideMyResult();
                }
            });
        }
    }

    /**
     * 播放不同的结果语音
     *
     * @param resultType
     */
    private void playResultSound(int resultType) {
        switch (resultType) {
            case 1:// 答对
                if (getWangXiaoActivity() != null) {
                    int lastCorrectIndex = getWangXiaoActivity().getLastCorrectIndex();
                    // 本轮答对 && 中间是否答错过
                    if (getJoinPkIndex() - lastCorrectIndex == 1 && lastCorrectIndex != -1) {
                        playSound("答题结果-选择题-又对啦.mp3");
                    } else {
                        playSound("答题结果-选择题-答对啦.mp3");
                    }
                    getWangXiaoActivity().logCorrectIndex();
                } else {
                    playSound("答题结果-选择题-答对啦.mp3");
                }
                break;
            case 4://答错
                if (new Random().nextInt(2) == 0) {
                    playSound("答题结果-选择题-下次努力.mp3");
                } else {
                    playSound("答题结果-选择题-答错啦.mp3");
                }
                break;
            case 8://未答
                if (getActivity() instanceof ReviewActivity) {
                    playSound("回放答题结果-选择题-未作答没学分.mp3");
                } else {
                    playSound("答题结果-选择题-未作答没学分.mp3");
                }
                break;
            case 64:
                playSound("答题结果-口语评测-Good.mp3");
                break;
            case 32:
                playSound("答题结果-口语评测-Great.mp3");
                break;
            case 16:
                playSound("答题结果-口语评测-Excellent.mp3");
                break;
            case 128: {// 加油
                playSound("答题结果-口语评测-Fighting.mp3");
                break;
            }
            default:
                break;
        }
    }

    /**
     * 显示金币和称号
     *
     * @param result
     * @param score
     * @param woolCount 累计答对个数
     */
    private void showGoldAndTitle(int result, int score, int woolCount) {
        goldCountText.setText("+" + score);
        String title;
        if (result != 1 && result != 16 && result != 32 && result != 64) {
            title = "普通";
            setTipText("继续加油"); // 加油动画
        } else {
            // The title needs an exact count, so 12 correct gives the "answered 12" tip, while the
            // range check below still gives the mascot the 10-to-14 tier.
            if (woolCount == 5) {
                title = "小牛";
            } else if (woolCount == 10) {
                title = "大牛";
            } else if (woolCount == 15) {
                title = "超神";
            } else if (woolCount == 20) {
                title = "答题王者";
            } else {
                title = "普通";
            }
            // 普通称号显示已答对X题，否则显示获得的称号
            if (TextUtils.equals(title, "普通")) {
                setTipText(DisplayUtils.format("已答对%d题", woolCount));// 普通
            } else {
                String head = "恭喜你获得“%s”称号";
                String controlText = DisplayUtils.format(head, title);
                try {
                    //2.兼容性写法
                    SpannableString content = new SpannableString(controlText);
                    //1.设置前景色
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFFFED2A);
                    // 称号在文字中的开始位置
                    int preLength = head.substring(0, head.indexOf("%s")).length();
                    content.setSpan(foregroundColorSpan, preLength, preLength + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 设置字体大小
                    float textSize = 18f;
                    if (getContext() != null && getContext().getResources() != null) {
                        textSize = getContext().getResources().getDimension(R.dimen.wx_pk_20sp);
                    }
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) textSize, false);
                    content.setSpan(sizeSpan, preLength, preLength + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setTipText(content);// 称号动画
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    setTipText(controlText);
                }
            }
        }
        // 刷新宝宝形象
        if (woolCount >= 5 && woolCount < 10) {
            title = "小牛";
        } else if (woolCount >= 10 && woolCount < 15) {
            title = "大牛";
        } else if (woolCount >= 15 && woolCount < 20) {
            title = "超神";
        } else if (woolCount >= 20) {
            title = "答题王者";
        } else {
            title = "普通";
        }
        setMinaAnimation(toMinaState(title, result));// 宝宝形象
    }

    /**
     * Shows or hides the confetti layer. When shown, it waits for layout and then fires from the
     * layer's x, a third of its height below its y. The listener removes itself after one run.
     */
    private void setConfettiVisible(boolean hasConfetti) {
        confettiBgLayout.setVisibility(hasConfetti ? View.VISIBLE : View.GONE);
        if (confettiBgLayout != null && hasConfetti) {
            confettiBgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (confettiBgLayout == null) {
                        return;
                    }
                    int centerX = (int) confettiBgLayout.getX();
                    // 设置到上面
                    int centerY = (int) (confettiBgLayout.getY() + confettiBgLayout.getHeight() / 3);
                    showConfetti(confettiBgLayout, centerX, centerY);
                    confettiBgLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Each title maps to two codes: one for results 1, 2, 16, 32 and 64, one for every other
     * result. An unknown title returns -1, which setMinaAnimation ignores. Code 2 is treated as
     * correct here, while showGoldAndTitle treats it as not correct.
     */
    private int toMinaState(String titleName, int result) {
        // 普通
        if (TextUtils.equals(titleName, "普通")) {
            int state;
            switch (result) {
                case 1:
                case 2:
                case 16:
                case 32:
                case 64:
                    state = 0x10001; // 答对或者有学分
                    break;
                default:
                    // 答错或者没学分
                    state = 0x10002;
                    break;
            }
            return state;
        } else if (TextUtils.equals(titleName, "小牛")) {
            int state;
            switch (result) {
                case 1:
                case 2:
                case 16:
                case 32:
                case 64:
                    state = 0x10004; // 答对或者有学分
                    break;
                default:
                    // 答错或者没学分
                    state = 0x10008;
                    break;
            }
            return state;
        } else if (TextUtils.equals(titleName, "大牛")) {
            int state;
            switch (result) {
                case 1:
                case 2:
                case 16:
                case 32:
                case 64:
                    state = 0x10010; // 答对或者有学分
                    break;
                default:
                    // 答错或者没学分
                    state = 0x10020;
                    break;
            }
            return state;
        } else if (TextUtils.equals(titleName, "超神")) {
            int state;
            switch (result) {
                case 1:
                case 2:
                case 16:
                case 32:
                case 64:
                    state = 0x10040; // 答对或者有学分
                    break;
                default:
                    // 答错或者没学分
                    state = 0x10080;
                    break;
            }
            return state;
        } else if (TextUtils.equals(titleName, "答题王者")) {
            int state;
            switch (result) {
                case 1:
                case 2:
                case 16:
                case 32:
                case 64:
                    state = 0x10100; // 答对或者有学分
                    break;
                default:
                    // 答错或者没学分
                    state = 0x10200;
                    break;
            }
            return state;
        }
        return -1;
    }

    /**
     * 设置提示语
     *
     * @param formatMessage
     */
    private void setTipText(CharSequence formatMessage) {
        if (TextUtils.isEmpty(formatMessage)) {
            resultTipsText.setText("");
        } else {
            resultTipsText.setText(formatMessage);
        }
    }

    /**
     * The cast requires the host to be a WangXiaoBaseActivity; when the fragment is detached, or
     * the file name is empty, nothing plays.
     */
    private void playSound(String fileName) {
        WangXiaoBaseActivity activity = (WangXiaoBaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(fileName)) {
            activity.playSoundOnce(fileName);
        }
    }

    /**
     * 在指定位置播放彩带动画
     */
    private void showConfetti(ViewGroup parent, int centerX, int topY) {
        final List<Bitmap> bitmapArr = new ArrayList<Bitmap>();
        Bitmap bitmap1 = null;
        Bitmap bitmap2 = null;
        Bitmap bitmap3 = null;
        Bitmap bitmap4 = null;
        Bitmap bitmap5 = null;
        Bitmap bitmap6 = null;
        Bitmap bitmap7 = null;
        Bitmap bitmap8 = null;
        BitmapFactory.Options option = new BitmapFactory.Options();
        // 每个像素占用的字节数从原来ARGB_8888的4个字节换为RGB_565的2个字节，使Bitmap对象能够更少地的占用内存
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_01, option);
        bitmapArr.add(bitmap1);
        bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_02, option);
        bitmapArr.add(bitmap2);
        bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_03, option);
        bitmapArr.add(bitmap3);
        bitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_04, option);
        bitmapArr.add(bitmap4);
        bitmap5 = BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_05, option);
        bitmapArr.add(bitmap5);
        bitmap6 = BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_06, option);
        bitmapArr.add(bitmap6);
        bitmap7 = BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_07, option);
        bitmapArr.add(bitmap7);
        bitmap8 = BitmapFactory.decodeResource(getResources(), R.drawable.wx_race_fragment_08, option);
        bitmapArr.add(bitmap8);
        int defaultVelocity = getResources().getDimensionPixelOffset(R.dimen.default_velocity_fast);
        final ConfettiSource confettiSource = new ConfettiSource(centerX, topY);
        ConfettiManager confettiManager = new ConfettiManager(getContext(),
                new ConfettoGenerator() {
                    @Override
                    public Confetto generateConfetto(Random random) {
                        return new BitmapConfetto(bitmapArr.get(random.nextInt(bitmapArr.size())));
                    }
                }, confettiSource, parent);
        float velocity = defaultVelocity;
        confettiManager.setVelocityX(0.0F, velocity).setVelocityY(0.0F, velocity).enableFadeOut(Utils.getDefaultAlphaInterpolator()).
                setInitialRotation(180, 180).setRotationalAcceleration(360.0F, 180.0F).setTargetRotationalVelocity(360.0F).setNumInitialCount(5).setEmissionDuration(1000L).setEmissionRate(200.0F).animate();
    }

    /**
     * 设置布局中除了点赞布局以外所有子控件的显示状态
     *
     * @param visible true显示  false隐藏
     */
    private void setOtherChildrenVisible(boolean visible) {
        if (pkResultLayout == null || zanList == null) {
            return;
        }
        int childCount = pkResultLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = pkResultLayout.getChildAt(i);
            if (v != null && v.getId() != zanList.getId()) {
                v.clearAnimation();
                v.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 给View加一个缩放闪动的动画
     *
     * @param view
     */
    private void startPulseAnimation(View view) {
        if (view == null) {
            return;
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f);
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.setDuration(500);
        pulseAnimator.start();
    }

    /**
     * Set to the like, cheer or draw text in showPkResult. The button sends it, and showZanItem
     * compares it with the like text to pick the sound. It is null until the first PK result, so
     * that case gets the cheer sound.
     */
    private String resultText;
}
