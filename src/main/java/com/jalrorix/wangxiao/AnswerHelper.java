/*
 * Runs the answer panel for one exercise at a time inside a live-lesson activity. start() inflates
 * one of two layouts into the activity's answer container: a read-aloud layout for spoken
 * evaluation (a bubble variant in evaluate mode, a check variant with classmates' avatars
 * otherwise) or a multiple-choice layout (a PK variant or a normal variant). The activity then
 * feeds recognizer callbacks (onVolume, onRecordStop, onResult) and countdown ticks (onTimerTick)
 * into shared fields such as score, maxVolume, elapsedSec and submitted. submitOralExercise uses
 * those fields to either restart the recording or report the score, upload the audio and show the
 * result. While an exercise is open the helper stays registered on the default EventBus to tally
 * other users' choice answers. reset() clears that state between exercises.
 */
package com.jalrorix.wangxiao;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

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
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.FinishExerciseEvent;
import com.jalrorix.wangxiao.view.ProgressView;
import com.jalrorix.wangxiao.view.StrokeTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdk.JalrorixSDK;

import support.chivox.EvalResult;
import support.namibox.commonlib.dialog.DialogUtil;
import support.jalrorix.interact.view.BezierEvaluator1;
import support.jalrorix.interact.view.HorizontalProgressView;
import support.jalrorix.interact.view.LabelView;
import support.jalrorix.tools.EventLogger;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.tools.PermissionHelper;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.FileUtils;

public class AnswerHelper {
    private WangXiaoBaseActivity activity;
    private ViewGroup answerContainer;
    /**
     * Loudest volume a check-mode recording must exceed to count as heard; updateThreshold sets it
     * to 10 or 30 on each start().
     */
    private int threshold = 30;
    private Exercise exercise;
    /**
     * True selects the scored bubble layout for read-aloud and the PK layout for choice exercises;
     * it also makes handleFinishExerciseEvent ignore broadcast answers.
     */
    private boolean evaluateMode;

    /**
     * Divisor applied to the stage duration by getDurationMs, set on each start().
     */
    private float durationRatio;
    private AnswerResultsHandler callback;
    /**
     * Device volume level captured when a read-aloud layout opens, or -1 when none is held;
     * reset() hands it back to the activity and sets -1 again.
     */
    private float volume = -1;
    private VoiceLineView voiceLine;
    /**
     * Wall-clock time taken each time inflateExercise runs; answer durations and recordMillis are
     * measured from it.
     */
    private long startTime;
    /**
     * Set when a read-aloud layout is inflated and cleared by reset(); onResult drops results
     * while it is false.
     */
    private boolean evaluating;
    /**
     * Guards submitOralExercise so the score is reported and uploaded once per exercise.
     */
    private boolean submitted;
    private EvalResult evalResult;
    /**
     * Score of the last successful evaluation, or 0; it selects the result tier and the credits
     * shown.
     */
    private float score;
    /**
     * Once true, onTimerTick stops refreshing the volume tip.
     */
    private boolean reachedMax;
    /**
     * Loudest value passed to onVolume since the last reset().
     */
    private int maxVolume;
    /**
     * True when the user tapped the microphone to stop; it labels the submit analytics event as
     * manual or automatic.
     */
    private boolean manualSubmit;

    /**
     * Milliseconds from startTime to the latest onRecordStop, passed on as the answer duration.
     */
    private long recordMillis;
    private boolean autoPlay;

    private View evaluatingBg;
    private TextView readAloudView;
    private TextView volumeView;
    private ImageView flashView;
    private ImageView resultImage;
    private StrokeTextView scoreLabel;
    private View checkView;
    private TextView tvRead;

    private RecyclerView resultRecycler;
    private StatAdapter resultAdapter;
    private ReadUserAdapter userAdapter;
    /**
     * Tally of answer text to number of picks; created lazily, set to null by reset().
     */
    private Map<String, Integer> answerCounts;
    /**
     * Blocks further taps on normal options from a pick until the fly-to-result animation ends.
     */
    private boolean clickLocked;
    private View pkLayout;
    private ConstraintLayout normalLayout;
    private ConstraintLayout normalOptionsLayout;
    /**
     * Set once a normal option is tapped; it stops the countdown's final slide-out from running
     * again.
     */
    private boolean optionPicked;
    /**
     * Ensures finishChoice is called at most once per exercise, whether from a PK tap or an
     * interrupt stage.
     */
    private boolean pkAnswered;
    private ObjectAnimator shakeAnimator;
    private HorizontalProgressView pkProgress;
    private ViewGroup checkRoot;

    private ConfettiManager confettiView;
    private View progressBar;
    /**
     * Last countdown value passed to onTimerTick; since tick 1 is treated as the final second, it
     * holds seconds left rather than seconds elapsed.
     */
    private float elapsedSec;

