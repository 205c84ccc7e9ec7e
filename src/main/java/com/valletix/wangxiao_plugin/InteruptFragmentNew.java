/*
 * Runs a timed two-group quiz round: it slides in the exercise area, timer and a panel of both
 * groups' avatars, steps through the exercise list and scores each answer, using the speech
 * evaluation engine for 朗读题 items. EventBus events drive the shared state: NewEnterEvent adds
 * living users to a side, and FinishExerciseEvent covers a user's avatar with a result badge and
 * feeds the per-group result lists. When the local user finishes, a panel with score, time, medal
 * and group progress replaces the exercises. Stage ticks drive the countdown and the result view
 * built by showPkResult, and one-time flags keep each step from running twice.
 */
package com.valletix.wangxiao_plugin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.airbnb.lottie.LottieAnimationView;
import com.valletix.wangxiao_base.HeadGridView;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.jalrorix.wangxiao.CdnReporter;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.GroupPkView;
import com.jalrorix.wangxiao.PkResultView;
import com.jalrorix.wangxiao.StagePanel;
import com.jalrorix.wangxiao.InterruptResultView;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.UserResultInfo;
import com.jalrorix.wangxiao.event.FinishExerciseEvent;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.view.JumpingSizeSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.chivox.EvalResult;
import support.namibox.commonlib.event.AudioSubmit;
import support.namibox.commonlib.view.CircleImageView;
import support.jalrorix.interact.view.LabelView;
import support.jalrorix.tools.BusPoster;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.util.LocaleUtil;
import support.namibox.util.AnswerCache;
import support.namibox.util.SpanBuilder;
import support.namibox.util.DisplayUtils;

import lib.common.text.SpanTextBuilder;
import lib.common.text.span.SpanStyle;

