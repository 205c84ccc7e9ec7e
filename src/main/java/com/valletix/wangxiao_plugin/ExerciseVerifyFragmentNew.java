/*
 * Runs the same interrupt-by-interrupt verification flow as the simpler fragment, and adds PK
 * round numbering, an info row with interrupt number and PPT page, and question-image exercises
 * answered through an AnswerHelper2. initData numbers the interrupts flagged join_pk in order, and
 * showV2Title uses that number for the title. inflateQuestionV2 builds the question layout, starts
 * the helper and, when the helper reports an answer, stores the score and correctness on the
 * exercise before completing it. Speech-engine callbacks reach the helper only while the host is a
 * VerifyExerciseActivity. The end-of-interrupt dialog adds the current exercise's score or
 * correctness to the page, set duration and elapsed time.
 */
package com.valletix.wangxiao_plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.AnswerHelper2;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.VerifyExerciseActivity;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.VerifyExercise;

import java.util.List;

import support.chivox.EvalResult;
import support.namibox.tools.ImageLoader;
import support.namibox.util.DisplayUtils;

public class ExerciseVerifyFragmentNew extends InteruptFragmentNew {
    private static final int MSG_TIMER = 1;
    /**
     * Holds the interrupts; its Interrupt objects get pk_count written to them in initData.
     */
    private VerifyExercise verifyExercise;
    private long startTime;
    private int prevSize;
    private int totalSize;
    private int interrupt_index;
    private long clickTime;
    private TextView allIndexView;
    private TextView tvIndex;
    private TextView tvPage;
    /**
     * Created in onAttach, so it is null before attach; inflateQuestionV2 uses it without a null
     * check, while the other callers check for null.
     */
    protected AnswerHelper2 verityAnswerHelper;


    /**
     * interrupt_index must be a valid index into interrupts, or the get calls throw.
     */
    @Keep
    public void initData(VerifyExercise exercise, List<Exercise> lessonExercises) {
        verifyExercise = exercise;
        interrupt_index = verifyExercise.interrupt_index;
        // number the PK rounds
        int index = 1;
        // E.g. join_pk flags false, true, false, true give pk_count 1 and 2 to the second and
        // fourth interrupts; the others keep their existing value.
        for (VerifyExercise.Interrupt interrupt : exercise.interrupts) {
            if (interrupt.join_pk) {
                interrupt.pk_count = index;
                index++;
            }
        }
        int size = 0;
        // Adds up the exercise counts of the earlier interrupts, so the counter can show a
        // lesson-wide position.
        if (interrupt_index -1 >=0) {
            for (int i = 0; i < interrupt_index; i++) {
                VerifyExercise.Interrupt interrupt = verifyExercise.interrupts.get(i);
                size += interrupt.exercises.size();
            }
        }
        setPrevSize(size);
        setTotalSize(lessonExercises.size());
        setExerciseList(verifyExercise.interrupts.get(interrupt_index).exercises);
        setCurrentIndex(0);
    }

    @Override
    protected void showRightPanel() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        allIndexView = view.findViewById(R.id.all_index);
        allIndexView.setVisibility(View.VISIBLE);
        tvIndex = view.findViewById(R.id.tv_index);
        tvPage = view.findViewById(R.id.tv_page);
        // The verification info and tools rows are hidden unless turned on here.
        View infoLayout = view.findViewById(R.id.ll_verity_info);
        infoLayout.setVisibility(View.VISIBLE);
        View toolsLayout = view.findViewById(R.id.ll_verity_tools);
        toolsLayout.setVisibility(View.VISIBLE);
        View label = view.findViewById(R.id.screenShot);
        label.setVisibility(View.GONE);

        View bt_prev = view.findViewById(R.id.prev);
        bt_prev.setVisibility(View.VISIBLE);
        View bt_next = view.findViewById(R.id.next);
        bt_next.setVisibility(View.VISIBLE);
        View bt_answer = view.findViewById(R.id.answer);
        bt_answer.setVisibility(View.VISIBLE);
        View bt_anilsys = view.findViewById(R.id.analysis);
        bt_anilsys.setVisibility(View.VISIBLE);

        View bt_pass = view.findViewById(R.id.pass);
        bt_pass.setVisibility(View.VISIBLE);
        View bt_notPass = view.findViewById(R.id.not_pass);
        bt_notPass.setVisibility(View.VISIBLE);

        // prev and next pass the neighbouring index to nextExercise with no bounds check; each
        // click waits 1000 ms after the last accepted click on any button.
        bt_prev.setOnClickListener(v -> {
            if ((System.currentTimeMillis() - clickTime) < 1000)
                return;
            clickTime = System.currentTimeMillis();
            nextExercise(getCurrentIndex() - 1);
        });

        bt_next.setOnClickListener(v -> {
            if ((System.currentTimeMillis() - clickTime) < 1000)
                return;
            clickTime = System.currentTimeMillis();
            nextExercise(getCurrentIndex() + 1);
        });

