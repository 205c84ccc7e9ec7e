package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;

public class TeacherMineContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * classId is an int here, while several other contracts pass class ids as Strings.
         */
        void appRefreshClass(Context context, String telphone,String organizationId,int classId);
    }

    public interface View extends MvpView {
        void appRefreshClassSuccess(AppRefreshClassBean appRefreshClassBean);
        void appRefreshClassFail();
        void appRefreshClassEnd();
    }
}