public class InteruptFragmentNew extends
        BaseExerciseFragmentNew {
    private ViewGroup rootView;
    private ViewStub resultStub;
    private ScrollView exerciseScrollView;
    /**
     * Set by the first showExercise call; later calls, from the transition end or a countdown,
     * return early.
     */
    private boolean exerciseShow;
    /**
     * Set once the finish panel is built; it blocks a second build, and in handleEvent it switches
     * on result sounds for other users' finishes.
     */
    private boolean isFinished;

    protected View rightPanel;
    protected View timerBg;
    /**
     * Resolved once by getTopGroup: the local user's group when it is the room's second group,
     * else the first; bottomGroup is the other of the first two.
     */
    private Room.Group topGroup;
    private Room.Group bottomGroup;
    /**
     * Living members per side, sorted in showRightPanel and appended by join and finish events; a
     * user's index in this list is their avatar slot in the matching HeadGridView.
     */
    private List<Room.User> topUsers = new ArrayList<>();
    private List<Room.User> bottomUsers = new ArrayList<>();
    /**
     * Members of each side who have finished; their sizes feed the 已完成 count text, and each user
     * is added at most once.
     */
    private List<Room.User> topFinishUsers = new ArrayList<>();
    private List<Room.User> bottomFinishUsers = new ArrayList<>();

    protected ImageView interuptGroup1Head;
    protected LabelView interuptGroup1Title;
    protected LabelView interuptGroup1Number;
    protected HeadGridView interuptGroup1;
    private TextView interuptTimerView;
    private View interuptTimerIcon;
    protected ImageView interuptGroup2Head;
    protected LabelView interuptGroup2Title;
    protected LabelView interuptGroup2Number;
    protected HeadGridView interuptGroup2;
    protected ImageView interuptVs;
    private LabelView interuptTitleView;
    private View interruptContentLayout;

    private List<Exercise> exerciseList;
    private int currentIndex = 0;
    /**
     * Latest non-exception speech evaluation result; resetExercise clears it, and submitAudioScore
     * does nothing while it is null.
     */
    private EvalResult evalResult;
    private boolean animShowed;
    private ProgressBar leftProgressBar;
    private TextView leftProgress;
    private GridView leftHeaderGrid;
    private HeaderGridAdapter leftHeaderAdapter;
    private ProgressBar rightProgressBar;
    private TextView rightProgress;
    private GridView rightHeaderGrid;
    private HeaderGridAdapter rightHeaderAdapter;
    /**
     * Travel distance for the +N labels in pixels: bar width minus label width, measured after
     * layout. It stays 0 until then, and updateGroupProgress skips animating while it is 0.
     */
    private int progressBarWidth;
    /**
     * Current label offsets, saved on each animation update so the next animation starts where the
     * previous one stopped.
     */
    private float leftTranslationX;
    private float rightTranslationX;
    private LottieAnimationView lottieAnimationView;
    private TextView tvScoreValue;
    private TextView tvTime;
    TextView tvConsumeTime;
    private StagePanel resultHelper;
    private boolean isResultFinished;
    /**
     * Result entries per side in arrival order. The grid adapters hold these same list objects, so
     * an entry added here is what getView shows at that position.
     */
    private List<UserResultInfo> myGroupResultInfos = new ArrayList<>();
    private List<UserResultInfo> elseGroupResultInfos = new ArrayList<>();
    private LabelView tvMedal;
    private String seconds;
    private int serverResult = -1;
    /**
     * Counts startAudioScore calls across the whole fragment and is sent with each AudioSubmit
     * event.
     */
    private int recodeTimes = 0;

    /**
     * Caches the child views of one result-grid cell and stores itself as the cell's tag, so
     * getView and updateUserResultInfo can get it back from a recycled or visible cell.
     */
    class HeaderHolder {
        ImageView ivHeader;
        ImageView ivHeaderBg;
        ImageView ivMe;
        LottieAnimationView ivCorrect;

        HeaderHolder(View itemHeaderView) {
            ivHeader = itemHeaderView.findViewById(R.id.ivHeader);
            ivHeaderBg = itemHeaderView.findViewById(R.id.ivHeaderBg);
            ivCorrect = itemHeaderView.findViewById(R.id.resultAV);
            ivMe = itemHeaderView.findViewById(R.id.ivMe);
            itemHeaderView.setTag(this);
        }

        /**
         * The side decides the frame image, and a null entry leaves the cell with only its frame.
         * For a user, the avatar stays hidden until the image loads, then scales in from 0 to 1
         * over 200 ms. A one-shot badge plays: the error animation for result 1, the correct one
         * for result 0 and for partial result 2.
         */
        void bindData(UserResultInfo who, boolean defaultStyle) {
            if (defaultStyle) {
                ivHeaderBg.setImageResource(R.drawable.wx_header_left_bg);
            } else {
                ivHeaderBg.setImageResource(R.drawable.wx_header_right_bg);
            }
            if (who == null) {
                return;
            }
            ivMe.setVisibility(who.me ? View.VISIBLE : View.INVISIBLE);
            ivHeader.setVisibility(View.INVISIBLE);
            ImageLoader.loadBitmap(
                    ivHeader.getContext(),
                    who.headImage,
                    R.drawable.wx_default_icon,
                    R.drawable.wx_default_icon,
                    false,
                    4,
                    new ImageLoader.BitmapCallback() {
                        @Override
                        public void onResourceReady(Bitmap bitmap) {
                            ivHeader.setImageBitmap(bitmap);
                            ivHeader.setVisibility(View.VISIBLE);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.setInterpolator(new LinearInterpolator());
                            List<Animator> animatorList = new ArrayList<>();
                            ObjectAnimator animator = ObjectAnimator.ofFloat(ivHeader, "scaleX", 0, 1);
                            ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivHeader, "scaleY", 0, 1);
                            animatorList.add(animator);
                            animatorList.add(animator2);

                            animatorSet.playTogether(animatorList);
                            animatorSet.setDuration(200);
                            animatorSet.start();
                        }
                    });
            if (who.result == 1) {
                ivCorrect.setAnimation("result_error.json");
                ivCorrect.setImageAssetsFolder("result_error_images");
            } else {
                ivCorrect.setAnimation("result_correct.json");
                ivCorrect.setImageAssetsFolder("result_correct_images");
            }
            ivCorrect.setRepeatCount(0);
            ivCorrect.playAnimation();
        }
    }

    /**
     * True only when the content is more than 50 dp taller than the scroll view. Example: view 800
     * px, child 900 px, 50 dp = 100 px at density 2, so 800 < 800 is false and there is no
     * auto-scroll. An empty scroll view returns false.
     */
    private boolean canScroll() {
        View child = exerciseScrollView.getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            return exerciseScrollView.getHeight() < childHeight - DisplayUtils.dp2px(activity, 50);
        }

        return false;
    }

    /**
     * Builds the finish panel at most once, and only while the activity and the exercise layout
     * exist.
     */
    private void showFinishLayout() {
        if (activity == null || isFinished || exerciseLayout == null) {
            return;
        }
        isFinished = true;

        // 解析成一个独立的 View
        ViewGroup refView = addResultView(R.layout.layout_wx_interupt_finish_exercises_new);

        ImageView iv = refView.findViewById(R.id.iv_bg);
        ImageLoader.into2(refView.getContext(), R.drawable.wx_interrupt_result_bg, iv);

        lottieAnimationView = refView.findViewById(R.id.ivResult);
        tvScoreValue = refView.findViewById(R.id.tvScoreValue);
        tvTime = refView.findViewById(R.id.tvTime);
        tvMedal = refView.findViewById(R.id.tvMedal);

        TextView tvMyScore = refView.findViewById(R.id.tvMyScore);
        tvMyScore.setText(LessonHelper.format("我的%s", getScoreUnit));
        // Without a server score the local average is shown, using integer division: totalScore
        // 250 over 3 exercises gives 83.
        myScore = myScore == -1 ? totalScore / exerciseList.size() : myScore;
        LogUtil.logInfoTagged("InteruptFragmentNew", "totalScore = " + totalScore + ", count = " + exerciseList.size() + ", score = " + myScore);
        SpanTextBuilder tvScoreValueBuilder = new SpanTextBuilder(activity, tvScoreValue);
        tvScoreValueBuilder.appendText(String.valueOf(myScore))
                .appendUnit(new SpanStyle(scoreUnit, 0xFFFFD304, 16).toUnit());
        tvScoreValue.setText(tvScoreValueBuilder.build());

        CircleImageView header1 = refView.findViewById(R.id.header1);
        ImageLoader.into2(activity, topGroup.img, header1);

        CircleImageView header2 = refView.findViewById(R.id.header2);
        ImageLoader.into2(activity, bottomGroup.img, header2);

        ((TextView) refView.findViewById(R.id.groupName1)).setText(LocaleUtil.toEnglishName(topGroup.name));
        ((TextView) refView.findViewById(R.id.groupName2)).setText(LocaleUtil.toEnglishName(bottomGroup.name));

        leftProgressBar = refView.findViewById(R.id.leftProgressBar);
        // Max 900 pairs with the nine-slot grid, so each finished member is worth 100 progress
        // units.
        leftProgressBar.setMax(900);
        rightProgressBar = refView.findViewById(R.id.rightProgressBar);
        rightProgressBar.setMax(900);
        // Runs once after the first layout, when widths are known; leftProgress is assigned below
        // but before this callback fires. Removing the listener first keeps later layouts from
        // restarting the animation.
        leftProgressBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                leftProgressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                progressBarWidth = leftProgressBar.getWidth() - leftProgress.getWidth();
                updateGroupProgress();
            }
        });
        leftProgress = refView.findViewById(R.id.leftProgress);
        leftProgress.setText(DisplayUtils.format("+%d", myGroupResultInfos.size()));
        rightProgress = refView.findViewById(R.id.rightProgress);
        rightProgress.setText(DisplayUtils.format("+%d", elseGroupResultInfos.size()));

        leftHeaderGrid = refView.findViewById(R.id.leftHeaderGrid);
        // true selects the left frame style for the top-group side. Both adapters share the result
        // lists, so later additions appear on redraw.
        leftHeaderAdapter = new HeaderGridAdapter(true);
        leftHeaderAdapter.setUserResultInfos(myGroupResultInfos);

        ImageView ivMyGroup = refView.findViewById(R.id.ivMyGroup);
        if (activity.config.isObserverMode()) {
            ivMyGroup.setVisibility(View.GONE);
        }

        leftHeaderGrid.setAdapter(leftHeaderAdapter);
        rightHeaderGrid = refView.findViewById(R.id.rightHeaderGrid);
        rightHeaderAdapter = new HeaderGridAdapter(false);
        rightHeaderAdapter.setUserResultInfos(elseGroupResultInfos);
        rightHeaderGrid.setAdapter(rightHeaderAdapter);

        // Spacing and cell size come from the measured grid width. Example: a width of 600 px
        // gives horizontal spacing 30, vertical spacing 15 and square cells of (600 - 60) / 3 =
        // 180 px, three per row.
        leftHeaderGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                leftHeaderGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int horizontalSpace = leftHeaderGrid.getWidth() / 20;
                int verticalSpace = horizontalSpace / 2;

                leftHeaderGrid.setHorizontalSpacing(horizontalSpace);
                leftHeaderGrid.setVerticalSpacing(verticalSpace);

                rightHeaderGrid.setHorizontalSpacing(horizontalSpace);
                rightHeaderGrid.setVerticalSpacing(verticalSpace);

                int width = (leftHeaderGrid.getWidth() - horizontalSpace * 2) / 3;
                leftHeaderAdapter.setItemSize(width);
                rightHeaderAdapter.setItemSize(width);
            }
        });

        // Fixes the panel height to the scroll view's inner height, so the panel fills the visible
        // area instead of sizing to its content.
        int contentHeight = exerciseScrollView.getHeight() - exerciseScrollView.getPaddingTop() - exerciseScrollView.getPaddingBottom();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        refView.setLayoutParams(lp);

        activity.playSoundOnce("03热身PK-答题完毕.mp3");

        TransitionSet resultTransition = new TransitionSet();
        resultTransition.addTransition(new Slide(Gravity.TOP).addTarget(refView));
        resultTransition.setDuration(300);
        // The delayed transition must begin before the children are swapped, so the framework
        // records the old state and slides the new panel in from the top over 300 ms.
        TransitionManager.beginDelayedTransition(getExerciseLayout(), resultTransition);
        getExerciseLayout().removeAllViews();
        getExerciseLayout().addView(refView);

        // 完成事件可能早于此处到达，此时需要显示相关数据
        showMyResult();
    }

    /**
     * Refreshes the +N counts, then animates each label and bar toward size / 9 of the travel
     * width, capped at the full width. Example: width 450 and 3 results give a target of 150 px, a
     * duration of (150 - 0) * 3 = 450 ms and bar progress 150 * 900 / 450 = 300. A fourth result
     * later moves the label from 150 to 200 in 150 ms.
     */
    private void updateGroupProgress() {
        // Before the finish panel exists there is nothing to update; results still collect in the
        // lists.
        if (leftProgressBar == null) {
            return;
        }

        leftProgress.setText(DisplayUtils.format("+%d", myGroupResultInfos.size()));
        rightProgress.setText(DisplayUtils.format("+%d", elseGroupResultInfos.size()));

        // Width is 0 before the first layout; the layout listener calls this again once the width
        // is measured.
        if (0 == progressBarWidth) {
            return;
        }

        float leftTargetPosition = Math.min(progressBarWidth, progressBarWidth * myGroupResultInfos.size() / 9f);
        ObjectAnimator leftAnimator
                = ObjectAnimator.ofFloat(leftProgress, "translationX", leftTranslationX, leftTargetPosition);
        leftAnimator.setDuration((long) (leftTargetPosition - leftTranslationX) * 3);
        leftAnimator.setInterpolator(new LinearInterpolator());
        leftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                leftTranslationX = (float) animation.getAnimatedValue();
                int animatedValue = (int) (((float) animation.getAnimatedValue()) * leftProgressBar.getMax() / progressBarWidth);
                leftProgressBar.setProgress(animatedValue);
            }
        });
        leftAnimator.start();

        float rightTargetPosition = Math.min(progressBarWidth, progressBarWidth * elseGroupResultInfos.size() / 9f);
        ObjectAnimator rightAnimator
                = ObjectAnimator.ofFloat(rightProgress, "translationX", rightTranslationX, rightTargetPosition);
        rightAnimator.setDuration((long) (rightTargetPosition - rightTranslationX) * 3);
        rightAnimator.setInterpolator(new LinearInterpolator());
        rightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rightTranslationX = (float) animation.getAnimatedValue();
                int animatedValue = (int) (((float) animation.getAnimatedValue()) * rightProgressBar.getMax() / progressBarWidth);
                rightProgressBar.setProgress(animatedValue);
            }
        });
        rightAnimator.start();
    }

    /**
     * Can run twice, from showFinishLayout and from the local finish event. The score and time are
     * rewritten on each call, while animShowed guards the medal animation and its sound.
     */
    private void showMyResult() {
        SpanTextBuilder tvScoreValueBuilder = new SpanTextBuilder(activity, tvScoreValue);
        tvScoreValueBuilder.appendText(String.valueOf(myScore))
                .appendUnit(new SpanStyle(scoreUnit, 0xFFFFD304, 16).toUnit());
        tvScoreValue.setText(tvScoreValueBuilder.build());

        if (!animShowed) {
            animShowed = true;
            // hasTrue is set by any correct submission in this round, and correctCount picks the
            // medal: 7 gives the small cow, 12 the big cow, 4 the excellent animation.
            if (hasTrue) {
                tvMedal.setText(getString(R.string.wx_exercise_result_correct, correctCount));
                // 设置奖牌
                if (correctCount >= 5 && correctCount < 10) {
                    // 奶牛
                    lottieAnimationView.setAnimation("small_cow.json");
                    lottieAnimationView.setImageAssetsFolder("small_cow_images");
                    activity.playSoundOnce("中断累计答对.mp3");
                } else if (correctCount >= 10 && correctCount < 15) {
                    // 大牛
                    lottieAnimationView.setAnimation("big_cow.json");
                    lottieAnimationView.setImageAssetsFolder("big_cow_images");
                    activity.playSoundOnce("中断累计答对.mp3");
                } else if (correctCount >= 15 && correctCount < 20) {
                    // 传奇
                    lottieAnimationView.setAnimation("legendary.json");
                    lottieAnimationView.setImageAssetsFolder("legendary_images");
                    activity.playSoundOnce("中断累计答对.mp3");
                } else if (correctCount >= 20) {
                    // 国王
                    lottieAnimationView.setAnimation("king.json");
                    lottieAnimationView.setImageAssetsFolder("king_images");
                    activity.playSoundOnce("中断累计答对.mp3");
                } else {
                    // 优秀
                    lottieAnimationView.setAnimation("excellent.json");
                    lottieAnimationView.setImageAssetsFolder("excellent_images");
                    activity.playSoundOnce("中断常规答对.mp3");
                }
            } else {
                tvMedal.setText(getString(R.string.wx_exercise_result_wrong));
                //没有正确答案，设置加油
                lottieAnimationView.setAnimation("come_on.json");
                lottieAnimationView.setImageAssetsFolder("come_on_images");
                activity.playSoundOnce("中断答错.mp3");
            }

            // 先设置播放次数，然后启动动画
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.playAnimation();

            // 延时启动后，开始等待音
            lottieAnimationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isResultFinished && activity != null) {
                        activity.playBgMusicLoop("答题等待.mp3");
                    }
                }
            }, 2000);
        }

        DecimalFormat format = new DecimalFormat("0.0");
        // Until the server time arrives, the locally summed time is used. Example: 8600 ms becomes
        // 8.6 with the one-decimal pattern.
        if (serverConsumeTime == 0) {
            serverConsumeTime = consumeTime;
        }
        Float timeTaken = (float) serverConsumeTime / 1000;
        this.seconds = format.format(timeTaken);
        if (tvTime != null) {
            SpanTextBuilder tvTimeBuilder = new SpanTextBuilder(activity, tvTime);
            tvTimeBuilder.appendText(seconds).appendUnit(new SpanStyle("s", 0xFFFFD304, 16).toUnit());
            tvTime.setText(tvTimeBuilder.build());
        }

        // Only the style-1 result view shows this time text.
        if (resultHelper != null && resultHelper instanceof InterruptResultView) {
            ((InterruptResultView) resultHelper).setTimeText(seconds);
        }
    }

    /**
     * Needs a non-null list and a valid index; getCurrentExerciseType returns null instead for a
     * null or empty list.
     */
    protected Exercise getCurrentExercise() {
        return exerciseList.get(currentIndex);
    }

    protected String getCurrentExerciseType() {
        return (exerciseList != null && !exerciseList.isEmpty()) ? exerciseList.get(currentIndex).type : null;
    }

    protected void setTimerText(CharSequence text) {
        interuptTimerView.setText(text);
    }

    /**
     * Must be set before exercises show, because nextExercise treats a null list as having no next
     * exercise.
     */
    @Keep
    public void setExerciseList(List<Exercise> exercises) {
        this.exerciseList = exercises;
    }

    /**
     * -1 means the count is not yet seeded. The first call starts from the user's
     * correct_exercises_count in the room, then each correct answer adds one: a count of 6 plus a
     * correct answer gives 7. Nothing changes while the local user is not in the room.
     */
    protected void computeCorrectCount(boolean correct) {
        if (activity == null || activity.getRoom() == null || activity.welcome == null) {
            return;
        }
        Room.User user = activity.getRoom().getUser(activity.welcome.id);
        if (user != null) {
            if (correctCount == -1) {
                correctCount = user.correct_exercises_count;
            }
            if (correct) {
                correctCount++;
            }
        }
    }

    private boolean hasTrue = false;
    private boolean hasFalse = false;
    private int totalScore;
    /**
     * Stays -1 until a server score arrives in handleEvent; if it is still -1, showFinishLayout
     * replaces it with the local average.
     */
    private long myScore = -1;
    private int correctCount = -1;
    private boolean hasSubmit;
    /**
     * Unit labels; onViewCreated switches them to 分 and 得分 when the stage max version is not 2.
     */
    private String scoreUnit = "学分";
    private String getScoreUnit = "学分";

    @Override
    protected void submitExercise(boolean isCorrect, String answerIndex) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hasSubmit = true;
        Exercise exercise = getCurrentExercise();
        int score = 0;
        if (isCorrect) {
            if (!"朗读题".equals(exercise.type)) {
                score = 100;
            } else {
                try {
                    score = Integer.parseInt(answerIndex);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogUtil.logException(e, "submitExercise number parse error");
                }
            }
        }
        totalScore += score;
        long timeSpend = System.currentTimeMillis() - currentStartTime;
        activity.onExerciseSubmitted(exercise, isCorrect, answerIndex, score, timeSpend);
        if (isCorrect) {
            hasTrue = true;
            if (getWxActivity() != null) {
                getWxActivity().logCorrectIndex();
            }
        } else {
            hasFalse = true;
        }
        computeCorrectCount(isCorrect);
        consumeTime += timeSpend;
    }

    /**
     * Sum of local answer times in ms. serverConsumeTime comes from the finish event and takes
     * precedence when it is non-zero.
     */
    private long consumeTime;
    private long serverConsumeTime;

    @Override
    @Keep
    public Bitmap getScreenShot() {
        // The drawing cache is enabled only while the bitmap is built from it, then turned off
        // again.
        interruptContentLayout.setDrawingCacheEnabled(true);
        // 获取视图截图
        Bitmap bitmap = Bitmap.createBitmap(interruptContentLayout.getDrawingCache());
        interruptContentLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    protected void stopAudioScore() {
        super.stopAudioScore();
        activity.stopEvaluation();
    }

    private long currentStartTime;
    /**
     * The stage max_duration, captured on the first 中断答题中 tick; showPkResult shows it as elapsed
     * time when no server time arrived.
     */
    private long currentInterruptDuration;

    @Override
    protected void startAudioScore(Exercise exercise) {
        super.startAudioScore(exercise);
        isAutoStop = true;
        recodeTimes++;
        if (activity != null) {
            // Stops any playing audio before recording begins.
            activity.getAudioPlayer().stop();
        }
        evaluationIndex++;
        scoreMap.put(evaluationIndex, 0);
        String evalType;
        if (TextUtils.equals(exercise.sub_type, "中文")) {
            activity.setEvalEngine("online_xs");
            evalType = "phrases_cn";
        } else {
            activity.setEvalEngine("offline_xs");
            evalType = "phrases";
        }
        LogUtil.logInfoTagged("Shelter", "evalType = " + exercise.sub_type + ", content = " + exercise.correct_answer);
        activity.setCoreType(evalType);
        activity.startEvaluation(exercise.correct_answer, 0, getAudioScoreFileByIndex(exercise, evaluationIndex).getAbsolutePath());
    }

    @Override
    protected void submitAudioScore(boolean isFromUser) {
        if (evalResult == null) {
            return;
        }
        int maxKey = 0;
        int maxValue = 0;
        for (Integer key : scoreMap.keySet()) {
            Integer value = scoreMap.get(key);
            if (value > maxValue) {
                maxKey = key;
                maxValue = value;
            }
        }
        LogUtil.logInfo("highestAudioScore: " + maxValue);

        // A null cache is replaced by a new map so the entry can still be saved.
        HashMap<String, String> map = AnswerCache.loadScoreIndexes(activity);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(String.valueOf(getCurrentExercise().id), String.valueOf(maxKey));
        AnswerCache.saveScoreIndexes(activity, map);

        CdnReporter.getInstance().uploadEvalAudio(activity, evalResult, getCurrentExercise().id, null);
        submitExercise(maxValue >= 60, String.valueOf(maxValue));
        exerciseCompleted();
        BusPoster.post2(new AudioSubmit(isFromUser, isAutoStop, recodeTimes));
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    protected void updateExerciseIndex() {
        if (interuptTitleView != null) {
            interuptTitleView.setText(getString(R.string.wx_exercise_title, currentIndex + 1, exerciseList.size()));
        }
    }

    @Override
    protected void resetExercise() {
        super.resetExercise();
        if (activity != null) {
            activity.getAudioPlayer().stop();
        }
        evalResult = null;
        currentStartTime = System.currentTimeMillis();
    }

    /**
     * Loads the current exercise, then shows the group panel after 2 s when the config puts
     * exercises first, and at once otherwise.
     */
    protected void showExercise() {
        if (exerciseShow) {
            return;
        }
        exerciseShow = true;
        if (activity == null) {
            return;
        }
        nextExercise(currentIndex);
        if (activity.config.isExerciseFirst()) {
            new CountDownHelper().runAfterDelay(2000, new CountDownHelper.TickListener() {
                @Override
                public void onFinish() {
                    if (activity != null) {
                        showRightPanel();
                    }
                }

                @Override
                public void onTick(Long remain) {

                }
            });
        } else {
            showRightPanel();
        }
    }

    /**
     * Resolves the sides once, and later calls keep that first answer. It needs at least two
     * groups in the room. If the local user is not found, the first group becomes the top one.
     */
    private void getTopGroup() {
        List<Room.Group> groups = activity.getRoom().groups;
        if (topGroup == null) {
            Room.User user = activity.getRoom().getUser(activity.welcome.id);
            if (user != null && user.group == groups.get(1).id) {
                topGroup = groups.get(1);
                bottomGroup = groups.get(0);
            } else {
                topGroup = groups.get(0);
                bottomGroup = groups.get(1);
            }
        }
    }

    //主要是右边的那一块
    protected void showRightPanel() {
        // Rebuilds the side lists from the room. Users of other groups are dropped, each side is
        // sorted, the finish lists reset to empty, and each avatar loads into the slot at its
        // index with a stroke cover.
        List<Room.User> users = activity.getRoom().users;
        LogUtil.logInfo("showRightPanel: " + users);

        getTopGroup();

        topUsers.clear();
        bottomUsers.clear();
        topFinishUsers.clear();
        bottomFinishUsers.clear();
        for (Room.User user : users) {
            if (user.group == topGroup.id) {
                topUsers.add(user);
            } else if (user.group == bottomGroup.id) {
                bottomUsers.add(user);
            }
        }
        Collections.sort(topUsers);
        Collections.sort(bottomUsers);
        LogUtil.logInfo("showRightPanel: topUsers = " + topUsers + ", bottomUsers = " + bottomUsers);

        Drawable placeholder = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
        for (int i = 0; i < topUsers.size(); i++) {
            // index is captured per iteration so each async callback fills the slot it was started
            // for.
            final int index = i;
            Room.User user = topUsers.get(i);
            ImageLoader.loadDrawable(activity, user.head_img,
                    placeholder,
                    placeholder,
                    false, 1, new ImageLoader.DrawableCallback() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            interuptGroup1.setDefaultDrawable(index, drawable);
                        }
                    });
            interuptGroup1.setCoverResource(i, R.drawable.wx_fenzu_header_stroke);
        }
        for (int i = 0; i < bottomUsers.size(); i++) {
            final int index = i;
            Room.User user = bottomUsers.get(i);
            ImageLoader.loadDrawable(activity, user.head_img,
                    placeholder,
                    placeholder,
                    false, 1, new ImageLoader.DrawableCallback() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            interuptGroup2.setDefaultDrawable(index, drawable);
                        }
                    });
            interuptGroup2.setCoverResource(i, R.drawable.wx_fenzu_header_stroke);
        }
        ImageLoader.loadInto(activity, topGroup.img,
                placeholder, placeholder, false, 1,
                interuptGroup1Head);
        interuptGroup1Title.setText(topGroup.name);
        interuptGroup1Number.setText(LessonHelper.format("已完成：%d/%d人", topFinishUsers.size(), topUsers.size()));

        ImageLoader.loadInto(activity, bottomGroup.img,
                placeholder, placeholder, false, 1,
                interuptGroup2Head);
        interuptGroup2Title.setText(bottomGroup.name);
        interuptGroup2Number.setText(LessonHelper.format("已完成：%d/%d人", bottomFinishUsers.size(), bottomUsers.size()));
    }

    @Override
    protected void finishInflate() {
        exerciseScrollView.scrollTo(0, 0);
        if (activity == null) {
            return;
        }
        if (canScroll()) {
            if (scrollBottom) {
                scrollBottom(500);
            } else {
                scrollBottom(100);
                scrollTop(500);
            }
        }
    }

    private void scrollTop(long delay) {
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        exerciseScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                }, delay);
    }


    private void scrollBottom(long delay) {
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        exerciseScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, delay);
    }


    /**
     * In observer mode with an empty room, the page jumps two stages ahead; otherwise the finish
     * panel is shown. getTopGroup runs first because showFinishLayout reads both groups.
     */
    protected void noNextExercise() {
        if (activity == null || isFinished) {
            return;
        }
        if (activity.config.isObserverMode() && activity.isRoomEmpty()) {
            activity.onPageChanged(activity.getStage().index + 2);
        } else {
            getTopGroup();
            showFinishLayout();
        }
    }

    protected void noPrevExercise() {
    }

    @Override
    protected void exerciseCompleted() {
        int index = currentIndex + 1;
        nextExercise(index);
    }

    protected void nextExercise(int index) {
        // The reset runs even when no exercise follows, so audio stops and the timer restarts in
        // every case.
        resetExercise();
        // Example: with 3 exercises, index 3 is past the end. Any index counts as past the end
        // when the list is null.
        if (exerciseList == null || index > exerciseList.size() - 1) {
            noNextExercise();
            return;
        }
        if (index < 0) {
            noPrevExercise();
            return;
        }
        currentIndex = index;
        updateExerciseIndex();
        parseCurrentExercise(getCurrentExercise());
    }

    // 0 全部答对，1 全部答错，2 部分答对
    private int getResultByRate(float rate) {
        int result = 0;
        if (rate >= 1) {
            //正确
            result = 0;
        } else if (rate <= 0) {
            result = 1;
        } else {
            //不正确，但也答对了
            result = 2;
        }
        return result;
    }

    /**
     * Appends the entry to its side and binds the visible cell at the new position directly, so
     * only that cell animates. Past nine entries there is no cell, so getChildAt returns null and
     * nothing is bound, though the +N count still grows. Users of neither side are skipped.
     */
    private void updateUserResultInfo(UserResultInfo userResultInfo, long group) {
        if (group == topGroup.id) {
            myGroupResultInfos.add(userResultInfo);
            if (leftHeaderAdapter != null) {
                View itemView = leftHeaderGrid.getChildAt(myGroupResultInfos.size() - 1);
                if (itemView != null) {
                    ((HeaderHolder) itemView.getTag()).bindData(userResultInfo, leftHeaderAdapter.defaultStyle);
                }
            }
        } else if (group == bottomGroup.id) {
            elseGroupResultInfos.add(userResultInfo);
            if (rightHeaderAdapter != null) {
                View itemView = rightHeaderGrid.getChildAt(elseGroupResultInfos.size() - 1);
                if (itemView != null) {
                    ((HeaderHolder) itemView.getTag()).bindData(userResultInfo, rightHeaderAdapter.defaultStyle);
                }
            }
        }
        updateGroupProgress();

        // Fills the elapsed-time text once, only while it is empty and a server time is known.
        if (tvConsumeTime != null && TextUtils.isEmpty(tvConsumeTime.getText()) && serverConsumeTime != 0) {
            DecimalFormat format = new DecimalFormat("0.0");
            Float timeTaken = (float) serverConsumeTime / 1000;
            String theLastAnswer = format.format(timeTaken) + "s";
            tvConsumeTime.setText(DisplayUtils.format("耗时: %s", theLastAnswer));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void handleEvent(final FinishExerciseEvent event) {
        Room.User user = activity.getRoom().getUser(event.user_id);
        LogUtil.logInfoTagged("Shelter", user == null ? "null" : user.name + ": " + user.group);

        getTopGroup();

        if (!isFinished) {
            if (event.user_id == activity.welcome.id || activity.config.isObserverMode()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFinishLayout();
                    }
                }, 300);
            }
        }

        int result = getResultByRate(event.correct_rate);
        boolean me = false;
        if (event.user_id == activity.welcome.id) {
            LogUtil.logInfoTagged("Shelter", " tvScoreValue = " + tvScoreValue);
            myScore = event.score;
            serverResult = result;
            serverConsumeTime = event.time_consume;

            // tvScoreValue is non-null only after the finish panel is built; otherwise
            // showFinishLayout displays these values when it runs.
            if (tvScoreValue != null) {
                showMyResult();
            }
            me = true;
        }
        // An unknown user still updates the local score above but gets no avatar change or result
        // entry.
        if (user == null) return;

        final UserResultInfo userResultInfo = new UserResultInfo();
        userResultInfo.headImage = user.head_img;
        userResultInfo.userName = user.name;
        userResultInfo.consumeTime = event.time_consume;
        userResultInfo.result = result;
        userResultInfo.me = me;

        // After the local finish, other users' results are announced with a right or wrong sound;
        // partial results use the right one.
        if (isFinished && !activity.config.isObserverMode()) {
            String path = result == 1 ? "02中断答题错误.mp3" : "02中断答题正确.mp3";
            activity.emitMessage(path);
        }

        Drawable placeholder = activity.getResources().getDrawable(R.drawable.wx_default_icon);
        int drawableRes;
        if (result == 0) {
            drawableRes = R.drawable.wx_interupt_right;
        } else if (result == 1) {
            drawableRes = R.drawable.wx_interupt_wrong;
        } else {
            drawableRes = R.drawable.wx_interupt_half_wrong;
        }
        // A finishing living user missing from the side list is added first, so the cover index
        // below points at their slot.
        if (user.group == bottomGroup.id) {
            if (!bottomUsers.contains(user) && user.living) {
                bottomUsers.add(user);
                ImageLoader.loadDrawable(activity, user.head_img,
                        placeholder,
                        placeholder,
                        false, 1, new ImageLoader.DrawableCallback() {
                            @Override
                            public void onResourceReady(Drawable drawable) {
                                interuptGroup2.setDefaultDrawable(bottomUsers.indexOf(user), drawable);
                            }
                        });
            }
            // Each user is counted and covered once, with a badge chosen from their result code.
            if (!bottomFinishUsers.contains(user) && user.living) {
                bottomFinishUsers.add(user);
                interuptGroup2.setCoverResource(bottomUsers.indexOf(user), drawableRes);
            }
            interuptGroup2Number.setText(LessonHelper.format("已完成：%d/%d人", bottomFinishUsers.size(), bottomUsers.size()));
        } else if (user.group == topGroup.id) {
            if (!topUsers.contains(user) && user.living) {
                topUsers.add(user);
                ImageLoader.loadDrawable(activity, user.head_img,
                        placeholder,
                        placeholder,
                        false, 1, new ImageLoader.DrawableCallback() {
                            @Override
                            public void onResourceReady(Drawable drawable) {
                                interuptGroup1.setDefaultDrawable(topUsers.indexOf(user), drawable);
                            }
                        });
            }
            if (!topFinishUsers.contains(user) && user.living) {
                topFinishUsers.add(user);
                interuptGroup1.setCoverResource(topUsers.indexOf(user), drawableRes);
            }
            interuptGroup1Number.setText(LessonHelper.format("已完成：%d/%d人", topFinishUsers.size(), topUsers.size()));
        }
        updateUserResultInfo(userResultInfo, user.group);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (resultHelper != null) {
            resultHelper.refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_interupt_new, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view.findViewById(R.id.interupt_root_layout);
        resultStub = view.findViewById(R.id.interrupt_result_frame);
        rootView.setClickable(true);
        interuptTimerView = view.findViewById(R.id.interupt_timer);
        interuptTimerIcon = view.findViewById(R.id.interupt_left_space);
        interuptTitleView = view.findViewById(R.id.interupt_title);
        interuptVs = view.findViewById(R.id.interupt_vs);
        exerciseScrollView = view.findViewById(R.id.exercise_frame_bg);
        Group gp = view.findViewById(R.id.gp_right_panel);
        gp.setVisibility(View.GONE);
        setExerciseLayout(view);
        View backButton = view.findViewById(R.id.interupt_back);
        View screenShot = view.findViewById(R.id.screenShot);
        if (activity.config.isBackVisible()) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });
        if (activity.config.isScreenshotVisible()) {
            screenShot.setVisibility(View.VISIBLE);
            screenShot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.takeScreenshot();
                    }
                }
            });
        } else {
            screenShot.setVisibility(View.GONE);
        }
        interuptGroup1 = view.findViewById(R.id.wx_interrupt_group1);
        interuptGroup2 = view.findViewById(R.id.wx_interrupt_group2);
        // Student count is clamped to 10..18 and halved, rounding up, to give slots per side: 7
        // gives 5, 13 gives 7, 25 gives 9. With 0 the grids keep their own size.
        int size = activity.getStudentCount();
        if (size != 0) {
            if (size < 10) {
                size = 10;
            }
            if (size > 18) {
                size = 18;
            }
            size = (size + 1) / 2;
            interuptGroup1.setSize(size);
            interuptGroup2.setSize(size);
        }

        rightPanel = view.findViewById(R.id.user_frame_bg);
        timerBg = view.findViewById(R.id.interupt_timer_bg);
        interuptGroup1Head = view.findViewById(R.id.group1_header);
        interuptGroup1Title = view.findViewById(R.id.group1_title);
        interuptGroup1Number = view.findViewById(R.id.group1_number);
        interuptGroup2Head = view.findViewById(R.id.group2_header);
        interuptGroup2Title = view.findViewById(R.id.group2_title);
        interuptGroup2Number = view.findViewById(R.id.group2_number);
        interruptContentLayout = view.findViewById(R.id.interruptContentLayout);
        if (getWxActivity() != null) {
            if (getWxActivity().getStageMaxVersion() != 2) {
                scoreUnit = "分";
                getScoreUnit = "得分";
            }
        }
        if (activity.config.isAnimatedStyle()) {
            // Long screens get taller ratios for the timer strip and its icon, and the icon height
            // is 4% of the parent.
            if (DisplayUtils.isLongScreen(activity)) {
                // 顶部时间信息区高度
                ConstraintLayout.LayoutParams timerBgParams = (ConstraintLayout.LayoutParams) timerBg.getLayoutParams();
                timerBgParams.dimensionRatio = "385:53";
                timerBg.setLayoutParams(timerBgParams);
                ConstraintLayout.LayoutParams interuptTimerIconParams =
                        (ConstraintLayout.LayoutParams) interuptTimerIcon.getLayoutParams();
                interuptTimerIconParams.dimensionRatio = "31:34";
                interuptTimerIconParams.matchConstraintPercentHeight = 0.04f;
                interuptTimerIcon.setLayoutParams(interuptTimerIconParams);
            }
            // 背景图
            interruptContentLayout.setBackgroundResource(R.drawable.wx_interupt_bg);
        } else {
            // 顶部的时间区域的宽度
            ViewGroup.LayoutParams layoutParams = timerBg.getLayoutParams();
            // The m2 note model gets a wider timer strip: 260 dp against 210 dp.
            if (TextUtils.equals("m2 note", Build.MODEL)) {
                layoutParams.width = DisplayUtils.dp2px(activity, 260);
            } else {
                layoutParams.width = DisplayUtils.dp2px(activity, 210);
            }
            timerBg.setLayoutParams(layoutParams);

            interruptContentLayout.setBackgroundColor(0xFF66BB6A);
        }
        new CountDownHelper().runAfterDelay(300, new CountDownHelper.TickListener() {
            @Override
            public void onFinish() {
                if (activity == null) {
                    return;
                }
                showExerciseAnim();
            }

            @Override
            public void onTick(Long remain) {

            }
        });
    }

    /**
     * In animated style, a delayed transition slides and fades the panels in, with the fades 150
     * ms late, and calls showExercise when it ends; the visibility changes below are what it
     * animates. showExercise also runs directly or after 1 s, and its guard keeps only the first
     * call.
     */
    private void showExerciseAnim() {
        if (activity.config.isAnimatedStyle()) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new Slide(Gravity.LEFT).addTarget(exerciseScrollView));
            transitionSet.addTransition(new Slide(Gravity.RIGHT).addTarget(rightPanel));
            transitionSet.addTransition(new Slide(Gravity.TOP).addTarget(timerBg));
            transitionSet.addTransition(new Slide(Gravity.RIGHT).addTarget(interuptVs));
            transitionSet.addTransition(new Fade().addTarget(interuptTimerView).setStartDelay(150));
            transitionSet.addTransition(new Fade().addTarget(interuptTimerIcon).setStartDelay(150));
            transitionSet.addTransition(new Fade().addTarget(interuptTitleView).setStartDelay(150));
            transitionSet.addTransition(new Fade().addTarget(interuptGroup1).setStartDelay(150));
            transitionSet.addTransition(new Fade().addTarget(interuptGroup2).setStartDelay(150));
            transitionSet.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    showExercise();
                }
            });
            TransitionManager.beginDelayedTransition(rootView, transitionSet);
        }
        rightPanel.setVisibility(View.VISIBLE);
        interuptVs.setVisibility(View.VISIBLE);
        interuptGroup1.setVisibility(View.VISIBLE);
        interuptGroup2.setVisibility(View.VISIBLE);
        showTitle();
        if (activity.config.isExerciseFirst()) {
            showExercise();
        } else {
            new CountDownHelper().runAfterDelay(1000, new CountDownHelper.TickListener() {
                @Override
                public void onFinish() {
                    showExercise();
                }

                @Override
                public void onTick(Long remain) {

                }
            });
        }
    }

    protected void showTitle() {
        timerBg.setVisibility(View.VISIBLE);
        interuptTimerView.setVisibility(View.VISIBLE);
        interuptTimerIcon.setVisibility(View.VISIBLE);
        interuptTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetExercise();
    }

    @Override
    @Keep
    public void handleEngineInit(boolean result) {
        if (!"朗读题".equals(getCurrentExerciseType())) {
            return;
        }
        if (getAudioScoreTipsView() == null || getAudioScoreBtn() == null) {
            return;
        }
        if (result) {
            getAudioScoreTipsView().setText(R.string.wx_start_record);
            getAudioScoreBtn().setEnabled(true);
        } else {
            getAudioScoreTipsView().setText(R.string.wx_init_engine_failed);
        }
    }

    @Override
    @Keep
    public void handleEngineResult(EvalResult result) {
        if (!"朗读题".equals(getCurrentExerciseType())) {
            return;
        }
        if (getAudioScoreTipsView() == null || getAudioScoreBtn() == null) {
            return;
        }
        getAudioScoreBtn().setEnabled(true);
        String tip;
        getAudioScoreTipsView().setText(getString(R.string.wx_start_record));
        if (!result.result_type.equals("exception")) {
            this.evalResult = result;
            getAudioScorePlayView().setVisibility(View.VISIBLE);
            getAudioScoreResultView().setVisibility(View.VISIBLE);
            getAudioScoreSubmitView().setEnabled(true);
            scoreMap.put(evaluationIndex, (int) result.score);
            getAudioScoreResultTxtView().setText(String.valueOf((int) result.score));
            if (result.score == 0) {
                tip = getString(R.string.wx_eval_tip1);
            } else if (result.score < 60) {
                tip = getString(R.string.wx_eval_tip2);
            } else {
                tip = getString(R.string.wx_eval_tip3);
            }
            getAudioScoreInfoView().setText(tip);
            if (getCurrentExercise() != null) {
                getCurrentExercise().verityScore = result.score;
            }
            getAudioScoreResultView().setBackgroundResource(
                    result.score >= 60 ? R.drawable.wx_audio_score_circle_green_bg : R.drawable.wx_audio_score_circle_red_bg);

            // Scrolls down 100 ms later to bring the score views into sight.
            scrollBottom(100);
        }
    }

    private void backPressed() {
        activity.onBackPressed();
    }

    @Override
    @Keep
    public void handleEngineVolume(int i) {
        if (!"朗读题".equals(getCurrentExerciseType())) {
            return;
        }
        if (getAudioScoreVoiceLine() == null) {
            return;
        }
    }

    @Override
    @Keep
    public void onStageTimeTick(Schedule.Stage stage, int position) {
        super.onStageTimeTick(stage, position);
        if (activity == null) {
            return;
        }
        if (activity.isStageNamed("中断答题中")) {
            if (currentInterruptDuration == 0) {
                currentInterruptDuration = activity.getStage().max_duration;
            }
            if (interuptTimerView != null) {
                if (position <= 5) {
                    setTimerText(new SpanBuilder("00:0")
                            .appendSpan(String.valueOf(position), new JumpingSizeSpan(interuptTimerView, 1.8f, 500)));
                    if (position <= 1) {
                        // Submits only while the submit button is still enabled and an evaluation
                        // result exists; disabling the button first blocks a second submit on the
                        // next tick.
                        if (getAudioScoreSubmitView() != null && getAudioScoreSubmitView().isEnabled()) {
                            if (evalResult != null) { // 评测结果返回
                                getAudioScoreSubmitView().setEnabled(false);
                                submitAudioScore(true);
                            }
                        }
                    }
                } else {
                    setTimerText(LessonHelper.formatSeconds(position));
                }
            }
            if (activity.getState() == 0) {
                activity.onLessonStart();
            }
            activity.setStatusBarVisible(false);
        } else if (activity.isStageNamed("中断答题结果公示")) {
            if (resultHelper != null) {
                resultHelper.update(stage, position);
            }
            if (activity.getState() == 0) {
                activity.onLessonStart();
            }
            activity.setStatusBarVisible(false);
        }
    }

    /**
     * Builds the result view at most once, which matters because a ViewStub can be inflated only
     * once. isInit false also reports whether anything was submitted. Style 1 is the group result
     * view with elapsed time, style 2 the school view, and any other value the group PK view.
     */
    public void showPkResult(boolean isInit) {
        if (activity == null || isResultFinished) {
            return;
        }
        isResultFinished = true;
        if (activity instanceof WangXiaoActivity && !isInit) {
            ((WangXiaoActivity) activity).updateUnansweredCount(hasSubmit);
        }
        if (activity.getState() == 0) {
            activity.onLessonStart();
        }

        View resultView;
        switch (activity.config.getResultStyle()) {
            case 1:
                resultStub.setLayoutResource(R.layout.layout_interupt_group_result);
                resultView = resultStub.inflate();
                resultHelper = new InterruptResultView((WangXiaoActivity) activity, (ViewGroup) resultView);
                ((InterruptResultView) resultHelper).setTransitionContainer(getExerciseLayout());
                // Without a server time, the stage's max duration is shown as elapsed time.
                if (serverConsumeTime == 0) {
                    serverConsumeTime = currentInterruptDuration;
                }
                ((InterruptResultView) resultHelper).setElapsedMillis(serverConsumeTime);
                resultHelper.setActive(isInit);
                break;
            case 2:
                resultStub.setLayoutResource(R.layout.layout_wx_interrupt_result_for_school);
                resultView = resultStub.inflate();
                resultHelper = new PkResultView((WangXiaoActivity) activity, (ViewGroup) resultView);
                resultHelper.setActive(isInit);
                break;
            default:
                resultStub.setLayoutResource(R.layout.layout_wx_interupt_result);
                resultView = resultStub.inflate();
                resultHelper = new GroupPkView((WangXiaoActivity) activity, (ViewGroup) resultView);
                resultHelper.setActive(isInit);
        }
    }

    @Override
    @Keep
    public void playStateChange(boolean playing, int playCount) {
        super.playStateChange(playing, playCount);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onUserJoin(final NewEnterEvent userJoinEvent) {
        LogUtil.logError("onUserJoin: " + userJoinEvent.user);
        Drawable placeholder = activity.getResources().getDrawable(R.drawable.wx_default_icon);
        Room.User user = userJoinEvent.user;
        getTopGroup();
        if (user.living) {
            if (user.group == topGroup.id) {
                if (!topUsers.contains(user)) {
                    topUsers.add(userJoinEvent.user);
                    ImageLoader.loadDrawable(activity, userJoinEvent.user.head_img,
                            placeholder,
                            placeholder,
                            false, 1, new ImageLoader.DrawableCallback() {
                                @Override
                                public void onResourceReady(Drawable drawable) {
                                    interuptGroup1.setDefaultDrawable(topUsers.indexOf(userJoinEvent.user), drawable);
                                }
                            });
                    if (interuptGroup1Number != null) {
                        interuptGroup1Number.setText(LessonHelper.format("已完成：%d/%d人", topFinishUsers.size(), topUsers.size()));
                    }
                }
            } else if (user.group == bottomGroup.id) {
                if (!bottomUsers.contains(user)) {
                    bottomUsers.add(userJoinEvent.user);
                    ImageLoader.loadDrawable(activity, userJoinEvent.user.head_img,
                            placeholder,
                            placeholder,
                            false, 1, new ImageLoader.DrawableCallback() {
                                @Override
                                public void onResourceReady(Drawable drawable) {
                                    interuptGroup2.setDefaultDrawable(bottomUsers.indexOf(userJoinEvent.user), drawable);
                                }
                            });
                    if (interuptGroup2Number != null) {
                        interuptGroup2Number.setText(LessonHelper.format("已完成：%d/%d人", bottomFinishUsers.size(), bottomUsers.size()));
                    }
                }
            }
        }

    }

    /**
     * Always shows nine cells, three per row; cells past the result count show only the side's
     * frame. getItem returns the position itself.
     */
    class HeaderGridAdapter extends BaseAdapter {
        int mItemSize;
        List<UserResultInfo> userResultInfos = new ArrayList<>();
        AbsListView.LayoutParams mItemLayoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        List<Integer> positions = new ArrayList<>();
        boolean defaultStyle;

        HeaderGridAdapter(boolean defaultStyle) {
            this.defaultStyle = defaultStyle;
        }

        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            HeaderHolder holder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_wx_interrupt_header_item,
                        viewGroup, false);
                holder = new HeaderHolder(view);
            } else {
                holder = (HeaderHolder) view.getTag();
            }
            if (userResultInfos.size() > i) {
                UserResultInfo who = userResultInfos.get(i);
                holder.bindData(who, defaultStyle);
            } else {
                holder.bindData(null, defaultStyle);
            }
            // Cell params are replaced only when the height differs from the current size, which
            // setItemSize updates.
            GridView.LayoutParams lp = (GridView.LayoutParams) view.getLayoutParams();
            if (lp.height != mItemSize) {
                view.setLayoutParams(mItemLayoutParams);
            }
            return view;
        }

        /**
         * A new size rebuilds the square params and redraws every cell; the same size is ignored.
         */
        void setItemSize(int size) {
            if (mItemSize == size) {
                return;
            }
            mItemSize = size;
            mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);
            notifyDataSetChanged();
        }

        void setUserResultInfos(List<UserResultInfo> userResultInfos) {
            this.userResultInfos = userResultInfos;
        }
    }
}
