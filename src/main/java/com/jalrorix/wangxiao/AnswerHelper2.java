/*
 * Runs one exercise inside the VerifyExerciseActivity's answer container: start inflates a layout
 * for a choice question or a read-aloud question, and release hides and clears it so the helper
 * can take the next exercise. Choice questions come in a PK layout when isEvaluate is true and a
 * normal layout otherwise; a tap submits the answer through the activity, and in normal mode it
 * also counts answers that EventBus reports from other users. For read-aloud questions the
 * activity runs speech evaluation and calls back onVolume and onResult, which lead to onEvalScore;
 * that method either restarts evaluation or reports to the AnswerListener. Per-exercise state such
 * as exercise, score, elapsedSeconds and passed is shared across these callbacks, so start must
 * run before them and release resets it.
 */
package com.jalrorix.wangxiao;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.adapter.StatAdapter;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.event.FinishExerciseEvent;
import com.jalrorix.wangxiao.view.ProgressView;
import com.jalrorix.wangxiao.view.StrokeTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.chivox.EvalResult;
import support.namibox.commonlib.dialog.DialogUtil;
import support.jalrorix.interact.view.BezierEvaluator1;
import support.jalrorix.interact.view.HorizontalProgressView;
import support.jalrorix.interact.view.LabelView;
import support.namibox.tools.LogUtil;
import support.namibox.tools.PermissionHelper;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.FileUtils;

/**
 * Holds per-exercise state between start and release; one instance is reused for successive
 * exercises, since release resets the fields that start and the callbacks depend on.
 */
public class AnswerHelper2 {
    /**
     * Host activity that inflates layouts, plays sounds, runs evaluation and receives submitted
     * answers; the null checks inside posted callbacks test this field.
     */
    private VerifyExerciseActivity activity;
    private Exercise exercise;
    /**
     * Frame found inside the container given to start; each exercise view is added to it and it is
     * emptied in release.
     */
    private ViewGroup answerContainer;
    /**
     * True selects the PK choice layout or the full evaluation read-aloud layout; false selects
     * the normal choice layout or the check layout.
     */
    private boolean isEvaluate;
    private AnswerListener answerListener;
    private long evalTime; //评测时间
    private VoiceLineView voiceLine;
    private float score; //语音评测分数
    /**
     * Countdown length in milliseconds; it also sets the progress animation and the thresholds in
     * onTick2 and onEvalScore (10000 gives a 5-second retry bound).
     */
    private int durationMs = 10 * 1000;
    /**
     * Must be set before start: when true, evaluation starts by itself as the read-aloud view is
     * built.
     */
    private boolean playReference;
    private int elapsedSeconds; //计时器剩余秒数
    private ImageView resultIcon; //结果评测Icon
    private EvalResult evalResult; //口语评测结果
    private TextView readText; //朗读题提醒文本
    private TextView readAloudText; //口语评测提醒文本
    private boolean praised; //是否已提示听到声音
    private int maxVolume; //最大音量
    private long startTime; //开始时间
    /**
     * Replaced by each read-aloud setup and cancelled in release; its ticks are forwarded to
     * onTick2.
     */
    private CountDownHelper countdownTimer;
    /**
     * Assigned from the choice layout and hidden there; flyToResult hides it again when its
     * animation ends.
     */
    private HorizontalProgressView progressBar;

    private boolean passed; //是否已上报评测结果
    //用于PK模式-选择题选中效果
    private View correctPkView; //正确答案
    //用于普通模式-选择题
    private ConstraintLayout normalLayout;
    /**
     * Normal-mode options block; it bounces, slides in and out, and is hidden after an answer
     * flies to the statistics list.
     */
    private ConstraintLayout normalOptionsLayout;
    /**
     * Image of the correct option in normal mode, found in setupChoiceView and used by
     * highlightCorrectOption; it stays null when no option is marked correct.
     */
    private View correctNormalView;
    //用于存储用户选择答案结果
    private Map<String, Integer> answerCounts;
    /**
     * Rebuilt on every recordAnswer call, so it is non-null once any answer has been counted.
     */
    private StatAdapter resultAdapter;
    private RecyclerView resultRecycler;
    /**
     * Set when a normal option is tapped; the delayed slide-out in onTick2 is skipped while it is
     * true.
     */
    private boolean answered; //是否已选择答案
    /**
     * Infinite bounce animation; it is cancelled before a new one starts and in release, otherwise
     * it would keep running on a detached view.
     */
    private ObjectAnimator bounceAnimator;  //当前动画对象
    /**
     * PK options block, assigned in setupChoiceView; together with normalLayout it must be
     * non-null for onTick2 to slide options out.
     */
    private View pkLayout;

    //防止误触处理
    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        // Does nothing on purpose: setting a click listener makes the exercise view consume taps
        // so they do not reach views underneath it.
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Receives the outcome of each question: choice answers always pass 100 as the score, while
     * read-aloud passes the evaluation score and treats 60 or more as correct.
     */
    public interface AnswerListener {
        void answerResult(boolean isCorrect, float score);
    }

