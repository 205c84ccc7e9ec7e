/*
 * Pairs listing a class's students and removing one student with a view that has success, failure
 * and end callbacks for each request.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherClassStudentBean;

import java.util.List;

public class TeacherMembersOfClassContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * classId is a String here but an int in appTeacherDeleteStudent, so a caller holding one
         * form must convert it for the other call.
         */
        void appTeacherClassStudent(Context context, String bn,String api,String classId);
        void appTeacherDeleteStudent(Context context, String bn,String api,int classId,int customerId);
    }

    public interface View extends MvpView {
        void appTeacherClassStudentSuccess(List<TeacherClassStudentBean> teacherClassStudentBeanList);
        void appTeacherClassStudentFail();
        void appTeacherClassStudentEnd();

        /**
         * The delete callbacks carry no data, so after a successful removal the view gets no
         * updated list unless it lists the students again.
         */
        void appTeacherClassDeleteStudentSuccess();
        void appTeacherClassDeleteStudentFail();
        void appTeacherClassDeleteStudentEnd();
    }
}
