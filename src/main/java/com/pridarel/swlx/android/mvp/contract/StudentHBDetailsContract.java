/*
 * Declares the presenter and view that submit picture-book data, either as a completion status or
 * as a scored answer file. It also runs two soe requests: soePostdate sends sReftext and a
 * filePath, and soeGetsource queries by userId, sWorkfileId and sessionId. Each request has its
 * own Success, Fail and End callbacks. The soe results arrive as beans and the completion result
 * as a String, while file-submission success carries nothing.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;

public class StudentHBDetailsContract {
    public interface Presenter extends MvpPresenter<StudentHBDetailsContract.View> {
        /**
         * Five ints follow api in this order: pictureBookId, customerId, completeStatus,
         * channelType, lessonPeriodId. A swap among them compiles unnoticed.
         */
        void appSubmitDataByCompleteStatus(Context context, String bn, String api, int pictureBookId,int customerId,int completeStatus,int channelType,int lessonPeriodId);
        /**
         * Takes score, answerUrl, page, channelType, pictureLessonRecordId in that order after
         * customerId; all but answerUrl are ints, so a swap still compiles.
         */
        void appSubmitDataByFile(Context context,String bn,String api,int pictureBookFileId,int customerId, int score,String answerUrl,int page,int channelType,int pictureLessonRecordId);
        /**
         * Same signature as in StudentLiveClassAnswerContract, but results go to this contract's
         * View.
         */
        void soePostdate(Context context,String sReftext,String filePath);
        void soeGetsource(Context context,String userId,String sWorkfileId, String sessionId);
    }

    public interface View extends MvpView {
        void appSubmitDataByCompleteStatusSuccess(String obj);
        void appSubmitDataByCompleteStatusFail();
        void appSubmitDataByCompleteStatusEnd();
        /**
         * Unlike the other success callbacks here, this one takes no argument, so no response body
         * reaches the view.
         */
        void appSubmitDataByFileSuccess();
        void appSubmitDataByFileFail();
        void appSubmitDataByFileEnd();
        void soePostdateSuccess(SoePostdateBean obj);
        void soePostdateFail();
        void soePostdateEnd();
        void soeGetsourceSuccess(SoeGetsourceBean obj);
        void soeGetsourceFail();
        void soeGetsourceEnd();
    }
}
