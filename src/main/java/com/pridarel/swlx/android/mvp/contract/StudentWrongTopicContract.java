package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentWrongTopicBean;

import java.util.List;

/**
 * Contract for the wrong-topic list, filtered by class.
 */
public class StudentWrongTopicContract {


    public interface View extends MvpView {

        void appWrongTopicSuccess(List<StudentWrongTopicBean> list);

        void appWrongTopicEnd();

        /**
         * Failure carries a message String.
         */
        void appWrongTopicFail(String msg);

    }

    public interface Presenter extends MvpPresenter<View> {


        /**
         * page and type are ints. All the other filters are Strings.
         */
        void appWrongTopicList(Context context,String userId, String  token, String classId, String  tel, int page, int type);


    }


}