    /**
     * Only stores the activity; nothing is shown until start is called.
     */
    public AnswerHelper2(VerifyExerciseActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the main thread, so answerCounts and the RecyclerView are touched on the UI thread;
     * it stays registered only between start and release.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFinishExerciseEvent(FinishExerciseEvent event) {
        // Only normal-mode helpers count other users' answers; PK mode and events without an
        // answer are ignored.
        if (activity != null && !isEvaluate && !TextUtils.isEmpty(event.userAnswer)) {
            if (exercise != null) {
                // Answer statistics exist only for choice questions.
                if (!TextUtils.equals("选择题", exercise.type)) {
                    AppLogger.logError("xyz 非选择题 不处理了 ");
                    return;
                }
                // Created lazily because release sets the map to null.
                if (answerCounts == null) {
                    answerCounts = new HashMap<>();
                }
                // The user's own answer was already counted locally by onOptionSelected, so
                // counting the echoed event would count it twice.
                if (AnswerCache.getUserId(activity) == event.user_id) {
                    AppLogger.logError("xyz 统计题 自己的答案 不处理了 ");
                    return;
                }
                // Adds one vote and rebuilds the statistics list.
                recordAnswer(event.userAnswer);
            }
        }
    }

    /**
     * 检测试题
     */
    private void setupCheckView(View container) {
        // Sets up the check layout; the voice line view receives volume updates from onVolume.
        voiceLine = container.findViewById(R.id.voiceLine);
        // With playReference the engine type is chosen first, then evaluation starts on the
        // correct answer text and writes to this exercise's audio file.
        if (playReference) {
            setEvalType();
            activity.startEvaluate(exercise.correct_answer, 0, getAudioFile().getAbsolutePath());
        }
        final View evaluatingBg = container.findViewById(R.id.evaluatingBg);
        final View progressBar = container.findViewById(R.id.progressBar);
        final View ivCheck = container.findViewById(R.id.ivCheck);
        readText = container.findViewById(R.id.tvRead);
        final ImageView ivFlash = container.findViewById(R.id.ivFlash);
        resultIcon = container.findViewById(R.id.ivEvaluateResult);
        StrokeTextView tvScore = container.findViewById(R.id.tv_score);

        // The progress bar in this layout stays hidden; only the countdown ticks drive the check
        // logic.
        HorizontalProgressView horizontalProgressView = container.findViewById(R.id.horizontalProgress);
        horizontalProgressView.setVisibility(View.GONE);
        // Each tick is handed to onTick2, which shows the volume hint and stops evaluation near
        // the end; finishing needs no action of its own.
        countdownTimer = new CountDownHelper();
        countdownTimer.startCountDown(durationMs, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long aLong) {
                onTick2(aLong);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds the full evaluation layout: a bubble animation, a microphone button that submits the
     * current score, confetti that rises from the microphone, and a countdown.
     */
    private void setupEvaluateView(View container) {
        readAloudText = container.findViewById(R.id.tvReadAloud);
        final LottieAnimationView lottieBubble = container.findViewById(R.id.lottieBubble);
        final ImageView ivMicrophone = container.findViewById(R.id.ivMicrophone);
        final ImageView ivMicroRecord = container.findViewById(R.id.ivMicroRecord);
        // The bubble animation plays once; its images load from the named assets folder.
        lottieBubble.setImageAssetsFolder("big_bubble_images");
        lottieBubble.setAnimation("big_bubble.json");
        lottieBubble.setRepeatCount(0);
        lottieBubble.playAnimation();
        // The bubble sound plays 200 ms into the animation, and the activity null check guards
        // against a posted task running late.
        lottieBubble.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.playSound("口语评测-气泡破开.mp3");
                }
            }
        }, 200);
        // Evaluation starts 500 ms later, after the bubble has opened, so recording does not begin
        // under the opening animation.
        if (playReference) {
            lottieBubble.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity != null) {
                        setEvalType();
                        activity.startEvaluate(exercise.correct_answer, 0, getAudioFile().getAbsolutePath());
                    }
                }
            }, 500);
        }
        // The record icon grows to 1.3 times its size while pressed and returns to normal on
        // release.
        ivMicrophone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivMicroRecord.setScaleX(1.3f);
                        ivMicroRecord.setScaleY(1.3f);
                        break;
                    case MotionEvent.ACTION_UP:
                        ivMicroRecord.setScaleX(1f);
                        ivMicroRecord.setScaleY(1f);
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires.
                return false;
            }
        });
        // A tap submits the score already held; a score of 0 means no successful result yet, so a
        // toast asks the user to read first.
        ivMicrophone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float score is cut to an int, for example 72.8 becomes 72.
                if (score > 0) {
                    onEvalScore(exercise, (int) score, evalTime);
                } else {
                    activity.showToast("请朗读后再提交");
                }
            }
        });
        final ViewGroup confettiContainer = container.findViewById(R.id.confettiContainer);
        // The confetti source needs the microphone's window position, which is only valid once
        // layout has run, so the source is placed just before the first draw.
        ivMicrophone.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself first so confetti is started only once.
                ivMicrophone.getViewTreeObserver().removeOnPreDrawListener(this);
                showConfetti(confettiContainer, ivMicrophone);
                // False cancels this single draw pass; the next frame draws normally.
                return false;
            }

        });
        // The progress animation and the countdown both use durationMs, so they end together.
        ProgressView progressView = container.findViewById(R.id.progressView);
        progressView.animateProgress(durationMs);
        countdownTimer = new CountDownHelper();
        countdownTimer.startCountDown(durationMs, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long aLong) {
                onTick2(aLong);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Copies the key set into a list in HashMap iteration order, which is also the row order given
     * to StatAdapter; answerCounts must be non-null.
     */
    private List<String> getAnswerKeys() {
        List<String> answerKeys = new ArrayList<>();
        Set<String> set = answerCounts.keySet();
        for (String answer : set) {
            answerKeys.add(answer);
        }
        return answerKeys;
    }

    /**
     * Builds the JSON that is logged for an evaluation: the overall score and, when details exist,
     * one row per unit holding its score and text.
     */
    private JsonObject buildResultJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("score", score);
        JsonArray details = new JsonArray();
        // Without detail data only the score property is written, and the details array is left
        // out.
        if (evalResult != null && evalResult.detail != null) {
            for (EvalResult.Detail d : evalResult.detail) {
                JsonObject detailRow = new JsonObject();
                detailRow.addProperty("score", d.score);
                // The Chinese text takes priority; the plain word is used when it is empty.
                if (!TextUtils.isEmpty(d.chWord)) {
                    detailRow.addProperty("word", d.chWord);
                } else {
                    detailRow.addProperty("word", d.word);
                }
                details.add(detailRow);
            }
            jsonObject.add("details", details);
        }
        return jsonObject;
    }

    /**
     * Must run before every startEvaluate call: sub type "中文" selects the online engine with core
     * type phrases_cn, and any other value selects the offline engine with core type phrases.
     */
    private void setEvalType() {
        String evalType;
        if (TextUtils.equals(exercise.sub_type, "中文")) {
            activity.setEvalEngine("online_xs");
            evalType = "phrases_cn";
        } else {
            activity.setEvalEngine("offline_xs");
            evalType = "phrases";
        }
        LogUtil.logInfoTagged("Shelter", "evalType = " + exercise.sub_type + ", content = " + exercise.correct_answer);
        activity.setEvalCoreType(evalType);
    }

    /**
     * Hands the read-aloud outcome to the listener; it does nothing when no listener was given.
     */
    private void reportResult() {
        AppLogger.debugWithTag("AnswerHelper", "口语评测显示答题结果：" + exercise.correct_answer + "--score:" + score);
        if (answerListener != null) {
            // The pass mark is 60, so a score of 59.5 reports false and 60 reports true.
            answerListener.answerResult(score >= 60, score);
        }
    }

    /**
     * Replaces the adapter with a new one built from the current counts instead of updating the
     * old one; it is skipped while the map is empty.
     */
    private void refreshStatistics() {
        List<String> answerKeys = getAnswerKeys();
        if (answerKeys.size() > 0) {
            activity.playSound("21.统计数量增加.mp3");
            // Needs resultRecycler, so it can only run after setupChoiceView has built the choice
            // layout.
            resultAdapter = new StatAdapter(activity, answerCounts, answerKeys);
            resultRecycler.setAdapter(resultAdapter);
        }
    }

    /**
     * Judges the peak volume so far instead of the latest sample, so one loud moment is enough.
     */
    private void showVolumeHint() {
        AppLogger.debugWithTag("Shelter", "maxVolume = " + maxVolume);
        // A peak above 30 counts as heard; praised stops onTick2 from calling this again.
        if (maxVolume > 30) {
            praised = true;
            if (null != readAloudText) {
                readAloudText.setText("听到啦，真棒");
            }
            if (null != readText) {
                readText.setText("听到啦，真棒");
            }
        } else {
            // praised stays false here, so each following tick repeats the check until the peak
            // passes 30.
            if (null != readAloudText) {
                readAloudText.setText("老师没听到你的声音哦");
            }
            if (null != readText) {
                readText.setText("老师没听到你的声音哦");
            }
        }
    }

    /**
     * Tears down the current exercise and stops animations, confetti, EventBus delivery and the
     * countdown; it may be called when no exercise is active.
     */
    public void release() {
        if (exercise != null) {
            // A visible evaluation result icon is kept on screen for 2 seconds before the views
            // are removed; otherwise they are removed right away.
            if (answerContainer.getChildCount() > 0 && resultIcon != null && resultIcon.getVisibility() == View.VISIBLE) {
                // The current container and icon are captured so the delayed task acts on these
                // views even if the fields are reassigned first.
                final ViewGroup shownContainer = answerContainer;
                final ImageView shownIcon = resultIcon;
                answerContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shownIcon.setVisibility(View.GONE);
                        shownContainer.setVisibility(View.GONE);
                        shownContainer.removeAllViews();
                    }
                }, 2000);
            } else {
                answerContainer.setVisibility(View.GONE);
                answerContainer.removeAllViews();
            }
            // Clearing exercise makes isActive false; the other resets give the next read-aloud
            // exercise a fresh score, volume peak, retry state and report state.
            exercise = null;
            isEvaluate = false;
            elapsedSeconds = 0;
            passed = false;
            evalResult = null;
            score = 0;
            praised = false;
            maxVolume = 0;
        }
        // This and the steps below run even without an active exercise, so a repeated call also
        // stops leftover animations and timers.
        pkAnswered = false;
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bounceAnimator = null;
        }
        if (confettiEmitter != null) {
            confettiEmitter.terminate();
            confettiEmitter = null;
        }
        // Dropping the map discards the statistics; the event handler and onOptionSelected create
        // a new one when needed.
        if (answerCounts != null) {
            answerCounts = null;
        }
        // Unregisters only when registered, matching the guarded registration in start.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Marks the correct option found by setupChoiceView: the PK text gets the PK correct
     * background and the normal image gets the selected background.
     */
    public void highlightCorrectOption() {
        if (isEvaluate) {
            if (correctPkView != null) {
                correctPkView.setBackgroundResource(R.drawable.ic_v2_pk_option_correct);
            }
        } else {
            if (correctNormalView != null) {
                correctNormalView.setBackgroundResource(R.drawable.ic_v2_option_selected);
            }
        }
    }

    /**
     * Entry point for each exercise; the fields must be stored before showExercise because the
     * view setup and later callbacks read them.
     */
    public void start(ViewGroup container, final Exercise exercise, boolean isEvaluate, AnswerListener answerListener) {
        // The answer frame is looked up inside the given container, so that container must hold
        // the answer_container id.
        answerContainer = container.findViewById(R.id.answer_container);
        this.answerListener = answerListener;
        this.exercise = exercise;
        this.isEvaluate = isEvaluate;
        // For a read-aloud question without microphone permission this only asks for it; the view
        // is built later from the permission callback.
        showExercise(exercise);
        // Registration happens once even when start is called again before release.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Inflates and wires the view for the exercise type; types other than the two handled here add
     * nothing.
     */
    private void showExercise(final Exercise exercise) {
        // Answer time in the submit calls is measured from here; a retry after permission is
        // granted sets it again.
        startTime = System.currentTimeMillis();
        switch (exercise.type) {
            case "选择题":
                // A choice question without options shows nothing, because the setup reads the
                // options by index.
                if (exercise.options == null || exercise.options.size() <= 0) {
                    break;
                }
                int layoutId = R.layout.layout_exercise_v2_choice;
                View choice = activity.getLayoutInflater().inflate(layoutId, answerContainer, false);
                answerContainer.addView(choice, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                answerContainer.setVisibility(View.VISIBLE);
                setupChoiceView(choice, exercise, isEvaluate);
                break;
            case "朗读题":
                // Without the recording permission it asks for it; granting it calls this method
                // again, which now takes the other branch.
                if (!PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                    PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionAction() {
                        @Override
                        public void action() {
                            showExercise(exercise);
                        }
                    }, new PermissionHelper.PermissionDeniedAction() {
                        @Override
                        public void action() {
                            // A refusal only shows an explanation dialog, and its confirm button
                            // does nothing, so the question stays unshown.
                            DialogUtil.showButtonDialog(activity, "温馨提示", "您已拒绝录音权限,为保证您的账号安全及功能使用,请您在设置中手动开启,避免影响到您的使用",
                                    "确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }, null);
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                } else {
                    View evaluate;
                    // Evaluation mode uses the full evaluation layout; otherwise the lighter check
                    // layout is used.
                    if (isEvaluate) {
                        evaluate = activity.getLayoutInflater().inflate(R.layout.layout_exercise_evaluate, answerContainer, false);
                        setupEvaluateView(evaluate);
                    } else {
                        evaluate = activity.getLayoutInflater().inflate(R.layout.layout_exercise_evaluate_check, answerContainer, false);
                        setupCheckView(evaluate);
                    }
                    // Tells the activity which mode is running before the view is attached.
                    activity.setEvaluateMode(isEvaluate);
                    answerContainer.addView(evaluate, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    answerContainer.setVisibility(View.VISIBLE);
                    // Swallows taps on the exercise view so they do not reach the page behind it.
                    evaluate.setOnClickListener(emptyClickListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Read during view setup, so it has to be set before start to take effect.
     */
    public void setPlayReference(boolean playReference) {
        this.playReference = playReference;
    }

    /**
     * One file per exercise id in the app cache dir, for example audio_score_42_1.wav for id 42;
     * each retry passes the same path to the activity.
     */
    public File getAudioFile() {
        return new File(FileUtils.getCacheDir(activity), "audio_score_" + exercise.id + "_1.wav");
    }

    /**
     * Handles one countdown tick, treating sec as the seconds left: read-aloud questions get the
     * volume hint and stop recording at 1 second, and choice questions slide their options out
     * when time runs out.
     */
    public void onTick2(long sec) {
        if ("朗读题".equals(exercise.type)) {
            long currentTime = durationMs / 1000;
            AppLogger.debugWithTag("Shelter", "duration = " + currentTime + ", sec = " + sec);
            // The hint waits until more than 2 seconds have passed: with 10000 ms, sec 8 gives
            // 2000 (no hint) and sec 7 gives 3000 (hint).
            if (!praised && durationMs - sec * 1000 > 2000) {
                showVolumeHint();
            }
            // Stored for onEvalScore, which uses it to decide between a retry and reporting.
            elapsedSeconds = (int) sec;
            // evaluateStopped keeps stopEvaluate from being called twice if evaluation has already
            // stopped.
            if (sec == 1 && !activity.evaluateStopped) {
                // Stops recording while one second is left, so a result can arrive before time
                // runs out.
                activity.stopEvaluate();
            }
        } else if ("选择题".equals(exercise.type)) {
            // When time is up the options leave unless the user has answered; both layouts must
            // exist, which they do only after a choice view was built.
            if (sec == 1) {
                if (pkLayout != null && normalLayout != null) {
                    //延迟一下下 ~~~~
                    activity.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked inside the 600 ms delay, so a tap made during that delay
                            // still prevents the slide-out.
                            if (!answered) {
                                slideOptions(isEvaluate ? pkLayout : normalOptionsLayout, false);
                            }
                        }
                    }, 600);
                }
            }
        }
    }

    /**
     * Decodes the bubble and note images and returns a generator that picks one of them at random
     * for each particle.
     */
    private ConfettoGenerator createConfettiSource() {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        final Bitmap bubble1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble1);
        final Bitmap bubble2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble2);
        // Each bubble is added twice and each note once, giving 14 entries: every bubble has a
        // 2/14 chance and every note a 1/14 chance.
        bitmaps.add(bubble1);
        bitmaps.add(bubble1);
        bitmaps.add(bubble2);
        bitmaps.add(bubble2);
        final Bitmap bubble3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble3);
        final Bitmap bubble4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble4);
        final Bitmap bubble5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble5);
        bitmaps.add(bubble3);
        bitmaps.add(bubble3);
        bitmaps.add(bubble4);
        bitmaps.add(bubble4);
        bitmaps.add(bubble5);
        bitmaps.add(bubble5);
        //发射音符
        final Bitmap note1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_note1);
        final Bitmap note2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_note2);
        final Bitmap note3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_note3);
        final Bitmap note4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_note4);
        bitmaps.add(note1);
        bitmaps.add(note2);
        bitmaps.add(note3);
        bitmaps.add(note4);
        // Fixed before the generator is made so each pick is a uniform index from 0 to 13.
        final int count = bitmaps.size();
        return new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                Bitmap bitmap = bitmaps.get(random.nextInt(count));
                return new BitmapConfetto(bitmap);
            }
        };
    }

    /**
     * 根据题目类型等，对PK和普通模式选择题特化处理
     */
    private void setupChoiceView(final View container, final Exercise exercise, boolean isEvaluate) {
        // Shows and wires the choice view for PK or normal mode, finds the correct option, fills
        // in 2 to 4 option texts and prepares the statistics list.
        container.setVisibility(View.VISIBLE);
        // Swallows taps that miss every option so they do not fall through.
        container.setOnClickListener(emptyClickListener);
        //PK相关
        pkLayout = container.findViewById(R.id.pk_layout);
        final View pk_choice_layout = container.findViewById(R.id.pk_choice_layout);
        final View pk_options_layout = container.findViewById(R.id.pk_options_layout);

        // The progress bar is hidden from the start.
        progressBar = container.findViewById(R.id.horizontalProgress);
        progressBar.setVisibility(View.GONE);

        final TextView pkOption1 = container.findViewById(R.id.tv_pk_option_1);
        final TextView pkOption2 = container.findViewById(R.id.tv_pk_option_2);
        final TextView pkOption3 = container.findViewById(R.id.tv_pk_option_3);
        final TextView pkOption4 = container.findViewById(R.id.tv_pk_option_4);
        //普通模式相关
        normalLayout = container.findViewById(R.id.normal_layout);
        normalOptionsLayout = container.findViewById(R.id.normal_options_layout);
        resultRecycler = container.findViewById(R.id.result_recycler);
        final ConstraintLayout optionLayout1 = container.findViewById(R.id.normal_option_one);
        final ImageView normalImg1 = container.findViewById(R.id.normal_option_img_1);
        final LabelView normalLabel1 = container.findViewById(R.id.normal_option_tv_1);
        final ConstraintLayout optionLayout2 = container.findViewById(R.id.normal_option_two);
        final ImageView normalImg2 = container.findViewById(R.id.normal_option_img_2);
        final LabelView normalLabel2 = container.findViewById(R.id.normal_option_tv_2);
        final ConstraintLayout optionLayout3 = container.findViewById(R.id.normal_option_three);
        final ImageView normalImg3 = container.findViewById(R.id.normal_option_img_3);
        final LabelView normalLabel3 = container.findViewById(R.id.normal_option_tv_3);
        final ConstraintLayout optionLayout4 = container.findViewById(R.id.normal_option_four);
        final ImageView normalImg4 = container.findViewById(R.id.normal_option_img_4);
        final LabelView normalLabel4 = container.findViewById(R.id.normal_option_tv_4);
        // Cleared so a correct option from the previous exercise cannot be highlighted.
        correctPkView = null;
        correctNormalView = null;
        // Arrays follow option order, so option index i maps to view i; only four views exist.
        View[] pkOptions = new View[]{pkOption1, pkOption2, pkOption3, pkOption4};
        View[] normalImages = new View[]{normalImg1, normalImg2, normalImg3, normalImg4};
        //位置复位
        if (isEvaluate) {
            // Only the layout for the current mode is shown; the other is set to GONE.
            pkLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
        } else {
            pkLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        }
        //默认入场动画
        answered = false;
        // answered is reset first so the timeout slide-out applies to this question; the options
        // bounce and slide up into place.
        startBounce(isEvaluate ? pk_choice_layout : normalOptionsLayout);
        slideOptions(isEvaluate ? pkLayout : normalOptionsLayout, true);
        // Finds the first option marked correct; if none is marked, both correct views stay null.
        int index = 0;
        //查找正确答案
        while (index < exercise.options.size()) {
            // The PK or normal view at the same index is stored, depending on the mode.
            if (exercise.options.get(index).is_correct) {
                if (isEvaluate) {
                    correctPkView = pkOptions[index];
                } else {
                    correctNormalView = normalImages[index];
                }
                break;
            }
            index++;
        }
        // Two options hide the third and fourth slots, three hide only the fourth, and four show
        // all; any other count leaves the slots as the layout defines them.
        switch (exercise.options.size()) {
            case 2:
                if (isEvaluate) {
                    pkOption1.setText(exercise.options.get(0).content);
                    pkOption2.setText(exercise.options.get(1).content);
                    pkOption3.setVisibility(View.GONE);
                    pkOption4.setVisibility(View.GONE);
                } else {
                    normalLabel1.setText(exercise.options.get(0).content);
                    normalLabel2.setText(exercise.options.get(1).content);
                    optionLayout3.setVisibility(View.GONE);
                    optionLayout4.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (isEvaluate) {
                    pkOption1.setText(exercise.options.get(0).content);
                    pkOption2.setText(exercise.options.get(1).content);
                    pkOption3.setText(exercise.options.get(2).content);
                    pkOption3.setVisibility(View.VISIBLE);
                    pkOption4.setVisibility(View.GONE);
                } else {
                    normalLabel1.setText(exercise.options.get(0).content);
                    normalLabel2.setText(exercise.options.get(1).content);
                    normalLabel3.setText(exercise.options.get(2).content);
                    optionLayout3.setVisibility(View.VISIBLE);
                    optionLayout4.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (isEvaluate) {
                    pkOption1.setText(exercise.options.get(0).content);
                    pkOption2.setText(exercise.options.get(1).content);
                    pkOption3.setText(exercise.options.get(2).content);
                    pkOption4.setText(exercise.options.get(3).content);
                    pkOption3.setVisibility(View.VISIBLE);
                    pkOption4.setVisibility(View.VISIBLE);
                } else {
                    normalLabel1.setText(exercise.options.get(0).content);
                    normalLabel2.setText(exercise.options.get(1).content);
                    normalLabel3.setText(exercise.options.get(2).content);
                    normalLabel4.setText(exercise.options.get(3).content);
                    optionLayout3.setVisibility(View.VISIBLE);
                    optionLayout4.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // In PK mode each option view submits the option at its own index; onPkOptionSelected
        // allows only the first tap.
        pkOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && exercise != null) {
                    Exercise.OptionsBean optionsBean = exercise.options.get(0);
                    onPkOptionSelected(container, pkOption1, optionsBean);
                }
            }
        });
        pkOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && exercise != null) {
                    Exercise.OptionsBean optionsBean = exercise.options.get(1);
                    onPkOptionSelected(container, pkOption2, optionsBean);
                }
            }
        });
        pkOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && exercise != null) {
                    Exercise.OptionsBean optionsBean = exercise.options.get(2);
                    onPkOptionSelected(container, pkOption3, optionsBean);
                }
            }
        });
        pkOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && exercise != null) {
                    Exercise.OptionsBean optionsBean = exercise.options.get(3);
                    onPkOptionSelected(container, pkOption4, optionsBean);
                }
            }
        });
        // In normal mode taps are ignored while optionLocked is set, which lasts until the fly
        // animation of the previous tap ends.
        optionLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !optionLocked && exercise != null) {
                    Exercise.OptionsBean optionsBean = exercise.options.get(0);
                    onOptionSelected(optionLayout1, normalImg1, optionsBean);
                }
            }
        });
        optionLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !optionLocked && exercise != null) {
                    Exercise.OptionsBean optionsBean = exercise.options.get(1);
                    onOptionSelected(optionLayout2, normalImg2, optionsBean);
                }
            }
        });
        optionLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !optionLocked && exercise != null) {
                    Exercise.OptionsBean optionsBean = exercise.options.get(2);
                    onOptionSelected(optionLayout3, normalImg3, optionsBean);
                }
            }
        });
        optionLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null && !optionLocked && exercise != null) {
                    Exercise.OptionsBean optionsBean = exercise.options.get(3);
                    onOptionSelected(optionLayout4, normalImg4, optionsBean);
                }
            }
        });
        // The statistics list is vertical, and rows fade in and out over 500 ms when the adapter
        // is replaced.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecycler.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        resultRecycler.setItemAnimator(itemAnimator);
    }

    /**
     * Slides a view vertically by a fraction of its parent's height: in goes from 1.12 parent
     * heights below to its place, out goes from its place to 1.3 heights below; with a 1000 px
     * parent, in starts 1120 px lower.
     */
    private void slideOptions(View view, boolean isIn) {
        //@from，toX/YType选择 TranslateAnimation.RELATIVE_TO_SELF/RELATIVE_TO_PARENT
        //@from，toX/YValue当XYType为relative相对移动距离
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, isIn ? 1.12f : 0,
                TranslateAnimation.RELATIVE_TO_PARENT, isIn ? 0 : 1.3f);
        // Each slide lasts 800 ms.
        translateAnimation.setDuration(800);
        // 如果不想重复，使用0即可，-1为无限重复
        translateAnimation.setRepeatCount(0);
        // The view is not kept at the end position; it only draws moved during the animation, so
        // hiding it afterwards is done separately.
        translateAnimation.setFillAfter(false);
        // A view animation moves only the drawing, not the layout bounds used for taps.
        view.startAnimation(translateAnimation);
    }

    /**
     * Starts an endless vertical float on the view and first cancels any earlier one, so only one
     * runs at a time.
     */
    public void startBounce(View view) {
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
        }
        // The amplitude is 10 dp on tablets and 5 dp otherwise, converted to pixels.
        int distance = DisplayUtils.isTablet(activity) ? DisplayUtils.dp2px(activity, 10) : DisplayUtils.dp2px(activity, 5);
        // Moves down by the amplitude, back, up by the amplitude and back, so each cycle ends
        // where it began.
        PropertyValuesHolder translation = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, distance, 0, -distance, 0);
        bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(view, translation);
        // One full cycle takes 2500 ms at a constant rate.
        bounceAnimator.setDuration(2500);
        bounceAnimator.setInterpolator(new LinearInterpolator());
        bounceAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Starts 300 ms late so the entry slide can begin first.
        bounceAnimator.setStartDelay(300);
        bounceAnimator.start();
    }

    /**
     * Set by a normal-mode tap and cleared when the fly animation ends; while set, the option
     * listeners do nothing.
     */
    private boolean optionLocked;

    /**
     * Handles a normal-mode tap: it counts the answer, submits it with a class score and time
     * taken, marks the option, notifies the listener and then flies the option to its row in the
     * statistics list.
     */
    private void onOptionSelected(final View container, final ImageView optionImg, final Exercise.OptionsBean option) {
        // Created here as well, for when no other user's answer has arrived yet.
        if (answerCounts == null) {
            answerCounts = new HashMap<>();
        }
        activity.playSound("20.选项选中.mp3");
        // Counting first creates the adapter row that the delayed fly animation aims at.
        recordAnswer(option.content);
        // Both flags stop further taps and the timeout slide-out for this question.
        optionLocked = true;
        answered = true;
        // Converts correctness into a class score from the exercise's score table.
        int score = getScore(option.is_correct);
        //答题耗时（毫秒）
        long timeConsume = System.currentTimeMillis() - startTime;
        // The time taken is measured from startTime set in showExercise.
        activity.submitAnswer(exercise, option.is_correct, option.content, score, timeConsume);
        //设置背景为选中背景
        optionImg.setBackgroundResource(R.drawable.ic_v2_option_selected);
        if (answerListener != null) {
            // A choice answer always passes 100 as the score; correctness comes from the option.
            answerListener.answerResult(option.is_correct, 100F);
        }
        // Waits 100 ms so the new adapter has time to lay out its rows before they are measured.
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without an adapter there is nothing to fly to, and optionLocked stays set.
                if (resultAdapter == null) {
                    return;
                }
                int[] ints = new int[2];
                // Looks up the row for the chosen text; if it is missing or not laid out, the
                // top-left of the list is the target instead.
                final int position = resultAdapter.indexOfKey(option.content);
                if (position == -1 || resultRecycler.getChildAt(position) == null) {
                    resultRecycler.getLocationInWindow(ints);
                    AppLogger.logError("xyz resultRecycler location x = " + ints[0] + " y = " + ints[1]);
                } else {
                    View view = resultRecycler.getChildAt(position);
                    view.getLocationInWindow(ints);
                    AppLogger.logError("xyz child location x = " + ints[0] + " y = " + ints[1]);
                }
                // Both points are window coordinates, which is what flyToResult expects.
                flyToResult(container, ints);
            }
        }, 100);
    }

    /**
     * Moves the view along a path from its window position to the given window point while
     * shrinking it to nothing, then hides the options and slides them out.
     */
    private void flyToResult(final View view, int[] ints) {
        int[] startLoc = new int[2];
        view.getLocationInWindow(startLoc);
        // The parent's window origin converts animated window points into the parent coordinates
        // that setX and setY use.
        final int[] parentOrigin = new int[2];
        ((View) view.getParent()).getLocationInWindow(parentOrigin);
        // The start and end points are both window coordinates.
        Point start = new Point(startLoc[0], startLoc[1]);
        int[] endLoc = ints;
        Point end = new Point(endLoc[0], endLoc[1]);
        // The control point is halfway across at the window's top edge: from (100,800) to
        // (500,200) it is (300,0).
        Point control = new Point(start.x + (end.x - start.x) / 2, 0);
        // BezierEvaluator1 produces each frame's Point from the start, end and control points.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator1(control), start, end);
        // The scale runs from 1 to 0 on both axes during the same 500 ms as the move.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0));

        AnimatorSet animatorSet = new AnimatorSet();
        // Movement and shrinking run together, speeding up toward the end.
        animatorSet.playTogether(valueAnimator, scaleAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
        // Added after start, but it still receives every later frame.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                // For example, window x 300 with a parent at window x 40 gives setX 260.
                view.setX(point.x - parentOrigin[0]);
                view.setY(point.y - parentOrigin[1]);
            }
        });
        // Only the end of the animation matters; start, cancel and repeat need no action.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Unlocking here means the next normal-mode tap is accepted only after this
                // animation ends.
                optionLocked = false;
                normalOptionsLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Slides out the block for the current mode after the options are hidden.
                slideOptions(isEvaluate ? pkLayout : normalOptionsLayout, false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Allows only one PK answer per question; release clears it.
     */
    private boolean pkAnswered;

    /**
     * Handles a PK tap: it submits the first choice only, marks it, hides the choice view after
     * 200 ms and slides the options away; PK answers are not added to the statistics.
     */
    private void onPkOptionSelected(final View container, TextView optionText, final Exercise.OptionsBean option) {
        // Later taps return here, so an answer is never submitted twice.
        if (pkAnswered) return;
        pkAnswered = true;
        activity.playSound("20.选项选中.mp3");
        //设置背景为选中背景
        optionText.setBackgroundResource(R.drawable.ic_v2_pk_option_selected);
        // Same scoring and timing as in normal mode.
        int score = getScore(option.is_correct);
        //答题耗时（毫秒）
        long timeConsume = System.currentTimeMillis() - startTime;
        activity.submitAnswer(exercise, option.is_correct, option.content, score, timeConsume);
        // The 200 ms delay leaves the selected background visible before the view disappears.
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.setVisibility(View.GONE);
            }
        }, 200);
        // Like normal mode, the listener receives 100 as the score and the option's correctness.
        if (answerListener != null) {
            answerListener.answerResult(option.is_correct, 100F);
        }
        slideOptions(isEvaluate ? pkLayout : normalOptionsLayout, false);
    }

    /**
     * Looks up the class score for the answer: a correct answer uses the first entry whose
     * min_score is 100, a wrong answer the first entry whose min_score is 0, and 0 is returned
     * otherwise.
     */
    private int getScore(boolean isCorrect) {
        if (exercise != null && exercise.class_score_configs != null && exercise.class_score_configs.size() > 0) {
            for (Exercise.ClassScoreConfig classScoreConfig : exercise.class_score_configs) {
                // A null entry ends the scan, so entries after it are never read.
                if (classScoreConfig == null) {
                    break;
                } else if (isCorrect && 100 == classScoreConfig.min_score) {
                    return classScoreConfig.class_score;
                } else if (!isCorrect && classScoreConfig.min_score == 0) {
                    return classScoreConfig.class_score;
                }
            }
        }
        // Also returned when there is no exercise or no score table.
        return 0;
    }

    /**
     * Adds one to the count for this answer text, starting at 1 for a new text, then rebuilds the
     * statistics list; answerCounts must be non-null.
     */
    private void recordAnswer(String answer) {
        Set<String> strings = answerCounts.keySet();
        if (strings == null) {
            answerCounts.put(answer, 1);
        } else if (strings.size() == 0) {
            answerCounts.put(answer, 1);
        } else if (strings.contains(answer)) {
            // Only the matching key is updated, and replacing the value of an existing key does
            // not change the set being iterated.
            for (String rowString : strings) {
                if (TextUtils.equals(rowString, answer)) {
                    int currentCount = answerCounts.get(rowString);
                    answerCounts.put(answer, currentCount + 1);
                }
            }
        } else {
            AppLogger.logError("xyz 新增答案 ");
            answerCounts.put(answer, 1);
        }
        // Runs after every count, so the list is rebuilt once for each vote.
        refreshStatistics();
    }

    /**
     * Only one emitter exists at a time; onVolume ties its rate to the voice, and release
     * terminates it.
     */
    private ConfettiManager confettiEmitter;

    /**
     * Starts the confetti emitter at the microphone button inside the given container.
     */
    private void showConfetti(final ViewGroup viewGroup, final ImageView buttonView) {
        int[] xy = new int[2];
        buttonView.getLocationInWindow(xy);
        int bw = buttonView.getWidth();
        int bh = buttonView.getHeight();
        int[] pxy = new int[2];
        viewGroup.getLocationInWindow(pxy);
        // The source x is the button's window x plus half its width plus the container's window x;
        // the y is the button's window y plus a quarter of its height.
        ConfettiSource confettiSource = new ConfettiSource(xy[0] + bw / 2 + pxy[0], xy[1] + bh / 4);
        // Horizontal speed 0 with a spread of 200 dp, vertical speed 200 dp with a spread of 70 dp
        // and an upward 400 dp acceleration; it starts at 3 particles per second with none at
        // first, each lives 1200 ms, and emission lasts 30 seconds.
        confettiEmitter = new ConfettiManager(activity,
                createConfettiSource(), confettiSource, viewGroup)
                .setVelocityX(0.0F, DisplayUtils.dp2px(activity, 200))
                .setAccelerationY((float) -DisplayUtils.dp2px(activity, 400))
                .setVelocityY(DisplayUtils.dp2px(activity, 200), DisplayUtils.dp2px(activity, 70))
                .setEmissionRate(3f)
                .setNumInitialCount(0)
                .enableFadeOut(new Interpolator() {
                    @Override
                    public float getInterpolation(float v) {
                        // Stays at 1 for the first 90% of a particle's life, then falls linearly
                        // to 0: 0.95 gives 0.5.
                        if (v >= 0.9f) {
                            return 1.0f - (v - 0.9f) * 10f;
                        }
                        return 1.0f;
                    }
                })
                .setTTL(1200L)
                .setEmissionDuration(30000L)
                .animate();
    }

    /**
     * 处理口语评测分数
     */
    public void onEvalScore(Exercise exercise, int result, final long timeConsume) {
        // Decides what to do with a read-aloud score: a low score early on restarts evaluation,
        // the first acceptable score is reported, and after that the result is reported again only
        // when the timer has run out.
        if (isEvaluate) {
            // Scores under 40 restart evaluation on the same audio path while more than half of
            // the countdown's seconds are left; passed is left unchanged, so a later result is
            // judged again.
            if (result < 40 && elapsedSeconds > durationMs / 1000 / 2) {// 口语评测错误，题目时间超过一半可重新评测
                // With 10000 ms the bound is 5: score 30 with elapsedSeconds 7 retries, with 4 it
                // goes to reporting.
                AppLogger.debugWithTag("Shelter", "重新评测， score = " + result);
                if (null != readAloudText) {
                    readAloudText.setText("答案错误，再试一次~");
                }
                // Retries use the same engine choice, text and audio path.
                setEvalType();
                activity.startEvaluate(exercise.correct_answer, 0, getAudioFile().getAbsolutePath());
            } else if (!passed) {
                AppLogger.debugWithTag("Shelter", "评测成功，上传成绩");
                if (null != readAloudText) {
                    readAloudText.setText("请大声读出来哦！");
                }
                // evalResult is non-null here, because a score above 0 can only come from
                // onResult, which stores the result.
                AppLogger.debugWithTag("网校2.0", "evalResult = " + evalResult.toString());
                AppLogger.debugWithTag("Shelter", buildResultJson().toString());
                // elapsedSeconds is compared with durationMs / 3, which is 3333 for 10000, so a
                // 10-second countdown always passes this check.
                if (elapsedSeconds < durationMs / 3) {
                    reportResult();
                    answerContainer.setVisibility(View.GONE);
                    passed = true;
                }
            } else {
                //当剩下1秒时，自动关闭并且提交成绩
                if (elapsedSeconds < 1) {
                    // Also runs when passed is already true, so a late result near the end is
                    // reported once more.
                    reportResult();
                    answerContainer.setVisibility(View.GONE);
                }
            }
        } else {
            // Check mode uses the same retry rule as evaluation mode.
            if (result < 40 && elapsedSeconds > durationMs / 1000 / 2) {
                AppLogger.debugWithTag("Shelter", "开口检测重新评测， score = " + result);
                setEvalType();
                activity.startEvaluate(exercise.correct_answer, 0, getAudioFile().getAbsolutePath());
            } else if (!passed) {
                AppLogger.debugWithTag("Shelter", "开口检测成功，上传成绩");
                AppLogger.debugWithTag("Shelter", buildResultJson().toString());
                // A missing cached map is replaced by a new one, so the first stored exercise
                // creates it.
                HashMap<String, String> evalMap = AnswerCache.getEvalMap(activity);
                if (evalMap == null) {
                    evalMap = new HashMap<String, String>();
                }
                evalMap.put(String.valueOf(exercise.id), "1");
                AnswerCache.saveEvalMap(activity, evalMap);
                reportResult();
                answerContainer.setVisibility(View.GONE);
                passed = true;
            } else {
                //当剩下1秒时，自动关闭并且提交成绩
                if (elapsedSeconds < 1) {
                    // Reports again only when the tick value is below 1.
                    reportResult();
                    answerContainer.setVisibility(View.GONE);
                    passed = true;
                }
            }
        }
    }

    /**
     * Called by the activity with each volume sample during recording.
     */
    public void onVolume(int volume) {
        LogUtil.logInfoTagged("Shelter", "onVolume volume = " + volume);
        // Keeps the peak, which showVolumeHint tests against 30.
        maxVolume = Math.max(volume, maxVolume);
        if (voiceLine != null) {
            // The voice line receives the sample scaled by 1.5, so 20 becomes 30.
            voiceLine.setVolume((int) (volume * 1.5F));
            voiceLine.run();
        }
        if (confettiEmitter != null) {
            // The confetti rate follows the voice: a sample of 12 sets the rate to 12, and silence
            // stops new particles.
            confettiEmitter.setEmissionRate((float) volume);
        }
    }

    /**
     * Called by the activity with each evaluation result; it stores the result and its score, then
     * hands the score to onEvalScore.
     */
    public void onResult(EvalResult result) {
        LogUtil.logInfoTagged("Shelter", "onResult");
        this.evalResult = result;
        // Only a result of type success sets the score; any other type shows a toast and sets it
        // to 0, which onEvalScore handles like a low score and retries while time allows.
        if ("success".equals(evalResult.result_type)) {
            score = evalResult.score;
        } else {
            activity.showToast("评测失败");
            score = 0;
        }
        // The score is cut to an int before it is judged, so 39.9 counts as 39 and is below the
        // retry bound of 40.
        onEvalScore(exercise, (int) score, evalTime);
    }

    /**
     * True from start until release clears the exercise.
     */
    public boolean isActive() {
        return exercise != null;
    }
}
