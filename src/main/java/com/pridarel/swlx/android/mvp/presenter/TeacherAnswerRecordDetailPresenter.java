package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherAnswerRecordDetailContract;

/**
 * Presenter bound to TeacherAnswerRecordDetailContract.View through the base presenter's type
 * parameter.
 */
public class TeacherAnswerRecordDetailPresenter extends MvpBasePresenter<TeacherAnswerRecordDetailContract.View> implements TeacherAnswerRecordDetailContract.Presenter {
    @Override
    public void appExercisesInfo(Context context, String userId, String lessonId) {

    }
}
