/*
 * Pairs one presenter request for a class's task correction statistics with a view that gets a
 * success callback carrying the statistics bean, a failure callback or an end callback.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherHomeworkStatisticsBran;

public class TeacherHomeworkStatisticsContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * taskId comes before classId here, which is the reverse of
         * TeacherOperatingSubsidiaryContract, and both are ints, so a swap still compiles.
         */
        void appGetStudentTaskCorrection(Context context, String bn,String api,int taskId,int classId) ;
    }

    public interface View extends MvpView {
        void appGetStudentTaskCorrectionSuccess(TeacherHomeworkStatisticsBran teacherHomeworkStatisticsBran);

        void appGetStudentTaskCorrectionFail();

        void appGetStudentTaskCorrectionEnd();
    }
}
