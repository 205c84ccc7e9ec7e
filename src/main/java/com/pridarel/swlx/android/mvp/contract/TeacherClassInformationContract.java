/*
 * Declares the View and Presenter for a class-information screen that loads one class by classId
 * and saves edits to it, each request with its own Success, End and Fail callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformationBean;

public class TeacherClassInformationContract {


    public interface View extends MvpView {


        /**
         * Loading delivers a TeacherClassInformationBean, while save Success takes no arguments
         * and returns no updated data.
         */
        void appTeacherClassInformationSuccess(TeacherClassInformationBean teacherClassInformationBean);

        void appTeacherClassInformationEnd();

        void appTeacherClassInformationFail();


        void appTeacherClassSaveSuccess();

        void appTeacherClassSaveEnd();

        void appTeacherClassSaveFail();


    }

    public interface Presenter extends MvpPresenter<View> {


        void appTeacherClassInformation(Context context, String bn, String api,int classId);


        /**
         * Begins with the same (bn, api, classId) arguments as appTeacherClassInformation, then
         * adds name, introduction and isEnd.
         */
        void appTeacherClassSave(Context context, String bn, String api,int classId,String name,String introduction, int isEnd);


    }


}
