package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationCityBean;

import java.util.List;

public class StudentLoginInformationCityContract {
    public interface Presenter extends MvpPresenter<StudentLoginInformationCityContract.View> {
        /**
         * bn comes first, then api; both are Strings, so their order is not checked by the
         * compiler.
         */
        void appUniversalLoginAreaList(Context context,  String bn,String api);
    }

    public interface View extends MvpView {
        void appUniversalLoginAreaListSuccess(List<StudentLoginInformationCityBean> obj);
        void appUniversalLoginAreaListFail();
        void appUniversalLoginAreaListEnd();
    }
}
