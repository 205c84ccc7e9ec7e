/*
 * Steps through a verification exercise that is split into interrupts, each with its own exercise
 * list, and shows one interrupt's exercises at a time through the base fragment. initData picks
 * the starting interrupt and adds up the sizes of the earlier interrupts into prevSize, so the
 * counter shows a lesson-wide position out of totalSize. When the base reports no next or previous
 * exercise, the per-second timer stops and a dialog shows the interrupt's page, set duration and
 * elapsed seconds. Confirming the dialog moves to the neighbouring interrupt, or finishes the
 * activity at either end. The pass and not-pass buttons send the current exercise's check value to
 * the hosting VerifyExerciseActivity.
 */
package com.valletix.wangxiao_plugin;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.VerifyExerciseActivity;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.VerifyExercise;

import java.util.List;

public class ExerciseVerifyFragment extends InteruptFragment {
    /**
     * Message code for the timer tick; handleMessage reposts it every second, and stopTimer
     * removes it to end that loop.
     */
    private static final int MSG_TIMER = 1;
    private VerifyExercise verifyExercise;
    /**
     * Wall-clock millis set by startTimer; getTimeSec measures from here.
     */
    private long startTime;
    /**
     * Number of exercises in all interrupts before the current one, e.g. interrupts of 3 and 2
     * exercises with the second one current gives 3.
     */
    private int prevSize;
    private int totalSize;
    /**
     * Zero-based index into verifyExercise.interrupts; it is shown to the user one-based.
     */
    private int interrupt_index;
    /**
     * Time of the last accepted click, shared by all six buttons, so any click within 1000 ms of
     * the last accepted one on any button is ignored.
     */
    private long clickTime;
    private TextView allIndexView;

    /**
     * interrupt_index from the exercise must be a valid index into interrupts, or the get calls
     * throw; totalSize comes from lessonExercises, not from the interrupts.
     */
    @Keep
    public void initData(VerifyExercise exercise, List<Exercise> lessonExercises) {
        verifyExercise = exercise;
        interrupt_index = verifyExercise.interrupt_index;
        int size = 0;
        // With interrupt_index 0 nothing comes before it and size stays 0.
        if (interrupt_index -1 >=0) {
            for (int i = 0; i < interrupt_index; i++) {
                VerifyExercise.Interrupt interrupt = verifyExercise.interrupts.get(i);
                size += interrupt.exercises.size();
            }
        }
        setPrevSize(size);
        setTotalSize(lessonExercises.size());
        // Only the current interrupt's exercises go to the base, so indices inside it start at 0.
        setExerciseList(verifyExercise.interrupts.get(interrupt_index).exercises);
        setCurrentIndex(0);
    }

    @Override
    protected void showRightPanel() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the lesson-wide counter and the review controls, and hides the screenshot label.
        allIndexView = view.findViewById(R.id.all_index);
        allIndexView.setVisibility(View.VISIBLE);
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

        // prev and next pass the neighbouring index to nextExercise with no bounds check here.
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
            getVerifyExerciseActivity().toggleAnalyseAll();
        });

        bt_pass.setOnClickListener(v -> {
            if ((System.currentTimeMillis() - clickTime) < 1000)
                return;
            clickTime = System.currentTimeMillis();
            // An exercise without a _check has no pass or fail value, so the click does nothing,
            // but it still uses up the debounce window.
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
        // Stopping the tick first keeps the timer text in line with the seconds shown in the
        // dialog; false sends confirmation to nextInterrupt.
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
        // Resets startTime, so the dialog reports seconds since the last exercise was shown, not
        // since the interrupt began.
        startTimer();
    }

    @Override
    protected void updateExerciseIndex() {
        super.updateExerciseIndex();
        // E.g. prevSize 3, current index 1 and interrupt_index 1 give position 5 of totalSize, in
        // interrupt 2.
        allIndexView.setText(getString(R.string.wx_question_tips, prevSize + getCurrentIndex() + 1, totalSize, interrupt_index + 1 ));
    }

    private VerifyExerciseActivity getVerifyExerciseActivity() {
        return (VerifyExerciseActivity) getActivity();
    }

    private int getTimeSec() {
        long endTime = System.currentTimeMillis();
        // Integer division truncates, so 2999 ms counts as 2 seconds.
        long time = (endTime - startTime) / 1000;
        return (int) time;
    }

    private void nextInterrupt() {
        // On the last interrupt, shows a toast and finishes the activity instead of advancing.
        if (interrupt_index >= verifyExercise.interrupts.size() - 1) {
            getVerifyExerciseActivity().showToast(getString(R.string.wx_no_behind));
            getVerifyExerciseActivity().finish();
            return;
        }

        interrupt_index++;
        List<Exercise> nextSet = verifyExercise.interrupts.get(interrupt_index).exercises;
        setExerciseList(nextSet);
        // prevSize is rebuilt for the new interrupt so the lesson-wide counter stays right.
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
        // On the first interrupt, shows a toast and finishes the activity; moving back otherwise
        // lands on index 0 of the earlier interrupt, not on its last exercise.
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
        // Shows the first exercise of the newly set list, then restarts the timer.
        nextExercise(0);
        startTimer();
    }

    private void showInterruptResult(int time, final boolean prev) {
        VerifyExercise.Interrupt interrupt = verifyExercise.interrupts.get(interrupt_index);
        String title = getString(R.string.wx_interupt_detail, interrupt_index + 1);
        // Duration is divided by 1000 for display, e.g. 15000 becomes 15.
        String content = getString(R.string.wx_ppt_page_detail, interrupt.page, interrupt.duration / 1000, time);
        String buttonText = getString(R.string.wx_confirm);
        // The captured prev flag decides which way the single dialog button moves.
        getVerifyExerciseActivity().showButtonDialog(title, content, buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The immediate tick updates the timer text right away; each later tick comes from the
        // repost in handleMessage.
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
            updateTime();
            // Returning true keeps the tick away from the base handler; other messages go to
            // super.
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
}
