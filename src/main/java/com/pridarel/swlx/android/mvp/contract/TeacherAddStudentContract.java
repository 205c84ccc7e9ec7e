/*
 * Declares the View and Presenter for adding a student to a class by name and mobile, with one
 * request and argument-free Success, End and Fail callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

public class TeacherAddStudentContract {




    public interface View extends MvpView {



        void appTeacherAddStudentSuccess();

        void appTeacherAddStudentEnd();

        void appTeacherAddStudentFail();


    }

    public interface Presenter extends MvpPresenter<View> {

        void appTeacherAddStudednt(Context context, String bn, String api, int classId, String name, String mobile);

    }


}