        bt_answer.setOnClickListener(v -> {
            if ((System.currentTimeMillis() - clickTime) < 1000)
                return;
            clickTime = System.currentTimeMillis();
            showAnswer(getCurrentExercise());
        });

        bt_anilsys.setOnClickListener(v -> {
            if ((System.currentTimeMillis() - clickTime) < 1000)
                return;
            clickTime = System.currentTimeMillis();
            // Toggles analysis for the zero-based lesson-wide index, e.g. prevSize 3 and current
            // index 1 give 4.
            getVerifyExerciseActivity().toggleAnalyse(prevSize + getCurrentIndex());
        });

        bt_pass.setOnClickListener(v -> {
            if ((System.currentTimeMillis() - clickTime) < 1000)
                return;
            clickTime = System.currentTimeMillis();
            // With no _check there is no pass or fail value to send, so the click does nothing.
            if (getCurrentExercise()._check == null)
                return;
            getVerifyExerciseActivity().submitExercise(getCurrentExercise()._check.pass);
        });

        bt_notPass.setOnClickListener(v -> {
            if ((System.currentTimeMillis() - clickTime) < 1000)
                return;
            clickTime = System.currentTimeMillis();
            if (getCurrentExercise()._check == null)
                return;
            getVerifyExerciseActivity().submitExercise(getCurrentExercise()._check.fail);
        });
    }

    @Override
    protected void noNextExercise() {
        // Stops the tick before reading the time so the dialog matches the timer text; false sends
        // confirmation forward.
        stopTimer();
        showInterruptResult(getTimeSec(), false);
    }

    @Override
    protected void noPrevExercise() {
        stopTimer();
        showInterruptResult(getTimeSec(), true);
    }

    @Override
    protected void showExercise() {
        super.showExercise();
        // Resets startTime, so elapsed time counts from the last exercise shown.
        startTimer();
    }

    @Override
    protected void updateExerciseIndex() {
        super.updateExerciseIndex();
        // Lesson-wide position, then the one-based interrupt number and the current interrupt's
        // page.
        allIndexView.setText(LessonHelper.format(getString(R.string.wx_question_tips), prevSize + getCurrentIndex() + 1, totalSize, interrupt_index + 1 ));
        tvIndex.setText(LessonHelper.format("中断：%d", interrupt_index + 1));
        VerifyExercise.Interrupt interrupt = verifyExercise.interrupts.get(interrupt_index);
        tvPage.setText(LessonHelper.format("PPT页面：%d", interrupt.page));
    }

    private VerifyExerciseActivity getVerifyExerciseActivity() {
        return (VerifyExerciseActivity) getActivity();
    }

    private int getTimeSec() {
        long endTime = System.currentTimeMillis();
        long time = (endTime - startTime) / 1000;
        // Integer division truncates, e.g. 2999 ms counts as 2 seconds.
        return (int) time;
    }

    private void nextInterrupt() {
        // Past the last interrupt, a toast is shown and the activity finishes.
        if (interrupt_index >= verifyExercise.interrupts.size() - 1) {
            getVerifyExerciseActivity().showToast(getString(R.string.wx_no_behind));
            getVerifyExerciseActivity().finish();
            return;
        }

        interrupt_index++;
        List<Exercise> nextSet = verifyExercise.interrupts.get(interrupt_index).exercises;
        setExerciseList(nextSet);
        // prevSize is rebuilt for the new interrupt before the first exercise shows.
        int size = 0;
        if (interrupt_index - 1 >= 0) {
            for (int i = 0; i < interrupt_index; i++) {
                VerifyExercise.Interrupt interrupt = verifyExercise.interrupts.get(i);
                size += interrupt.exercises.size();
            }
        }
        setPrevSize(size);
        setCurrentIndex(0);
        show();
    }

    private void prevInterrupt() {
        // Before the first interrupt, a toast is shown and the activity finishes; otherwise the
        // earlier interrupt opens at index 0.
        if (interrupt_index <= 0) {
            getVerifyExerciseActivity().showToast(getString(R.string.wx_no_above));
            getVerifyExerciseActivity().finish();
            return;
        }

        interrupt_index--;

        List<Exercise> prevSet = verifyExercise.interrupts.get(interrupt_index).exercises;
        setExerciseList(prevSet);
        int size = 0;
        if (interrupt_index - 1 >= 0) {
            for (int i = 0; i < interrupt_index; i++) {
                VerifyExercise.Interrupt interrupt = verifyExercise.interrupts.get(i);
                size += interrupt.exercises.size();
            }
        }
        setPrevSize(size);
        setCurrentIndex(0);
        show();
    }

    private void show() {
        // Shows exercise 0 of the new list and restarts the timer.
        nextExercise(0);
        startTimer();
    }

    private void showInterruptResult(int time, final boolean prev) {
        VerifyExercise.Interrupt interrupt = verifyExercise.interrupts.get(interrupt_index);
        Exercise exercise = getCurrentExercise();
        StringBuilder sb = new StringBuilder();
        // With no current exercise the result line is left out; type "朗读题" shows verityScore
        // truncated to int, others show the correct or wrong text from isVerityCorrect.
        if (exercise != null) {
            if (TextUtils.equals(exercise.type, "朗读题")) {
                sb.append(LessonHelper.format("结果：%d\n", (int)exercise.verityScore));
            } else {
                sb.append(LessonHelper.format("结果：%s\n", exercise.isVerityCorrect ? "答对啦" : "答错啦"));
            }
        }
        // Duration is divided by 1000 for display, e.g. 15000 becomes 15.
        sb.append(LessonHelper.format("PPT页面：%d页\n设定时间：%d秒\n实际用时：%d秒", interrupt.page, interrupt.duration / 1000, time));
        getVerifyExerciseActivity().showButtonDialog("答题信息", sb, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured prev flag sends confirmation back after noPrevExercise and forward
                // after noNextExercise.
                if (prev) {
                    prevInterrupt();
                } else {
                    nextInterrupt();
                }
            }
        });
    }

    private void setPrevSize(int prevSize) {
        this.prevSize = prevSize;
    }

    private void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    private void startTimer() {
        startTime = System.currentTimeMillis();
        // Sends the first tick at once; handleMessage reposts it every 1000 ms until stopTimer
        // removes it.
        handler.sendEmptyMessage(MSG_TIMER);
    }

    private void stopTimer() {
        handler.removeMessages(MSG_TIMER);
    }

    private void updateTime() {
        int timeVal = getTimeSec();
        String time = LessonHelper.formatSeconds(timeVal);
        setTimerText(time);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TIMER) {
            // The tick is handled here and reposted; other messages go to the base handler.
            updateTime();
            handler.sendEmptyMessageDelayed(MSG_TIMER, 1000);
            return true;
        } else {
            return super.handleMessage(msg);
        }
    }

    @Keep
    public void next() {
        exerciseCompleted();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        verityAnswerHelper = new AnswerHelper2(getVerifyExerciseActivity());
    }

    @Override
    protected void showAnswer(Exercise exercise) {
        if (TextUtils.isEmpty(exercise.question_image)) {
            super.showAnswer(exercise);
            return;
        }
        switch (exercise.type) {
            case "朗读题":
                if (activity != null)
                    activity.showToast("朗读内容：" + exercise.correct_answer);
                break;
            case "选择题":
                if (verityAnswerHelper != null)
                    verityAnswerHelper.highlightCorrectOption();
                break;
        }
    }

    @Override
    protected void showV2Title(TextView tvTitle) {
        super.showV2Title(tvTitle);
        if (tvTitle != null) {
            VerifyExercise.Interrupt interrupt = verifyExercise.interrupts.get(interrupt_index);
            if (interrupt.join_pk) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(DisplayUtils.format("第%d轮PK", interrupt.pk_count));
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.check_voice_title));
            }
        }
    }

    @Override
    protected void inflateQuestionV2(Exercise exercise) {
        super.inflateQuestionV2(exercise);
        verityAnswerHelper.release();
        exercise.verityScore = 0f;
        ViewGroup contentLayout = addExerciseViewV2(R.layout.layout_wx_select_question_v2);
        ImageView ivIcon = contentLayout.findViewById(R.id.iv_question);
        ImageLoader.into2(activity, exercise.question_image, ivIcon);
        // joinPk is read from the current interrupt and passed to the helper.
        boolean joinPk = verifyExercise.interrupts.get(interrupt_index) != null &&
                verifyExercise.interrupts.get(interrupt_index).join_pk;
        verityAnswerHelper.start(contentLayout, exercise, joinPk, new AnswerHelper2.AnswerListener() {
            @Override
            public void answerResult(boolean result, float score) {
                // The float score is truncated, e.g. 87.6 is stored as 87, before the exercise is
                // completed.
                exercise.verityScore = (int) score;
                exercise.isVerityCorrect = result;
                exerciseCompleted();
            }
        });
    }

    @Override
    public void handleEngineResult(EvalResult result) {
        if (!"朗读题".equals(getCurrentExerciseType())) {
            return;
        }
        if (!result.result_type.equals("exception")) {
            if ((activity instanceof VerifyExerciseActivity) && verityAnswerHelper != null &&
                    verityAnswerHelper.isActive()) {
                verityAnswerHelper.onResult(result);
            }
        }
        super.handleEngineResult(result);
    }

    @Override
    public void handleEngineInit(boolean result) {
        if (activity instanceof VerifyExerciseActivity && verityAnswerHelper != null) {
            verityAnswerHelper.setPlayReference(result);
        }
        super.handleEngineInit(result);
    }

    @Override
    public void handleEngineVolume(int volume) {
        super.handleEngineVolume(volume);
        if (activity instanceof VerifyExerciseActivity && verityAnswerHelper != null) {
            verityAnswerHelper.onVolume(volume);
        }
    }

}
