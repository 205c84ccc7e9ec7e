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
         * bn comes first here and in the other two calls in this contract.
         */
        void appQuestionErrorBookInfo(Context context, String bn, String api, int customerId, int practiceId);

        /**
         * Takes exercisesId instead of customerId and practiceId.
         */
        void appExercisesInfo(Context context, String bn, String api, String exercisesId);

        /**
         * Starts with the same five parameters as appQuestionErrorBookInfo and adds textbookId and
         * type at the end.
         */
        void appRedoQuestionError(Context context, String bn, String api, int customerId, int practiceId,String textbookId,int type);
    }


}
