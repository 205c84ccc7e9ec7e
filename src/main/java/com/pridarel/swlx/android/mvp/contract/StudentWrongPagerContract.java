package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.StudentWrongPagerBean;

/**
 * Contract for the wrong-answer pager. It has three requests, and each has its own
 * End/Fail/Success callbacks.
 */
public class StudentWrongPagerContract {


    public interface View extends MvpView {


        void appQuestionErrorBookInfoEnd();

        /**
         * Failure carries a message for the error-book and redo requests, but not for exercise
         * info.
         */
        void appQuestionErrorBookInfoFail(String msg);

        /**
         * The result is a single StudentWrongPagerBean, even though the parameter is named list.
         */
        void appQuestionErrorBookInfoSuccess(StudentWrongPagerBean list);




        void appExercisesInfoEnd();

        void appExercisesInfoFail();

        /**
         * The result is a single AppExercisesInfoBean, even though the parameter is named list.
         */
        void appExercisesInfoSuccess(AppExercisesInfoBean list);

        void appRedoQuestionErrorEnd();

        void appRedoQuestionErrorFail(String msg);

        void appRedoQuestionErrorSuccess(AppExercisesListIDBean appExercisesListIDBean);

    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * The parameter is spelled usrId here and in the other two calls in this contract.
         */
        void appQuestionErrorBookInfo(Context context, String usrId, String questionId, int page, int questionType);

        /**
         * Takes tel instead of page and questionType.
         */
        void appExercisesInfo(Context context, String usrId, String questionId, String tel);

        /**
         * Starts with the same five parameters as appQuestionErrorBookInfo and adds extraParam and
         * extraFlag at the end.
         */
        void appRedoQuestionError(Context context, String usrId, String questionId, int page, int questionType,String extraParam,int extraFlag);
    }


}
