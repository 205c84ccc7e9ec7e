/*
 * Collects each student's exercise result during a PK stage and drives a PkAnswerResultFragment
 * that shows them. Finish events append UserResultInfo entries to resultList. For the local user
 * they also call finishChoice, or finishEvaluation after a delay; finishPkResult later goes
 * through the same dispatchResult gate. dispatchResult keeps resultState rising: 1 shows the
 * user's own answer result and 2 shows the PK result. Both paths compute a result type, score,
 * correct count and average stars in showPkFragment before the fragment is attached, replaced or
 * updated. setActivity must run before events are handled, and release unregisters from EventBus
 * and detaches the fragment.
 */
package com.jalrorix.wangxiao;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.BaseAnswerResult;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.MyAnswerResult;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.UserResultInfo;
import com.jalrorix.wangxiao.event.FinishExerciseEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.util.AppLogger;

public class AnswerResultsHandler {

    private WangXiaoBaseActivity activity;
    /**
     * Created fresh by setActivity; each accepted finish event appends one entry, so a repeated
     * event for the same user adds a second entry for that user.
     */
    private List<UserResultInfo> resultList;

    /**
     * The isRegistered check keeps a second registration of the same object from reaching
     * EventBus, which throws when a subscriber registers twice.
     */
    public AnswerResultsHandler() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private String logTag = "wzp-AnswerResultsHandler";

    /**
     * Set once by initGroups and never reset; the left side is the local user's group whenever
     * that user is in the second group of the room.
     */
    private Room.Group leftGroup, rightGroup;

    /**
     * Integer mean of the configs' stars, truncated: stars 3 and 2 give 5 / 2 = 2. A null or empty
     * list gives 0.
     */
    private int calcAverageStars(MyAnswerResult answerResult) {
        int stars = 0;
        List<Exercise.ClassScoreConfig> scoreConfigs = answerResult.classScoreConfigs;
        if (scoreConfigs != null && scoreConfigs.size() > 0) {
            for (Exercise.ClassScoreConfig scoreConfig : scoreConfigs) {
                stars = stars + scoreConfig.stars;
            }
            stars = stars / scoreConfigs.size();
        }
        return stars;
    }

