/*
 * Declares an MVP contract with one request that loads an exam paper for a course. The paper
 * reaches the View as a StudentExaminationShowBean through Success, while Fail and End carry no
 * data.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentExaminationShowBean;

public class StudentExaminationPaperContract {
    public interface Presenter extends MvpPresenter<View> {

        /**
         * The request name differs from its callbacks, which use appStudentExaminationPaper;
         * courseId, courseType and resDataType are ints.
         */
        void addStudentExaminationPager(Context context, String bn, String api, int courseId, int courseType, int resDataType);
    }

    public interface View extends MvpView {
        void appStudentExaminationPaperSuccess(StudentExaminationShowBean data);
        /**
         * Failure carries no message here, unlike the Fail(String) callbacks in some other
         * contracts.
         */
        void appStudentExaminationPaperFail();
        void appStudentExaminationPaperEnd();
    }
}
