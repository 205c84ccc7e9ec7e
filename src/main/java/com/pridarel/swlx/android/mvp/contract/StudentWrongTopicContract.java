/*
 * Declares the View and Presenter for a paged wrong-topic list: one request by subject and
 * customer with page number and size, returning a List of StudentWrongTopicBean to Success, with
 * End and a message-carrying Fail.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentWrongTopicBean;

import java.util.List;

public class StudentWrongTopicContract {


    public interface View extends MvpView {

        void appWrongTopicSuccess(List<StudentWrongTopicBean> list);

        void appWrongTopicEnd();

        void appWrongTopicFail(String msg);

    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * pageNumber and pageSize are ints. All the others are Strings.
         */
        void appWrongTopicList(Context context,String bn, String  api, String subjectId, String  customerId, int pageNumber, int pageSize);


    }


}
