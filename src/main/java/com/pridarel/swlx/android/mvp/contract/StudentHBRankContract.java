package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentHBRankBean;

public class StudentHBRankContract {
    public interface Presenter extends MvpPresenter<StudentHBRankContract.View> {
        void appPictureBookRankingList(Context context, String userId, String token, int pictureBookId);
        /**
         * pictureBookId, praisedUserId and total are all ints, so their order must match the
         * declaration; the compiler cannot catch a swap.
         */
        void appSavePraiseMid(Context context, String userId, String token, int pictureBookId, int praisedUserId, int total);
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
