package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class StudentJoinClassContract {
    public interface Presenter extends MvpPresenter<StudentJoinClassContract.View> {
        /**
         * classId is an int and classNumber a String; success reports no payload.
         */
        void appJoinClass(Context context, String userId, String token, int classId, String classNumber);
    }

    public interface View extends MvpView {
        void appJoinClassSuccess();
        void appJoinClassFail();
        void appJoinClassEnd();
    }
}