    /**
     * The activity layout must contain answer_container, because every panel is added to it.
     */
    public AnswerHelper(WangXiaoBaseActivity acd) {
        activity = acd;
        answerContainer = acd.findViewById(R.id.answer_container);
        AudioManager audioManager = (AudioManager) acd.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Reports only the first tier in class_score_configs whose min_score the score reaches. With
     * tiers listed as 80, 60, 0, a score of 72 selects the 60 tier. No callback is made when no
     * tier matches.
     */
    private void showScoreResult() {
        // The stage index is only logged; it stays 0 when there is no stage.
        int currStageIndex = 0;
        if(activity == null || activity.getStage() == null){
        }else{
            currStageIndex = activity.getStage().index;
        }
        if (exercise == null) {
            AppLogger.debugWithTag("AnswerHelper", "口语评测显示答题结果：exercise = null，current stage Index:" + currStageIndex);
            return;
        }
        AppLogger.debugWithTag("AnswerHelper", "口语评测显示答题结果：" + exercise.correct_answer + "--score:" + score + "--current stage Index:" + currStageIndex);
        for (int i = 0; i < exercise.class_score_configs.size(); i++) {
            Exercise.ClassScoreConfig classScoreConfig = exercise.class_score_configs.get(i);
            if (score >= classScoreConfig.min_score) {
                List<Exercise.ClassScoreConfig> scoreConfigs = new ArrayList<>();
                scoreConfigs.add(classScoreConfig);
                callback.finishEvaluation(scoreConfigs);
                break;
            }
        }
    }

    /**
     * Builds a new adapter over every key each time an answer is recorded, so the list order
     * follows HashMap iteration and can change between calls.
     */
    private void refreshResultList() {
        List<String> answerResult = getAnswerKeys();
        if (answerResult.size() > 0) {
            //播放声音
            activity.playSoundOnce("21.统计数量增加.mp3");
            resultAdapter = new StatAdapter(activity, answerCounts, answerResult);
            resultRecycler.setAdapter(resultAdapter);
        }
    }

    /**
     * Called from onTimerTick until reachedMax is set. With threshold 30, a maxVolume of 31 shows
     * the praise text and stops further calls, while 30 keeps showing the not-heard text.
     */
    private void showMaxVolumeTip() {
        AppLogger.debugWithTag("Shelter", "maxVolume = " + maxVolume);
        if (maxVolume > threshold) {
            reachedMax = true;
            if (readAloudView != null) {
                readAloudView.setText("听到啦，真棒");
            }
            if (tvRead != null) {
                tvRead.setText("听到啦，真棒");
            }
        } else {
            if (readAloudView != null) {
                readAloudView.setText("老师没听到你的声音哦");
            }
            if (tvRead != null) {
                tvRead.setText("老师没听到你的声音哦");
            }
        }
        if (volumeView != null) {
            volumeView.setText(String.valueOf(maxVolume));
        }
    }

    /**
     * Runs on the main thread for answers broadcast by other users. It tallies only choice
     * exercises outside evaluate mode, and it skips the user's own id because onNormalOptionPicked
     * already recorded that answer locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFinishExerciseEvent(FinishExerciseEvent event) {
        if (activity == null) return;
        if (evaluateMode) return;
        //如果没答案，或者为空，则直接返回
        if (TextUtils.isEmpty(event.userAnswer)) return;
        if (exercise == null) return;
        //只统计选择题
        if (!TextUtils.equals("选择题", exercise.type)) {
            AppLogger.logError("dev 非选择题 不处理了 ");
            return;
        }
        // reset() nulls the tally, so it is recreated here for the first broadcast of a new
        // exercise.
        if (answerCounts == null) {
            answerCounts = new HashMap<>();
        }
        if (AnswerCache.getUserId(activity) == event.user_id) {
            AppLogger.logError("dev 统计题 自己的答案 不处理了 ");
            return;
        }
        recordAnswer(event.userAnswer);
    }

    /**
     * Wires the bubble layout. The bubble plays once, the pop sound follows at 200 ms, and with
     * autoPlay the evaluation starts at 500 ms. The layout also scales the microphone while it is
     * pressed, stops evaluation on tap, starts confetti after the first layout pass and runs the
     * progress bar.
     */
    private void initEvaluateLayout(View view) {
        readAloudView = view.findViewById(R.id.tvReadAloud);
        LottieAnimationView lottie = view.findViewById(R.id.lottieBubble);
        ImageView image = view.findViewById(R.id.ivMicrophone);
        ImageView ivMicroRecord = view.findViewById(R.id.ivMicroRecord);
        lottie.setImageAssetsFolder("big_bubble_images");
        lottie.setAnimation("big_bubble.json");
        lottie.setRepeatCount(0);
        lottie.playAnimation();
        lottie.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.playSoundOnce("口语评测-气泡破开.mp3");
                }

            }
        }, 200);

        if (autoPlay) {
            lottie.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The checks matter because reset() may have cleared exercise before this
                    // delayed start runs.
                    if (activity != null && exercise != null) {
                        playPhrase();
                        activity.startEvaluate(exercise.correct_answer, 0, getAudioFile().getAbsolutePath());
                    }
                }
            }, 500);
        }
        // Returns false so the click listener below still receives the tap after the press
        // feedback.
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        ivMicroRecord.setScaleX(1.3f);
                        ivMicroRecord.setScaleY(1.3f);
                        break;
                    case MotionEvent.ACTION_UP:
                        ivMicroRecord.setScaleX(1);
                        ivMicroRecord.setScaleY(1);
                        break;
                }
                return false;
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // evaluateStopped stops a second tap from stopping an already stopped recorder;
                // manualSubmit is read later by submitOralExercise for analytics.
                if (activity.evaluateStopped) return;
                manualSubmit = true;
                activity.stopEvaluate();
            }
        });
        final ViewGroup confetti = view.findViewById(R.id.confettiContainer);
        // Waits until the microphone image has been laid out so its window position and size are
        // real. The listener removes itself, so confetti starts only once, and returning false
        // skips this one draw pass.
        image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                image.getViewTreeObserver().removeOnPreDrawListener(this);
                startConfetti(confetti, image);
                return false;
            }
        });
        //进度条,单位: 毫秒
        ProgressView progressView = view.findViewById(R.id.progressView);
        // The bar runs for the scaled stage duration from getDurationMs.
        progressView.animateProgress(getDurationMs());
    }

    /**
     * Uses >=, like showScoreResult and showEvaluateResult. With min_score 60, a score of exactly
     * 60 gets that tier's credits here.
     */
    private int getClassScore() {
        // Returns 0 when the exercise has no tiers or when the score reaches none of them.
        if (exercise == null || exercise.class_score_configs == null || exercise.class_score_configs.size() <= 0)
            return 0;
        for (Exercise.ClassScoreConfig config : exercise.class_score_configs) {
            if (score >= config.min_score) {
                return config.class_score;
            }
        }
        return 0;
    }

    /**
     * Returns a copy of the tally keys; answerCounts must already exist, which recordAnswer's
     * callers ensure.
     */
    private List<String> getAnswerKeys() {
        List<String> answers = new ArrayList<>();
        for (String key : answerCounts.keySet()) {
            answers.add(key);
        }
        return answers;
    }

    /**
     * Returns null when there is no room, which makes initCheckLayout skip the avatar list.
     * Otherwise it returns the living users who are neither instructors nor AI instructors and
     * whose id differs from activity.welcome's id; the list may be empty.
     */
    private List<Room.User> getLivingUsers() {
        List<Room.User> users = new ArrayList<>();
        if (activity.getRoom() == null) return null;
        for (Room.User u : activity.getRoom().users) {
            if (u.living && !u.isInstructor() && !u.isAIInstructor()
                    && u.id != activity.welcome.id) {
                users.add(u);
            }
        }
        return users;
    }

    /**
     * @return 毫秒级别
     */
    private long getDurationMs() {
        // For example, a stage duration of 30000 ms with a ratio of 1.5 gives 20000 ms.
        return (long) (activity.stage.duration / durationRatio);
    }

    /**
     * Produces {"score": s, "details": [{"score", "word"}, ...]}, preferring chWord over word for
     * each detail; "details" is left out when there is no evaluation result or it has no detail
     * list.
     */
    private JsonObject buildResultJson() {
        JsonObject root = new JsonObject();
        root.addProperty("score", score);

        JsonArray details = new JsonArray();
        if (evalResult != null && evalResult.detail != null) {
            for (EvalResult.Detail detail : evalResult.detail) {
                JsonObject detailJson = new JsonObject();
                detailJson.addProperty("score", detail.score);
                if (!TextUtils.isEmpty(detail.chWord)) {
                    detailJson.addProperty("word", detail.chWord);
                } else {
                    detailJson.addProperty("word", detail.word);
                }
                details.add(detailJson);
            }
            root.add("details", details);
        }
        return root;
    }

    /**
     * Only a WangXiaoActivity changes the threshold; any other activity keeps the previous value,
     * initially 30.
     */
    private void updateThreshold() {
        if (activity != null && activity instanceof WangXiaoActivity) {
            WangXiaoActivity mainActivity = (WangXiaoActivity) activity;
            if (mainActivity != null && mainActivity.useLowThreshold()) {
                threshold = 10;
            } else {
                threshold = 30;
            }
        }
    }

    /**
     * Chooses the recognizer set-up from sub_type: "中文" gives the online service with phrases_cn,
     * and anything else gives the offline service with phrases. Every startEvaluate call in this
     * class is preceded by this.
     */
    private void playPhrase() {
        String keyword = "phrases_cn";
        if (TextUtils.equals(exercise.sub_type, "中文")) {
            activity.setEvalService("online_xs");
        } else {
            keyword = "phrases";
            activity.setEvalService("offline_xs");
        }
        LogUtil.logInfoTagged("Shelter", "evalType = " + exercise.sub_type + ", content = " + exercise.correct_answer);
        activity.setEvalCoreType(keyword);
    }

    /**
     * Shows the check-layout outcome. The matching tier's index picks the image: 0 excellent, 1
     * good, any later index fighting. It then hides the recording widgets, animates the credit
     * label and slides in the result image, plays a sound and tells the activity via onPrepare.
     */
    private void showEvaluateResult() {
        if (volumeView != null) {
            volumeView.setText(String.valueOf(maxVolume));
        }
        // exercise must be non-null here; callers reach this only from submitOralExercise after
        // its null check.
        for (int i = 0; i < exercise.class_score_configs.size(); i++) {
            Exercise.ClassScoreConfig classScoreConfig = exercise.class_score_configs.get(i);
            if (score >= classScoreConfig.min_score) {
                if (i == 0) {
                    resultImage.setImageResource(R.drawable.ic_evaluate_excellent);
                } else if (i == 1) {
                    resultImage.setImageResource(R.drawable.ic_evaluate_good);
                } else {
                    resultImage.setImageResource(R.drawable.ic_evaluate_fighting);
                }
                break;
            }
        }

        // These views are set only by initCheckLayout, so this method belongs to the check layout
        // path.
        progressBar.setVisibility(View.GONE);
        evaluatingBg.setVisibility(View.GONE);
        voiceLine.setVisibility(View.GONE);
        checkView.setVisibility(View.GONE);
        tvRead.setVisibility(View.GONE);

        // The credit label is skipped in ReviewActivity. Elsewhere it starts 50 dp low and
        // transparent, then after a 500 ms delay rises and fades in together over 500 ms.
        if (!(activity instanceof ReviewActivity)) {
            int classScore = getClassScore();
            scoreLabel.setText(DisplayUtils.format("+%d学分", classScore));
            int offset = DisplayUtils.dp2px(activity, 50);
            scoreLabel.setTranslationY(offset);
            scoreLabel.setAlpha(0);
            scoreLabel.setVisibility(View.VISIBLE);

            ObjectAnimator slider = ObjectAnimator.ofFloat(scoreLabel, "translationY", offset, 0);
            ObjectAnimator fader = ObjectAnimator.ofFloat(scoreLabel, "alpha", 0, 1);

            AnimatorSet as = new AnimatorSet();
            as.setDuration(500);
            as.play(slider).with(fader);
            as.setStartDelay(500);
            as.start();
        }
        TransitionSet slideVertical = new TransitionSet();
        slideVertical.addTransition(new Slide()).addTarget(flashView);
        slideVertical.addTransition(new Slide()).addTarget(resultImage);
        // beginDelayedTransition must come before the visibility changes so Slide animates them.
        TransitionManager.beginDelayedTransition(checkRoot, slideVertical);

        flashView.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.VISIBLE);
        // The sound uses a fixed cut of 30, separate from the tier table: 30 plays Excellent, 29
        // plays Fighting.
        if (score >= 30) {
            activity.playSoundOnce("跟读检测-Excellent.mp3");
        } else {
            activity.playSoundOnce("跟读检测-Fighting.mp3");
        }
        activity.onPrepare();
    }

    public boolean isEvaluateMode() {
        return evaluateMode;
    }

    public void onRecordStop() {
        LogUtil.logInfoTagged("Shelter", "onRecordStop");
        // Measured from when the exercise was inflated, not from when recording began.
        recordMillis = System.currentTimeMillis() - startTime;
    }

    public void reset() {
        AppLogger.logDebug("网校2.0 reset");
        // If a result image is showing, the panel stays up for 2 s so the result can be seen. The
        // delayed removal runs only if that same view is still attached, so a panel inflated for a
        // newer exercise in the meantime is not cleared.
        if (answerContainer.getChildCount() > 0 && resultImage != null && resultImage.getVisibility() == View.VISIBLE) {
            AppLogger.logDebug("网校2.0 延迟隐藏答题布局");
            final View shownView = answerContainer.getChildAt(0);
            final ImageView shownResult = resultImage;
            answerContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shownResult.setVisibility(View.GONE);
                    if (answerContainer.indexOfChild(shownView) >= 0) {
                        answerContainer.setVisibility(View.GONE);
                        answerContainer.removeAllViews();
                    }
                }
            }, 2000);
        } else {
            answerContainer.setVisibility(View.GONE);
            answerContainer.removeAllViews();
        }
        // State is cleared at once even when the old view lingers, so later callbacks see no
        // exercise.
        exercise = null;
        evaluating = false;
        evaluateMode = false;
        elapsedSec = 0;
        submitted = false;
        evalResult = null;
        score = 0;
        reachedMax = false;
        maxVolume = 0;
        manualSubmit = false;

        pkAnswered = false;
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        if (userAdapter != null) {
            userAdapter.stopTimer();
            userAdapter = null;
        }
        // Returns to the activity the device volume captured in inflateExercise, which was lowered
        // while reading.
        if (volume != -1) {
            activity.onVolumeChanged(volume);
            volume = -1;
        }
        if (confettiView != null) {
            confettiView.terminate();
            confettiView = null;
        }
        if (answerCounts != null) {
            answerCounts = null;
        }
        // Unregistering stops tallies of broadcast answers arriving after the exercise ends.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sets up the check layout. With autoPlay, evaluation starts at once rather than after the
     * bubble layout's 500 ms delay. The volume readout is bound only in debug builds, which is why
     * its uses are null-checked.
     */
    private void initCheckLayout(View view) {
        if (exercise == null) return;
        voiceLine = view.findViewById(R.id.voiceLine);
        if (autoPlay) {
            playPhrase();
            activity.startEvaluate(exercise.correct_answer, 0, getAudioFile().getAbsolutePath());
        }
        evaluatingBg = view.findViewById(R.id.evaluatingBg);
        progressBar = view.findViewById(R.id.progressBar);
        checkView = view.findViewById(R.id.ivCheck);
        tvRead = view.findViewById(R.id.tvRead);
        if (JalrorixSDK.isDebug) {
            volumeView = view.findViewById(R.id.tvVolume);
            volumeView.setVisibility(View.VISIBLE);
        }
        flashView = view.findViewById(R.id.ivFlash);
        resultImage = view.findViewById(R.id.ivEvaluateResult);
        scoreLabel = view.findViewById(R.id.tv_score);

        // A null result leaves userAdapter unset, so reset() has no timer to stop.
        List<Room.User> users = getLivingUsers();
        if (users != null) {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            userAdapter = new ReadUserAdapter(users);
            recyclerView.setAdapter(userAdapter);
            userAdapter.startTimer2();
        }
        HorizontalProgressView progressView = view.findViewById(R.id.horizontalProgress);
        progressView.startTimer(getDurationMs());
    }

    /**
     * Fields are assigned before inflateExercise because it reads exercise and evaluateMode.
     * Registration is skipped if already registered, so repeated starts do not register twice.
     */
    public void start(Exercise ex, AnswerResultsHandler handler, boolean evalMode, int pkIndex, float ratio) {
        callback = handler;
        exercise = ex;
        evaluateMode = evalMode;
        durationRatio = ratio;
        inflateExercise(ex);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateThreshold();
    }

    /**
     * Resets startTime on every entry, including re-entry after a permission grant. Without the
     * record permission it requests it and re-enters on grant; on denial it shows a dialog and
     * inflates nothing, leaving evaluating false.
     */
    private void inflateExercise(final Exercise ex) {
        startTime = System.currentTimeMillis();
        answerContainer.removeAllViews();
        AppLogger.logDebug("网校2.0 inflateExercise exercise.id = " + ex.id);

        switch (ex.type) {
            case "朗读题":
                if (!PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                    PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionAction() {
                        @Override
                        public void action() {
                            inflateExercise(ex);
                        }
                    }, new PermissionHelper.PermissionDeniedAction() {
                        @Override
                        public void action() {
                            DialogUtil.showButtonDialog(activity, "温馨提示", "您已拒绝录音权限,为保证您的账号安全及功能使用,请您在设置中手动开启,避免影响到您的使用", "确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, null);
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                    break;
                }

                // Marks the read-aloud scene active so onResult accepts results.
                evaluating = true;
                View inflate;
                if (evaluateMode) {
                    inflate = activity.getLayoutInflater().inflate(R.layout.layout_exercise_evaluate, answerContainer, false);
                    activity.setEvaluateMode(true);
                    initEvaluateLayout(inflate);
                } else {
                    inflate = activity.getLayoutInflater().inflate(R.layout.layout_exercise_evaluate_check, answerContainer, false);
                    checkRoot = (ViewGroup) inflate;
                    activity.setEvaluateMode(false);
                    initCheckLayout(inflate);
                }
                answerContainer.addView(inflate, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                answerContainer.setVisibility(View.VISIBLE);

                // The device volume is halved while reading, e.g. level 8 becomes 4; -1 means no
                // level was read and nothing changes.
                volume = activity.getVolumeLevel();
                AppLogger.logDebug("网校2.0 volume = " + volume);
                if (volume != -1) {
                    activity.onVolumeChanged(volume * getVolumeScale());
                }
                // 吃掉点击事件
                inflate.setOnClickListener(emptyListener);

                break;

            case "选择题":
                // A choice exercise without options shows nothing.
                if (ex.options == null || ex.options.size() <= 0) break;
                View choice = activity.getLayoutInflater().inflate(R.layout.layout_exercise_v2_choice, answerContainer, false);
                answerContainer.addView(choice, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                answerContainer.setVisibility(View.VISIBLE);
                initPkLayout(choice, ex, evaluateMode);

                break;

            default:
                break;
        }
    }

    /**
     * Keeps maxVolume as a running maximum. The voice line gets 1.5 times the level (20 becomes
     * 30), and the confetti emission rate follows the raw level, so louder speech emits more
     * bubbles.
     */
    public void onVolume(int volume) {
        maxVolume = Math.max(volume, maxVolume);
        LogUtil.logInfoTagged("网校2.0", "onVolume volume = " + volume + ", maxVolume = " + maxVolume);
        if (voiceLine != null) {
            voiceLine.setVolume((int) (volume * 1.5f));
            voiceLine.run();
        }
        if (confettiView != null) {
            confettiView.setEmissionRate((float) volume);
        }
        if (volumeView != null) {
            volumeView.setText(String.valueOf(volume));
        }
    }

    /**
     * Assigned to panel roots so taps on them are consumed.
     */
    View.OnClickListener emptyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    /**
     * Every attempt on an exercise uses the same path, built from exercise.id, so exercise must be
     * non-null.
     */
    public File getAudioFile() {
        File dir = FileUtils.getAudioDir(activity);
        return new File(dir, "audio_score_" + exercise.id + "_1.wav");
    }

    /**
     * Bubble images 1 to 5 are added twice each and the four notes once, 14 entries in all. Each
     * bubble therefore has a 2/14 chance per confetto and each note 1/14.
     */
    private ConfettoGenerator buildConfettiFactory() {
        final List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap bitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble2);
        bitmaps.add(bitmap1);
        bitmaps.add(bitmap1);
        bitmaps.add(bitmap2);
        bitmaps.add(bitmap2);

        Bitmap bitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble3);
        Bitmap bitmap4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble4);
        Bitmap bitmap5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_bubble5);
        bitmaps.add(bitmap3);
        bitmaps.add(bitmap3);
        bitmaps.add(bitmap4);
        bitmaps.add(bitmap4);
        bitmaps.add(bitmap5);
        bitmaps.add(bitmap5);

        Bitmap note1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_note1);
        Bitmap note2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_note2);
        Bitmap note3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_note3);
        Bitmap note4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_evaluate_note4);
        bitmaps.add(note1);
        bitmaps.add(note2);
        bitmaps.add(note3);
        bitmaps.add(note4);
        final int count = bitmaps.size();

        return new ConfettoGenerator() {
            @Override
            public Confetto generateConfetto(Random random) {
                return new BitmapConfetto(bitmaps.get(random.nextInt(count)));
            }
        };
    }

    /**
     * For read-aloud, the volume tip is refreshed on each tick once at least 3 s have passed,
     * until reachedMax is set. For example, duration 20000 ms at tick 17 gives 20000 - 17000 =
     * 3000, so the tip shows. At tick 1 the recorder is stopped and a positive, unsubmitted score
     * is submitted.
     */
    public void onTimerTick(int timer) {
        if ("朗读题".equals(exercise.type)) {
            AppLogger.debugWithTag("网校2.0", "duration = " + activity.stage.duration + ", sec = " + timer);
            if (!reachedMax && getDurationMs() - timer * 1000 >= 3000) {
                showMaxVolumeTip();
            }
            elapsedSec = timer;

            //如果倒计时剩余1秒，点击提交
            if (timer == 1) {

                if (!activity.evaluateStopped) {
                    AppLogger.debugWithTag("网校2.0", "倒计时自动停止评测");
                    activity.stopEvaluate();
                }
                //倒计时剩余1秒，提交结果
                if (!submitted && score > 0) {
                    submitOralExercise(exercise, (int) score, recordMillis);
                }
            }
        } else if ("选择题".equals(exercise.type) && timer == 1 && pkLayout != null && normalLayout != null) {
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!optionPicked) {
                        animateIn(evaluateMode ? pkLayout : normalOptionsLayout, false);
                    }
                }
            }, 600);
        }
    }

    /**
     * Finds both the PK and normal widgets, shows the one for the mode, and starts the shake and
     * the slide-in. It fills 2 to 4 options; any other count leaves the layout's default text and
     * visibility.
     */
    private void initPkLayout(final View root, final Exercise ex, boolean pkMode) {
        root.setVisibility(View.VISIBLE);
        root.setOnClickListener(emptyListener);
        pkLayout = root.findViewById(R.id.pk_layout);
        View pkChoiceLayout = root.findViewById(R.id.pk_choice_layout);
        root.findViewById(R.id.pk_options_layout);
        pkProgress = root.findViewById(R.id.horizontalProgress);
        final TextView pkOption1 = root.findViewById(R.id.tv_pk_option_1);
        final TextView pkOption2 = root.findViewById(R.id.tv_pk_option_2);
        final TextView pkOption3 = root.findViewById(R.id.tv_pk_option_3);
        final TextView pkOption4 = root.findViewById(R.id.tv_pk_option_4);
        normalLayout = root.findViewById(R.id.normal_layout);
        normalOptionsLayout = root.findViewById(R.id.normal_options_layout);
        resultRecycler = root.findViewById(R.id.result_recycler);
        final ConstraintLayout normalOption1 = root.findViewById(R.id.normal_option_one);
        final ImageView normalImg1 = root.findViewById(R.id.normal_option_img_1);
        LabelView normalTv1 = root.findViewById(R.id.normal_option_tv_1);
        final ConstraintLayout normalOption2 = root.findViewById(R.id.normal_option_two);
        final ImageView normalImg2 = root.findViewById(R.id.normal_option_img_2);
        LabelView normalTv2 = root.findViewById(R.id.normal_option_tv_2);
        final ConstraintLayout normalOption3 = root.findViewById(R.id.normal_option_three);
        final ImageView normalImg3 = root.findViewById(R.id.normal_option_img_3);
        LabelView normalTv3 = root.findViewById(R.id.normal_option_tv_3);
        final ConstraintLayout normalOption4 = root.findViewById(R.id.normal_option_four);
        final ImageView normalImg4 = root.findViewById(R.id.normal_option_img_4);
        LabelView normalTv4 = root.findViewById(R.id.normal_option_tv_4);
        if (pkMode) {
            pkLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
        } else {
            pkLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        }
        optionPicked = false;
        // In PK mode the choice layout bobs; in normal mode the options layout does.
        shake(pkMode ? pkChoiceLayout : normalOptionsLayout);
        animateIn(pkMode ? pkLayout : normalOptionsLayout, true);
        // 按选项个数显示对应的选项
        switch (ex.options.size()) {
            case 2:
                if (pkMode) {
                    pkOption1.setText(ex.options.get(0).content);
                    pkOption2.setText(ex.options.get(1).content);
                    pkOption3.setVisibility(View.GONE);
                    pkOption4.setVisibility(View.GONE);
                } else {
                    normalTv1.setText(ex.options.get(0).content);
                    normalTv2.setText(ex.options.get(1).content);
                    normalOption3.setVisibility(View.GONE);
                    normalOption4.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (pkMode) {
                    pkOption1.setText(ex.options.get(0).content);
                    pkOption2.setText(ex.options.get(1).content);
                    pkOption3.setText(ex.options.get(2).content);
                    pkOption3.setVisibility(View.VISIBLE);
                    pkOption4.setVisibility(View.GONE);
                } else {
                    normalTv1.setText(ex.options.get(0).content);
                    normalTv2.setText(ex.options.get(1).content);
                    normalTv3.setText(ex.options.get(2).content);
                    normalOption3.setVisibility(View.VISIBLE);
                    normalOption4.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (pkMode) {
                    pkOption1.setText(ex.options.get(0).content);
                    pkOption2.setText(ex.options.get(1).content);
                    pkOption3.setText(ex.options.get(2).content);
                    pkOption4.setText(ex.options.get(3).content);
                    pkOption3.setVisibility(View.VISIBLE);
                    pkOption4.setVisibility(View.VISIBLE);
                } else {
                    normalTv1.setText(ex.options.get(0).content);
                    normalTv2.setText(ex.options.get(1).content);
                    normalTv3.setText(ex.options.get(2).content);
                    normalTv4.setText(ex.options.get(3).content);
                    normalOption3.setVisibility(View.VISIBLE);
                    normalOption4.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Each listener fixes one option index; options 3 and 4 are hidden when absent, so their
        // listeners cannot be tapped. The PK guard against double answers is inside
        // onPkOptionPicked.
        pkOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && callback != null && ex != null) {
                    onPkOptionPicked(root, pkOption1, ex.options.get(0));
                }
            }
        });
        pkOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && callback != null && ex != null) {
                    onPkOptionPicked(root, pkOption2, ex.options.get(1));
                }
            }
        });
        pkOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && callback != null && ex != null) {
                    onPkOptionPicked(root, pkOption3, ex.options.get(2));
                }
            }
        });
        pkOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && callback != null && ex != null) {
                    onPkOptionPicked(root, pkOption4, ex.options.get(3));
                }
            }
        });
        // clickLocked keeps one normal pick at a time until its fly animation ends.
        normalOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && !clickLocked && ex != null) {
                    onNormalOptionPicked(normalOption1, normalImg1, ex.options.get(0));
                }
            }
        });
        normalOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && !clickLocked && ex != null) {
                    onNormalOptionPicked(normalOption2, normalImg2, ex.options.get(1));
                }
            }
        });
        normalOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && !clickLocked && ex != null) {
                    onNormalOptionPicked(normalOption3, normalImg3, ex.options.get(2));
                }
            }
        });
        normalOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity != null && !clickLocked && ex != null) {
                    onNormalOptionPicked(normalOption4, normalImg4, ex.options.get(3));
                }
            }
        });
        // The tally list animates row insertions and removals over 500 ms.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecycler.setLayoutManager(manager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        resultRecycler.setItemAnimator(itemAnimator);
    }

    /**
     * With vertical true, the target slides up from 1.12 parent heights below to its place, and
     * 400 ms later the PK progress bar starts. With false, it slides from its place down by 1.3
     * parent heights. fillAfter is false, so the view returns to its laid-out position when the
     * 800 ms run ends.
     */
    private void animateIn(View target, boolean vertical) {
        if (vertical) {
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pkProgress.startTimer(getDurationMs());
                }
            }, 400);
        }
        // 相对父布局上下滑入或滑出
        TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, vertical ? 1.12f : 0,
                Animation.RELATIVE_TO_PARENT, vertical ? 0 : 1.3f);
        show.setDuration(800);
        show.setRepeatCount(0);
        show.setFillAfter(false);
        target.startAnimation(show);
    }

    /**
     * The view bobs down then up by 3 dp (10 dp on tablets) in one 2500 ms linear cycle, repeating
     * forever after a 300 ms delay. The previous animator is cancelled first so only one runs;
     * reset() cancels the last.
     */
    public void shake(View view) {
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        int offset = DisplayUtils.isTablet(activity) ?
                DisplayUtils.dp2px(activity, 10) : DisplayUtils.dp2px(activity, 3);
        PropertyValuesHolder y0 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                0, offset, 0, -offset, 0);
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(view, y0);
        shakeAnimator.setDuration(2500);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.setStartDelay(300);
        shakeAnimator.start();
    }

    /**
     * Records the user's own pick in the tally, locks further picks and reports the answer with
     * its credit and the milliseconds since inflation. It marks the option selected, then 100 ms
     * later flies the option toward its tally row.
     */
    private void onNormalOptionPicked(final View root, final ImageView view, final Exercise.OptionsBean bean) {
        if (answerCounts == null) {
            answerCounts = new HashMap<>();
        }
        activity.playSoundOnce("20.选项选中.mp3");
        recordAnswer(bean.content);
        clickLocked = true;
        optionPicked = true;
        int sc = getScoreForAnswer(bean.is_correct);
        long current = System.currentTimeMillis() - startTime;
        activity.onExerciseSubmitted(exercise, bean.is_correct, bean.content, sc, current);
        view.setBackgroundResource(R.drawable.ic_v2_option_selected);

        // The delay lets the adapter set by recordAnswer lay out its rows before positions are
        // read. If the row is not a laid-out child, the recycler's own origin is the target.
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resultAdapter != null) {
                    int[] bounds = new int[2];
                    int position = resultAdapter.indexOfKey(bean.content);
                    if (position != -1 && resultRecycler.getChildAt(position) != null) {
                        // 获取子 View 相对于窗口的位置
                        resultRecycler.getChildAt(position).getLocationInWindow(bounds);
                        AppLogger.logError("dev " + "child location x = " + bounds[0] + " y = " + bounds[1]);
                    } else {
                        // 获取 resultRecycler 相对于窗口的位置
                        resultRecycler.getLocationInWindow(bounds);
                        AppLogger.logError("dev " + "resultRecycler location x = " + bounds[0] + " y = " + bounds[1]);
                    }
                    flyToResult(root, bounds);
                }
            }
        }, 100);
    }

    /**
     * Moves the view along BezierEvaluator1's path with its control point midway across at the
     * window top. For example, start (100, 800) and end (500, 200) give control (300, 0). The view
     * shrinks to zero over the same 500 ms with acceleration.
     */
    private void flyToResult(final View target, int[] position) {
        int[] start = new int[2];
        target.getLocationInWindow(start);
        // setX and setY are relative to the parent, so window points have the parent's window
        // origin subtracted.
        final int[] parentOrigin = new int[2];
        ((View) target.getParent()).getLocationInWindow(parentOrigin);
        Point startP = new Point(start[0], start[1]);
        Point endP = new Point(position[0], position[1]);

        int middleX = startP.x + ((endP.x - startP.x) / 2);
        Point controlP = new Point(middleX, 0);

        BezierEvaluator1 eval = new BezierEvaluator1(controlP);
        ValueAnimator flyAnim = ValueAnimator.ofObject(eval, startP, endP);

        PropertyValuesHolder sx = PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 0);
        PropertyValuesHolder sy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0);
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(target, sx, sy);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(flyAnim, scaleDown);
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(500);
        set.start();

        flyAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point p = (Point) animation.getAnimatedValue();
                target.setX(p.x - parentOrigin[0]);
                target.setY(p.y - parentOrigin[1]);
            }
        });
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                clickLocked = false;
                normalOptionsLayout.setVisibility(View.GONE);
                pkProgress.setVisibility(View.GONE);
                animateIn(evaluateMode ? pkLayout : normalOptionsLayout, false);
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
     * When a version "2" interrupt stage arrives while a choice exercise is still unanswered, it
     * reports result code 4 with zero score once and marks the exercise answered.
     */
    public void onStageChanged(Schedule.Stage stage) {
        if (stage != null && "中断答题中".equals(stage.name) && TextUtils.equals(stage.version, "2")) {
            if (exercise != null && TextUtils.equals("选择题", exercise.type) && !pkAnswered) {
                pkAnswered = true;
                callback.finishChoice(4, 0, 0);
            }
        }
    }

    /**
     * Handles only the first PK pick per exercise. It reports result 1 for a correct pick or 2 for
     * a wrong one, the credit from getScoreForAnswer and 1 or 0 as the correctness flag, then
     * hides the panel after 200 ms.
     */
    private void onPkOptionPicked(final View root, TextView target, Exercise.OptionsBean bean) {
        if (pkAnswered) return;
        activity.playSoundOnce("20.选项选中.mp3");

        target.setBackgroundResource(R.drawable.ic_v2_pk_option_selected);
        int sc = getScoreForAnswer(bean.is_correct);
        long current = System.currentTimeMillis() - startTime;
        activity.onExerciseSubmitted(exercise, bean.is_correct, bean.content, sc, current);
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                root.setVisibility(View.GONE);
            }
        }, 200);
        pkAnswered = true;
        callback.finishChoice(bean.is_correct ? 1 : 2, sc, bean.is_correct ? 1 : 0);
        animateIn(evaluateMode ? pkLayout : normalOptionsLayout, false);
    }

    /**
     * A correct answer earns the credit of the tier with min_score 100 and a wrong one that of the
     * tier with min_score 0; the first such tier in list order wins. For example, tiers [100→3,
     * 0→1] give 3 for correct and 1 for wrong. A null tier met first returns 0.
     */
    private int getScoreForAnswer(boolean isCorrect) {
        if (exercise == null || exercise.class_score_configs == null || exercise.class_score_configs.size() <= 0)
            return 0;
        for (Exercise.ClassScoreConfig config : exercise.class_score_configs) {
            if (config == null) return 0;
            if (isCorrect && 100 == config.min_score)
                return config.class_score;
            else if (!isCorrect && config.min_score == 0) {
                return config.class_score;
            }
        }
        return 0;
    }

    /**
     * answerCounts must be non-null. Each branch ends with the answer's count raised by one or set
     * to 1; for example, {"A":2} plus "A" gives 3, and plus "B" adds B:1. Replacing an existing
     * key's value during iteration is not a structural change, so the iterator stays valid.
     */
    private void recordAnswer(String answer) {
        Set<String> key = answerCounts.keySet();
        if (key == null) {
            answerCounts.put(answer, 1);
        } else {
            if (key.size() == 0) {
                answerCounts.put(answer, 1);
            } else if (key.contains(answer)) {
                Iterator<String> keys = key.iterator();
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (TextUtils.equals(next, answer)) {
                        int count = answerCounts.get(next);
                        answerCounts.put(answer, ++count);
                    }
                }
            } else {
                AppLogger.logError("dev " + "新增答案 ");
                answerCounts.put(answer, 1);
            }
        }
        refreshResultList();
    }


    /**
     * The source point is the image's window x plus half its width plus the container's window x,
     * and its window y plus a quarter of its height. For example, an image at x 400 and 120 wide
     * in a container at x 0 gives 460.
     */
    private void startConfetti(ViewGroup container, ImageView iv) {
        int[] start = new int[2];
        iv.getLocationInWindow(start);
        int viewWidth = iv.getWidth();
        int viewHeight = iv.getHeight();
        int[] location = new int[2];
        container.getLocationInWindow(location);

        ConfettiSource source = new ConfettiSource(start[0] + viewWidth / 2 + location[0],
                start[1] + viewHeight / 4);
        // Bubbles rise under negative y acceleration for up to 30 s, each living 1.2 s. They start
        // at rate 3 with none pre-spawned, and onVolume then drives the rate.
        confettiView = new ConfettiManager(activity, buildConfettiFactory(), source, container)
                .setVelocityX(0, DisplayUtils.dp2px(activity, 200))
                .setAccelerationY((float) -DisplayUtils.dp2px(activity, 400))
                .setVelocityY(DisplayUtils.dp2px(activity, 200), DisplayUtils.dp2px(activity, 70))
                .setEmissionRate(3f).setNumInitialCount(0).enableFadeOut(new Interpolator() {
                    @Override
                    public float getInterpolation(float v) {
                        // Opacity holds at 1 for the first 90% of a confetto's life, then drops
                        // linearly; at 0.95 it is 1 - 0.05 × 10 = 0.5.
                        return (v >= .9f) ? (1f - (v - .9f) * 10) : 1f;
                    }
                })
                .setTTL(1200L)
                .setEmissionDuration(30000L)
                .animate();
    }

    /**
     * In evaluate mode, a score under 40 with more than half the duration still on the countdown
     * restarts the recording. For example, with 20000 ms and 15 s left, 15000 > 10000, so a score
     * of 35 retries; with 8 s left, 35 is submitted. Otherwise the first call submits, and later
     * calls at the last second only show the result again.
     */
    public void submitOralExercise(Exercise exercise, final int score, final long duration) {
        if (exercise == null) {
            AppLogger.debugWithTag("AnswerHelper", "submitOralExercise 时exercise为空，不提交答题结果");
            return;
        }
        if (evaluateMode) {
            if (score < 40 && elapsedSec * 1000f > getDurationMs() / 2f) {
                AppLogger.debugWithTag("Shelter", "重新评测，" + " score = " + score);

                EventLogger.logEvent(
                        "nb_app_click",
                        new EventLogger.Param("page", "网校直播"),
                        new EventLogger.Param("button", manualSubmit ? "手动提交" : "自动提交"),
                        new EventLogger.Param("state", "失败"));

                if (readAloudView != null) {
                    readAloudView.setText("答案错误，再试一次~");
                }
                manualSubmit = false;
                playPhrase();
                activity.startEvaluate(exercise.correct_answer, 0, getAudioFile().getAbsolutePath());
            } else if (!submitted) {
                AppLogger.debugWithTag("Shelter", "评测成功，上传成绩");
                if (readAloudView != null) {
                    readAloudView.setText("请大声读出来哦！");
                }
                // The stage index is captured now so the later upload callback submits against
                // this stage even if the stage has changed.
                final int stageIndex;
                AppLogger.debugWithTag("网校2.0", "evalResult = " + evalResult.toString());
                final JsonObject json = buildResultJson();
                AppLogger.debugWithTag("Shelter", json.toString());
                // The exercise is marked answered in the local cache before the stage check, so it
                // stays marked even when submission stops there.
                HashMap<String, String> map = AnswerCache.getAnsweredExercises(activity);
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(String.valueOf(exercise.id), "1");
                AnswerCache.saveAnsweredExercises(activity, map);
                if(activity.getStage() == null){
                    AppLogger.debugWithTag("AnswerHelper", "submitOralExercise 时当前stage为空，不提交答题结果");
                    return;
                }
                stageIndex = activity.getStage().index;
                AppLogger.debugWithTag("网校2.0", "提交口语评测成绩 exerciseId = " + exercise.id + ", user_answer = " + json.toString());
                // The activity hears the score right away with a pass mark of 60; the server
                // submission waits for the audio upload to return its URL.
                activity.onExerciseSubmitted(exercise, score >= 60, json.toString(), score, duration);
                CdnReporter.getInstance().uploadEvalAudio(activity, evalResult, exercise.id, new CdnReporter.UploadListener() {
                    @Override
                    public void onUploaded(String audio) {
                        if (activity != null && activity instanceof WangXiaoActivity) {
                            json.addProperty("audio_url", audio);
                            AppLogger.debugWithTag("网校2.0", "提交口语评测音频 exerciseId = " + exercise.id);
                            ((WangXiaoActivity) activity).submitExercise(exercise, score >= 60, json.toString(), score, duration, stageIndex);
                        }
                    }
                });
                // Reports the score tier through the callback and hides the panel; submitted then
                // blocks a second upload.
                showScoreResult();
                // 隐藏 answerContainer
                answerContainer.setVisibility(View.GONE);
                submitted = true;

                EventLogger.logEvent(
                        "nb_app_click",
                        new EventLogger.Param("page", "网校直播"),
                        new EventLogger.Param("button", manualSubmit ? "手动提交" : "自动提交"),
                        new EventLogger.Param("state", "成功"));
            }
            //倒计时剩余1秒，已提交结果
            else if (elapsedSec < 1) {
                showScoreResult();
                // 隐藏 answerContainer
                answerContainer.setVisibility(View.GONE);
            }
        } else {
            //开口检测重新评测
            if (maxVolume < threshold && elapsedSec * 1000f > getDurationMs() / 2f) {
                AppLogger.debugWithTag("Shelter", "开口检测重新评测，" + " score = " + score);
                manualSubmit = false;
                playPhrase();
                activity.startEvaluate(exercise.correct_answer, 0, getAudioFile().getAbsolutePath());
            }
            //开口检测成功，上传成绩
            else if (!submitted) {
                AppLogger.debugWithTag("Shelter", "开口检测成功，上传成绩");
                final JsonObject json = buildResultJson();
                AppLogger.debugWithTag("Shelter", json.toString());
                HashMap<String, String> map = AnswerCache.getAnsweredExercises(activity);
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put(String.valueOf(exercise.id), "1");
                AnswerCache.saveAnsweredExercises(activity, map);

                if (activity.getStage() == null) {
                    AppLogger.debugWithTag("AnswerHelper", "submitOralExercise 时当前stage为空，不提交答题结果");
                    return;
                }
                final int stageIndex = activity.getStage().index;
                // scoreForRank returns the score unchanged, so the reported value equals the
                // evaluation score.
                final int finalScore = scoreForRank(maxVolume, exercise, score);
                activity.onExerciseSubmitted(exercise, finalScore >= 60, json.toString(), finalScore, duration);

                CdnReporter.getInstance().uploadEvalAudio(activity, evalResult, exercise.id, new CdnReporter.UploadListener() {
                    @Override
                    public void onUploaded(String audio) {
                        if (activity != null && activity instanceof WangXiaoActivity) {
                            json.addProperty("audio_url", audio);
                            ((WangXiaoActivity) activity).submitExercise(exercise, finalScore >= 60, json.toString(), finalScore, duration, stageIndex);
                        }
                    }
                });

                showEvaluateResult();
                submitted = true;
            } else if (elapsedSec < 1) {
                showEvaluateResult();
                submitted = true;
            }
        }
    }

    /**
     * Returns score as given; maxVolume and exercise do not change it.
     */
    private int scoreForRank(final int maxVolume, Exercise exercise, int score) {
        return score;

    }

    /**
     * Stores the flag that the next read-aloud layout reads when deciding to start recording by
     * itself.
     */
    public void setAutoPlay(boolean autoPlay, int exerciseId, String correctAnswer) {
        this.autoPlay = autoPlay;
    }

    /**
     * Results arriving outside a read-aloud scene are dropped. A success stores the score and
     * submits at once; any other result_type shows a toast and zeroes the score, so the
     * final-second submit in onTimerTick skips it.
     */
    public void onResult(Object o) {
        LogUtil.logInfoTagged("Shelter", "onResult");
        EvalResult evalResult = (EvalResult) o;
        if (!evaluating) {
            AppLogger.debugWithTag("Shelter", "当前已过评测场景，评测结果忽略");
            return;
        }
        evalResult.score = scaleScore(maxVolume, evalResult.score);
        this.evalResult = evalResult;
        if ("success".equals(evalResult.result_type)) {
            score = evalResult.score;
            submitOralExercise(exercise, (int) score, recordMillis);
        } else {
            activity.showToast("评测失败");
            score = 0;
        }
    }

    /**
     * Holds one avatar row of the check layout: the user's head image and a reading animation.
     */
    static class ReadItemHolder extends RecyclerView.ViewHolder {
        ImageView headerImage;
        ImageView gifImage;

        public ReadItemHolder(@NonNull View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.header);
            gifImage = itemView.findViewById(R.id.ivReadGif);
        }
    }

    /**
     * Shows the living users while they read. It holds the list from getLivingUsers and removes
     * entries from it in place.
     */
    class ReadUserAdapter extends RecyclerView.Adapter<ReadItemHolder> {
        List<Room.User> users;
        Disposable timer;

        public ReadUserAdapter(List<Room.User> users) {
            this.users = users;
        }

        /**
         * First tick at 3.2 s, then every 0.8 s, the top avatar is removed while more than 4
         * remain. Seven users drop to 4 at 3.2, 4.0 and 4.8 s. Ticks are emitted on an io thread
         * and observed on the main thread, so list changes and notifications happen on the UI
         * thread.
         */
        public void startTimer2() {
            Observable.interval(3200, 800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            timer = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (users.size() > 4) {
                                users.remove(0);
                                notifyItemRemoved(0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * Called from reset(); disposing ends the interval so no rows are removed after the
         * exercise.
         */
        public void stopTimer() {
            if (timer != null && !timer.isDisposed()) {
                timer.dispose();
                timer = null;
            }
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ReadItemHolder holder, int position) {
            Room.User user = users.get(position);
            // Binds the user's head image and the same reading GIF for every row.
            ImageLoader.into2(activity, user.head_img, holder.headerImage);
            ImageLoader.loadGif(activity, R.drawable.ic_evaluate_reading, holder.gifImage);
        }

        @NonNull
        @Override
        public ReadItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_evaluate_read_item, parent, false);
            return new ReadItemHolder(view);
        }
    }

    public boolean hasExercise() {
        return exercise != null;
    }

    /**
     * Returns score as given; maxVolume does not change it.
     */
    private float scaleScore(final int maxVolume, float score) {
        return score;
    }

    /**
     * Factor applied to the device volume while a read-aloud layout is open.
     */
    private float getVolumeScale() {
        return 0.5f;
    }
}
