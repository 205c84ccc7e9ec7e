/*
 * Declares an MVP contract with one request that saves exam-paper answers, passed as the
 * examQuestionAnswers String with the int isHaveSubjective, and three View callbacks that carry no
 * data.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentAnswerKaoShiDetailsContract {
    public interface Presenter extends MvpPresenter<View> {

        void saveExamPaperQuestionRecord(Context context, String bn, String api, int nTop
                , String examQuestionAnswers, int isHaveSubjective);
    }

    public interface View extends MvpView {

        void saveExamPaperQuestionRecordSuccess();
        void saveExamPaperQuestionRecordFail();
        void saveExamPaperQuestionRecordEnd();
    }
}
