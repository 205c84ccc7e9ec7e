/*
 * One Presenter request returns a List of StudentWrongBean to the View's Success callback; End
 * takes no arguments and Fail receives a message string.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentWrongBean;

import java.util.List;

/**
 * Contract for the wrong-answer list.
 */
public class StudentWrongContract {


    public interface View extends MvpView {

        void appWrongSuccess(List<StudentWrongBean> list);

        void appWrongEnd();

        void appWrongFail(String msg);

    }

    /**
     * The Presenter is typed to this contract's View through MvpPresenter<View>.
     */
    public interface Presenter extends MvpPresenter<View> {


        /**
         * Takes only bn, api and customerId.
         */
        void appWrongDataList(Context context, String bn, String api, int customerId);


    }


}
