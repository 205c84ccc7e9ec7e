package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentListBeanBean;

import java.util.List;

public class StudentListsContract {
    public interface Presenter extends MvpPresenter<StudentListsContract.View> {
        /**
         * Every identifier and the date are passed as Strings, and no userId or token is taken,
         * unlike most of these student contracts.
         */
        void appGetSchoolSignList(Context context, String schoolId, String classId, String coursePlanId,String date);
    }

    public interface View extends MvpView {
        void appGetSchoolSignListSuccess(List<StudentListBeanBean> obj);
        void appGetSchoolSignListFail();
        void appGetSchoolSignListEnd();
    }
}
