package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationGlassBean;

import java.util.List;

public class StudentLoginInformationGlassContract {
    public interface Presenter extends MvpPresenter<StudentLoginInformationGlassContract.View> {
        /**
         * bn and api are both Strings, so their order is not compiler-checked; grades come back as
         * a List.
         */
        void appGetAllGrade(Context context, String bn, String api);
    }

    public interface View extends MvpView {
        void appGetAllGradeSuccess(List<StudentLoginInformationGlassBean> obj);
        void appGetAllGradeFail();
        void appGetAllGradeEnd();
    }
}
