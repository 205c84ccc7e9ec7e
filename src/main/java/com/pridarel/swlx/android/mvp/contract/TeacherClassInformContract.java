/*
 * Declares the View and Presenter for one list request, appTongzhiList, whose results reach the
 * View as a List of TeacherClassInformBean; End and Fail take no arguments.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformBean;

import java.util.List;

public class TeacherClassInformContract {


    public interface View extends MvpView {


        void appTeacherClassInformEnd();

        void appTeacherClassInformFail();

        /**
         * The request method is appTongzhiList, but its callbacks are named appTeacherClassInform.
         */
        void appTeacherClassInformSuccess(List<TeacherClassInformBean> appTeacherClassInformBean);


    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * classId and customerId are ints; there is no paging argument.
         */
        void appTongzhiList(Context context, String bn, String api,int classId,int customerId);

    }


}
