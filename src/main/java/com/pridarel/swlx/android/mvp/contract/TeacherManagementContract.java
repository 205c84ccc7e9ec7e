package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.WebTeacherInfoBean;

public class TeacherManagementContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * nOrg, nCampus and nPage are plain ints; this contract gives no range or meaning for their
         * values.
         */
        void webTeacherInfo(Context context, String cmd,int nOrg,int nCampus,int nPage);
    }

    public interface View extends MvpView {
        void webTeacherInfoSuccess(WebTeacherInfoBean webTeacherInfoBean);
        void webTeacherInfoFail();
        void webTeacherInfoEnd();
    }
}
