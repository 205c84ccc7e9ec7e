/*
 * Declares an MVP contract with a single subject-list request. Its Presenter method and View
 * callbacks share their names and types with the subject part of StudentClassSubjectsContract.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.SubjectsListBean;

import java.util.List;

public class StudentClassificationCourseSubjectContract {

    public interface Presenter extends MvpPresenter<View> {
        void appSubjectcsList(Context context, String bn, String api);
    }

    public interface View extends MvpView {

        void appSubjectsSuccess(List<SubjectsListBean> data);
        void appSubjectsFail(String data);
        void appSubjectsEnd();
    }

}
