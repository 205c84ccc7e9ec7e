/*
 * Declares the presenter that fetches a school sign list for an sOrg and a time, and the view that
 * receives the entries as a List of StudentListBeanBean or is told of failure and end.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentListBeanBean;

import java.util.List;

public class StudentListsContract {
    public interface Presenter extends MvpPresenter<StudentListsContract.View> {
        /**
         * bn, api, sOrg and time are all passed as Strings.
         */
        void appGetSchoolSignList(Context context, String bn, String api, String sOrg,String time);
    }

    public interface View extends MvpView {
        void appGetSchoolSignListSuccess(List<StudentListBeanBean> obj);
        void appGetSchoolSignListFail();
        void appGetSchoolSignListEnd();
    }
}
