/*
 * Callbacks from question items back to their host. There is one update hook per question type,
 * each receiving the affected ExercisesInfoBean, plus hooks for audio, recording and flash-card
 * playback, for showing the keyboard on a given EditText, and for raw touch events while
 * recording.
 */
package com.pridarel.swlx.android.interfaces;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;

public interface OnStudentAnswerAdapterListener {

    //选词填空条目监听
    void updateFillBlacks(ExercisesInfoBean itme);

    //单选监听
    void updateSingleChoice(ExercisesInfoBean itme);

    //阅读理解监听
    void updateReadingComprehension(ExercisesInfoBean itme);

    //排序题监听
    void updateSortQuestion(ExercisesInfoBean itme);

    void audioPlayer();

    void flashCardClick();

    void recordPlayer();

    void player();

    void flashCardPlay();

    void showSoftInput(EditText editText);

    /**
     * 监听录音状态
     */
    boolean sendRecordMessage(View v, MotionEvent event);
}
