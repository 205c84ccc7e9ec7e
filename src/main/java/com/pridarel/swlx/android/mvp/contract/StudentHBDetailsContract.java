package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;

public class StudentHBDetailsContract {
    public interface Presenter extends MvpPresenter<StudentHBDetailsContract.View> {
        void appSubmitDataByCompleteStatus(Context context, String userId, String token, int fileId,int total,int correct,int coop,int status);
        /**
         * Takes total, Urls, status, correct, coop in that order, unlike
         * appSubmitDataByCompleteStatus which puts status last; all but Urls are ints, so a swap
         * still compiles.
         */
        void appSubmitDataByFile(Context context,String userId,String token,int page,int fileId, int total,String Urls,int status,int correct,int coop);
        void soePostdate(Context context,String appid,String authid);
        void soeGetsource(Context context,String id,String text, String ref);
    }

    public interface View extends MvpView {
        void appSubmitDataByCompleteStatusSuccess(String obj);
        void appSubmitDataByCompleteStatusFail();
        void appSubmitDataByCompleteStatusEnd();
        /**
         * Success carries no payload, unlike the other Success callbacks here.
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
