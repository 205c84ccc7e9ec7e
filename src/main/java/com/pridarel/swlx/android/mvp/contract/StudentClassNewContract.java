package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.AppClassNewBean;

import java.util.List;

public class StudentClassNewContract {
    public interface Presenter extends MvpPresenter<View> {
        /**
         * page and pageSize page the class list for one String userId; each page arrives as a
         * List<AppClassNewBean>.
         */
        void appNewGetClassListForStudent(Context context, String token, String userId, int page, int pageSize);
    }

    public interface View extends MvpView {

        void appNewGetClassListForStudentSuccess(List<AppClassNewBean> data);
        void appNewGetClassListForStudentFail();
        void appNewGetClassListForStudentEnd();
    }
}
