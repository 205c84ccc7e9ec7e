/*
 * Declares the View and Presenter for adding a class notice: one request loads a class's students
 * and another posts the notice, each with Success, End and Fail callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherClassStudentBean;

import java.util.List;

public class TeacherAddNoticeContract {


    public interface View extends MvpView {

        void appTeacherClassStudentSuccess(List<TeacherClassStudentBean> list);

        void appTeacherClassStudentEnd();

        void appTeacherClassStudentFail();




        void appTeacherAddNoticeSuccess();

        void appTeacherAddNoticeEnd();

        void appTeacherAddNoticeFail();


    }

    public interface Presenter extends MvpPresenter<View> {


        void appTeacherClassStudent(Context context, String bn, String api, String classId);


        /**
         * classId is an int here but a String in appTeacherClassStudent, and the recipients go as
         * one studentIds String.
         */
        void appTeacherNnoticAdd(Context context, String bn, String api,int classId,int customerId,String title,String content, String studentIds);


    }


}
