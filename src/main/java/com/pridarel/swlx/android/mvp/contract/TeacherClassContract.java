/*
 * Declares the View and Presenter for a teacher's class list: one request by customer and genre
 * returns a List of TeacherClassBean to Success, with End and Fail taking no arguments.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.TeacherClassBean;

import java.util.List;

public class TeacherClassContract {


    public interface View extends MvpView {


        void appClassSuccess(List<TeacherClassBean> data);

        void appClassEnd() ;

        void appClassFail() ;
    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * api comes before the int arguments customerId and genre.
         */
        void appTeacherClass(Context context, String bn, String api,int customerId,int genre);


    }


}