    /**
     * The pending 2-second hide started by scheduleHide. showPkFragment cancels it so a hide
     * scheduled earlier cannot remove a result that has just been shown.
     */
    private Disposable timerDisposable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFinishExerciseEvent(FinishExerciseEvent event) {
        // Results count only while the current stage has join_pk set to true and is a V2 stage;
        // isJoinPk already returns false for a null stage, so getStage() is non-null by the time
        // isV2Stage is called.
        if (activity == null || !isJoinPk() || !activity.getStage().isV2Stage()) {
            return;
        }
        initGroups();
        Room room = activity.getRoom();
        Room.User user = room.getUser(event.user_id);
        // Events from users not in the room, or from non-students, add no entry at all.
        if (user == null || !user.isStudent()) {
            return;
        }
        // The classified rate is stored on the entry, and rate + 1 becomes the choice result type,
        // so rate 0 reaches mapResultType as type 1.
        int rate = LessonHelper.classifyProgress(event.correct_rate);
        UserResultInfo info = new UserResultInfo();
        info.headImage = user.head_img;
        info.userName = user.name;
        info.consumeTime = event.time_consume;
        info.result = rate;
        info.groupId = user.group;
        info.score = event.score;
        info.user_id = event.user_id;
        // Only the local user's own finish shows a personal result; other users' events only
        // append to resultList.
        if (info.user_id == activity.welcome.id) {
            Schedule.Stage evaluateStage = activity.getStage();
            // Without stage content the type can't be read, so the result is treated as a choice
            // question.
            if (evaluateStage == null || evaluateStage.content.isJsonNull()) {
                AppLogger.debugWithTag(logTag, "FinishExerciseEvent 获取题目type失败，默认选择题");
                finishChoice(rate + 1, (int) event.score, 1);
            } else {
                JsonObject content = evaluateStage.content.getAsJsonObject();
                if (content.has("exercises") && content.get("exercises").isJsonArray()) {
                    JsonArray exercises = content.get("exercises").getAsJsonArray();
                    if (exercises.size() > 0) {
                        JsonElement exerciseElement = exercises.get(0);
                        // Only the first exercise's type decides which path runs; types other than
                        // the two handled literals dispatch nothing and just record the entry.
                        if (exerciseElement != null && exercises.get(0).getAsJsonObject().has("type")) {
                            Exercise exercise = new Gson().fromJson(content.get("exercises").getAsJsonArray().get(0), Exercise.class);
                            String type = exercise.type;
                            AppLogger.debugWithTag(logTag, "FinishExerciseEvent 题型：" + type + "--score:" + event.score);
                            if (TextUtils.equals(type, "选择题")) {
                                finishChoice(rate + 1, (int) event.score, 1);

                            } else if (TextUtils.equals(type, "朗读题")) {
                                for (int i = 0; i < exercise.class_score_configs.size(); i++) {
                                    Exercise.ClassScoreConfig classScoreConfig = exercise.class_score_configs.get(i);
                                    if (event.score >= classScoreConfig.min_score) {
                                        final List<Exercise.ClassScoreConfig> list = new ArrayList<>();
                                        list.add(classScoreConfig);
                                        // Runs on the main thread because this subscriber is
                                        // main-thread, so the Handler posts finishEvaluation back
                                        // there 2000 ms later with the single chosen config.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finishEvaluation(list);
                                            }
                                        }, 2000);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Marks the local user's own entry in the list handed to the fragment.
            info.me = true;
        }
        resultList.add(info);
    }


    /**
     * Default thread mode, so this runs on the poster's thread. Every stage except the two
     * interruption stages named here ends answering with a delayed hide.
     */
    @Subscribe
    public void onStageChanged(StageChangeEvent event) {
        if (activity == null) {
            return;
        }
        if (!TextUtils.equals("中断答题结果公示", event.stage.name) && !TextUtils.equals("中断答题中", event.stage.name)) {
            endAnswering(true);
        }
    }

    /**
     * Reads the join_pk flag from the stage content; a missing key, a missing stage or missing
     * content all mean false.
     */
    private boolean isJoinPk() {
        if (activity == null || activity.getStage() == null) {
            return false;
        }
        JsonObject jsonObject = (JsonObject) activity.getStage().content;
        if (jsonObject == null) {
            return false;
        }
        boolean joinPk = false;
        if (jsonObject.has("join_pk")) {
            joinPk = jsonObject.get("join_pk").getAsBoolean();
        }
        return joinPk;
    }

    /**
     * True once the PK result has been dispatched; setActivity and endAnswering reset it.
     */
    public boolean isPkFinished() {
        return resultState >= 2;
    }

    /**
     * Must run before events arrive, since it creates resultList and resets resultState to 0;
     * leftGroup and rightGroup are kept.
     */
    public void setActivity(WangXiaoBaseActivity activity) {
        this.activity = activity;
        resultList = new ArrayList<>();
        resultState = 0;
    }

    /**
     * Resetting resultState to 0 lets the next state-1 result through dispatchResult again.
     * Passing true hides after 2 seconds; passing false removes the fragment at once. The activity
     * is told that evaluation is off.
     */
    public void endAnswering(boolean schedule) {
        resultState = 0;
        scheduleHide(schedule);
        if (activity != null) {
            activity.onEvaluationStatus(false, 0, null);
        }
    }

    public void finishEvaluation(List<Exercise.ClassScoreConfig> classScoreConfigs) {
        // Logging sits in its own try so a serialization failure can't stop the result from being
        // dispatched.
        try {
            AppLogger.debugWithTag(logTag, "finishEvaluationAnswer,classScoreConfigs=" + new Gson().toJson(classScoreConfigs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseAnswerResult result = new MyAnswerResult("口语评测题", classScoreConfigs);
        result.resultState = 1;
        dispatchResult(result);
    }

    /**
     * Unregisters first so no event arrives mid-teardown. The activity is cleared last because
     * removePkFragment and endAnswering still need it.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        endAnswering(false);
        cancelTimer();
        removePkFragment();
        activity = null;
    }

    /**
     * The left group is groups[1] only when the local user is found and belongs to it; otherwise
     * groups[0] is left. Example: groups with ids 5 and 7 and the user in 7 make 7 left and 5
     * right. The room must hold at least two groups.
     */
    private void initGroups() {
        if (activity == null) {
            return;
        }
        Room room = activity.getRoom();
        if (room == null) {
            return;
        }
        List<Room.Group> groups = room.groups;
        if (leftGroup == null) {
            Room.User self = room.getUser(activity.welcome.id);
            if (self == null || self.group != groups.get(1).id) {
                leftGroup = groups.get(0);
                rightGroup = groups.get(1);
            } else {
                leftGroup = groups.get(1);
                rightGroup = groups.get(0);
            }
        }
    }

    /**
     * Only acts when join_pk is true. The results are posted sticky so subscribers that register
     * later still receive them, and state 2 is dispatched even when pkResults is null.
     */
    public void finishPkResult(List<PkResult> pkResults) {
        if (activity == null || activity.getStage() == null || activity.getStage().content == null) {
            Log.d(logTag, "finishPkResult activity state is error");
            return;
        }
        JsonObject jsonObject = (JsonObject) activity.getStage().content;
        boolean joinPk = false;
        if (jsonObject.has("join_pk")) {
            joinPk = jsonObject.get("join_pk").getAsBoolean();
        }
        if (joinPk) {
            if (pkResults != null) {
                EventBus.getDefault().postSticky(pkResults);
            }
            BaseAnswerResult result = new BaseAnswerResult();
            result.resultState = 2;
            dispatchResult(result);
        } else {
            Log.d(logTag, "finishPkResult join_pk:" + joinPk);
        }

    }

    /**
     * resultType is the choice result type that mapResultType turns into the fragment's type (1 to
     * 4).
     */
    public void finishChoice(int resultType, int score, int correctCount) {
        AppLogger.debugWithTag(logTag, "finishChoiceAnswer,resultType=" + resultType + "--score=" + score + "--correctCount:" + correctCount);
        BaseAnswerResult result = new MyAnswerResult("选择题", resultType, score, correctCount);
        result.resultState = 1;
        dispatchResult(result);
    }

    /**
     * 0 means nothing shown, 1 means the own answer result is shown and 2 means the PK result is
     * shown; only dispatchResult raises it, and setActivity and endAnswering set it back to 0.
     */
    private int resultState = 0;

    /**
     * Acts only when the new state is strictly higher than the last one. Example: 1 then 1 means
     * the second is ignored. 2 then 1 is ignored too, and the state stays at 2.
     */
    private void dispatchResult(BaseAnswerResult result) {
        Log.e(logTag, "result state:" + result.resultState + "--last state:" + resultState);
        int lastState = resultState;
        // the new state is taken over only when it is ahead of the last one
        if (result.resultState <= lastState) {
            return;
        }
        resultState = result.resultState;

        // Only a WangXiaoActivity host has its main fragment refreshed.
        if (activity != null && activity instanceof WangXiaoActivity) {
            ((WangXiaoActivity) activity).refreshMainFragment();
        }
        // States other than 1 and 2 are recorded but show nothing; a state-1 result that isn't a
        // MyAnswerResult is recorded without display.
        switch (result.resultState) {
            case 1:
                if (result instanceof MyAnswerResult) {
                    showAnswerResult((MyAnswerResult) result);
                }
                break;
            case 2:
                showPkResult();
                break;
        }
    }

    private void showPkResult() {
        if (activity == null || activity.isFinishing()) {
            AppLogger.debugWithTag(logTag, "showPkResult wxActivity is not resume");
            return;
        }
        // A placeholder choice result: type 4 maps to 8, the score is 0, and the correct count is
        // just the user's stored count plus 0.
        MyAnswerResult answerResult = new MyAnswerResult("选择题", 4, 0, 0);
        initGroups();
        answerResult.userResultInfo = null;
        answerResult.leftGroup = leftGroup;
        answerResult.rightGroup = rightGroup;
        showPkFragment(answerResult, 2);
    }

    /**
     * Detaches rather than removes, so showPkFragment later finds the tagged fragment with
     * isDetached true and attaches it again.
     */
    private void removePkFragment() {
        Log.d("wzp-hide", "removePkFragment");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("PkAnswerResultFragment");
        if (fragment == null || !(fragment instanceof PkAnswerResultFragment)) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out_600).detach(fragment).commitAllowingStateLoss();
    }

    private void showAnswerResult(MyAnswerResult answerResult) {
        // A result with an empty question type shows nothing.
        if (activity == null || TextUtils.isEmpty(answerResult.questionType)) {
            return;
        }
        initGroups();
        answerResult.userResultInfo = null;
        answerResult.leftGroup = leftGroup;
        answerResult.rightGroup = rightGroup;
        showPkFragment(answerResult, 0);
    }

    // maps the answer outcome to the result type shown by the pk result fragment
    private int mapResultType(MyAnswerResult answerResult) {
        String type = answerResult.questionType;
        List<Exercise.ClassScoreConfig> classScoreConfigs = answerResult.classScoreConfigs;
        // Choice result types map 1 to 1, 2 to 4, 3 to 2 and 4 to 8; any other value falls through
        // to 8.
        if (TextUtils.equals(type, "选择题")) {
            if (answerResult.choiceResultType == 1) {
                return 1;
            } else if (answerResult.choiceResultType == 2) {
                return 4;
            } else if (answerResult.choiceResultType == 3) {
                return 2;
            } else if (answerResult.choiceResultType == 4) {
                return 8;
            }
        } else if (TextUtils.equals(type, "口语评测题") && classScoreConfigs != null) {
            // The first config with a known description decides: Excellent 16, Great 32, Good 64,
            // Fighting 128, and the unanswered literal 8. A list with no known description returns
            // 8.
            for (Exercise.ClassScoreConfig classScoreConfig : classScoreConfigs) {
                if (TextUtils.equals(classScoreConfig.description, "Excellent")) {
                    return 16;
                } else if (TextUtils.equals(classScoreConfig.description, "Great")) {
                    return 32;
                } else if (TextUtils.equals(classScoreConfig.description, "Good")) {
                    return 64;
                } else if (TextUtils.equals(classScoreConfig.description, "Fighting")) {
                    return 128;
                } else if (TextUtils.equals(classScoreConfig.description, "未作答")) {
                    return 8;
                }
            }
        }
        return 8;
    }

    /**
     * Choice results use the raw score. Spoken results use the truncated mean of class_score, so
     * 80 and 75 give 77. Any other type gives 0.
     */
    private int calcScore(MyAnswerResult answerResult) {
        String type = answerResult.questionType;
        List<Exercise.ClassScoreConfig> classScoreConfigs = answerResult.classScoreConfigs;
        int score = 0;
        if (TextUtils.equals(type, "选择题")) {
            score = answerResult.score;
        } else if (TextUtils.equals(type, "口语评测题") && classScoreConfigs != null) {
            for (Exercise.ClassScoreConfig classScoreConfig : classScoreConfigs) {
                score = score + classScoreConfig.class_score;
            }
            score = score / classScoreConfigs.size();
        }
        return score;
    }

    /**
     * Starts from the local user's stored correct_exercises_count in the room. A choice result
     * adds correctCount; a spoken result adds one for each Excellent, Great or Good config.
     * Example: a stored 3 plus one Great config gives 4.
     */
    private int countCorrect(MyAnswerResult answerResult) {
        int exerciseCount = 0;
        if (activity != null && activity.getRoom() != null) {
            Room.User me = activity.getRoom().getUser(activity.welcome.id);
            if (me != null) {
                exerciseCount = me.correct_exercises_count;
            }
        }
        String type = answerResult.questionType;
        List<Exercise.ClassScoreConfig> classScoreConfigs = answerResult.classScoreConfigs;
        if (TextUtils.equals(type, "选择题")) {
            exerciseCount = exerciseCount + answerResult.correctCount;
        } else if (TextUtils.equals(type, "口语评测题") && classScoreConfigs != null) {
            for (Exercise.ClassScoreConfig classScoreConfig : classScoreConfigs) {
                if (TextUtils.equals(classScoreConfig.description, "Excellent")) {
                    exerciseCount++;
                } else if (TextUtils.equals(classScoreConfig.description, "Great")) {
                    exerciseCount++;
                } else if (TextUtils.equals(classScoreConfig.description, "Good")) {
                    exerciseCount++;
                }
            }
        }
        return exerciseCount;
    }

    /**
     * Any earlier timer is cancelled first, so only one hide is pending. With a delay,
     * doOnSubscribe hides the fragment's layouts right at subscription, and the fragment is
     * removed 2000 ms later on the main thread; an error also removes it.
     */
    private void scheduleHide(boolean delayHide) {
        cancelTimer();
        if (delayHide) {
            timerDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("PkAnswerResultFragment");
                            if (fragment != null && fragment instanceof PkAnswerResultFragment) {
                                ((PkAnswerResultFragment) fragment).hideAllLayouts();
                            }
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            cancelTimer();
                            removePkFragment();
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            removePkFragment();
                        }
                    });
        } else {
            removePkFragment();
        }
    }

    private void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Reuses the tagged fragment by refilling its arguments, or creates a new one. A fragment
     * detached by removePkFragment is attached again; a resumed one gets the new status directly.
     * Otherwise it replaces fl_pk_result under the tag that later lookups use.
     */
    private void showPkFragment(MyAnswerResult answerResult, int resultStatus) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        cancelTimer();
        int resultType = mapResultType(answerResult);
        int currentCount = countCorrect(answerResult);
        int score = calcScore(answerResult);
        int averageStars = calcAverageStars(answerResult);

        AppLogger.debugWithTag(logTag, "resultType=" + resultType + "--questionType=" + answerResult.questionType);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("PkAnswerResultFragment");
        PkAnswerResultFragment pkAnswerResultFragment;
        if (fragment != null && fragment instanceof PkAnswerResultFragment) {
            Log.d("wzp-handler", "show pk1:" + resultList.size());
            pkAnswerResultFragment = (PkAnswerResultFragment) fragment;
            PkAnswerResultFragment.fillArguments(pkAnswerResultFragment, answerResult.leftGroup, answerResult.rightGroup, resultList, resultStatus, answerResult.questionType, resultType, score, currentCount, averageStars);
        } else {
            Log.d("wzp-handler", "show pk2:" + resultList.size());
            pkAnswerResultFragment = PkAnswerResultFragment.newInstance(answerResult.leftGroup, answerResult.rightGroup, resultList, resultStatus, answerResult.questionType, resultType, score, currentCount, averageStars);
        }
        if (pkAnswerResultFragment.isDetached()) {
            AppLogger.debugWithTag(logTag, "pkAnswerResultFragment isDetached");
            activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).attach(pkAnswerResultFragment).commitAllowingStateLoss();
        } else if (pkAnswerResultFragment.isResumed()) {
            AppLogger.debugWithTag(logTag, "pkAnswerResultFragment isResumed");
            pkAnswerResultFragment.onResultStateChanged(resultStatus);
        } else {
            AppLogger.debugWithTag(logTag, "pkAnswerResultFragment is new");
            activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).replace(R.id.fl_pk_result, pkAnswerResultFragment, "PkAnswerResultFragment").commitAllowingStateLoss();
        }
    }

}
