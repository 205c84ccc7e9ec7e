/*
 * Declares the presenter and view for the two soe requests plus logAiExercisesAdd, which sends
 * cmd, nUid, sExId and three ints. The soe results arrive as beans, while logging success carries
 * nothing. Each request has its own End callback.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;

public class StudentLiveClassAnswerContract {
    public interface Presenter extends MvpPresenter<StudentLiveClassAnswerContract.View> {
        void soePostdate(Context context,String sReftext,String filePath);
        void soeGetsource(Context context,String userId,String sWorkfileId, String sessionId);
        /**
         * sExId is a String, while nAIIndex, nSecond and bRight are ints in that order.
         */
        void logAiExercisesAdd(Context context,String cmd,String nUid,String sExId,int nAIIndex,int nSecond,int bRight);
    }

    public interface View extends MvpView {
        void soePostdateSuccess(SoePostdateBean obj);
        void soePostdateFail();
        void soePostdateEnd();
        void soeGetsourceSuccess(SoeGetsourceBean obj);
        void soeGetsourceFail();
        void soeGetsourceEnd();
        void logAiExercisesAddSuccess();
        /**
         * This is the only failure callback here that takes a String, so a message reaches the
         * view only for this request.
         */
        void logAiExercisesAddFail(String msg);
        void logAiExercisesAddEnd();
    }
}
