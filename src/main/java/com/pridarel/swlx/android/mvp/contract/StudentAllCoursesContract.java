package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppAIClassAllBean;

public class StudentAllCoursesContract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * customerId is an int, and the whole result comes back as one AppAIClassAllBean.
         */
        void appAIClassAll(Context context, String api, int customerId);
    }

    public interface View extends MvpView {
        void appAIClassAllSuccess(AppAIClassAllBean data);
        void appAIClassAllFail();
        void appAIClassAllEnd();
    }
}
