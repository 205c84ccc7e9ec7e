package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppClassNewBean;

import java.util.List;

public class StudentClassNewContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * customerId and genre are ints sent after the Strings bn and api; the classes arrive as a
         * List<AppClassNewBean>.
         */
        void appNewGetClassListForStudent(Context context, String bn, String api, int customerId, int genre);
    }

    public interface View extends MvpView {

        void appNewGetClassListForStudentSuccess(List<AppClassNewBean> data);
        void appNewGetClassListForStudentFail();
        void appNewGetClassListForStudentEnd();
    }
}
