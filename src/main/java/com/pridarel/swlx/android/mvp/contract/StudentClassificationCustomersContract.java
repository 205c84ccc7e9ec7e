package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentClassificationCustomersBean;

import java.util.List;

public class StudentClassificationCustomersContract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * api and volumeId are Strings while type is an int; matches return as a list of
         * StudentClassificationCustomersBean.
         */
        void appResourcesTypeList(Context context, String bn, String api, String volumeId, int type);
    }

    public interface View extends MvpView {

        void appResourcesTypeListSuccess(List<StudentClassificationCustomersBean> data);
        void appResourcesTypeListFail();
        void appResourcesTypeListEnd();
    }
}
