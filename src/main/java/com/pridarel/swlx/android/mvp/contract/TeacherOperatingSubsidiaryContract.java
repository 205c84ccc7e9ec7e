/*
 * Pairs one request for the students within a task of a class with a view that gets the resulting
 * list, or failure and end callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherOperatingBean;

import java.util.List;

public class TeacherOperatingSubsidiaryContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * classId and taskId are both ints, so keep their order when calling.
         */
        void appGetTaskOfContainsOfStudent(Context context, String bn,String api,int classId,int taskId);
    }

    public interface View extends MvpView {
        /**
         * The list holds TeacherOperatingBean items whatever the parameter's name says.
         */
        void appGetTaskOfContainsOfStudentSuccess(List<TeacherOperatingBean> appClassBeanList);
        void appGetTaskOfContainsOfStudentFail();
        void appGetTaskOfContainsOfStudentEnd();
     }
}
