package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentHBRankBean;

public class StudentHBRankContract {
    public interface Presenter extends MvpPresenter<StudentHBRankContract.View> {
        void appPictureBookRankingList(Context context, String bn, String api, int customerId);
        /**
         * customerId, praiseCustomerId and type are all ints, so their order must match the
         * declaration; the compiler cannot catch a swap.
         */
        void appSavePraiseMid(Context context, String bn, String api, int customerId, int praiseCustomerId, int type);
    }

    public interface View extends MvpView {
        void appPictureBookRankingListSuccess(StudentHBRankBean obj);
        void appPictureBookRankingListFail();
        void appPictureBookRankingListEnd();
        void appSavePraiseMidSuccess(String obj);
        void appSavePraiseMidFail();
        void appSavePraiseMidEnd();
    }
}
