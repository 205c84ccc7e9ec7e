package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBookBean;

import java.util.List;

public class StudentCourseLearningBookContract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * api is a String here; classId and customerId are ints, and the result is a list of
         * StudentCourseLearningBookBean items.
         */
        void appCurriculumResourceByClassId(Context context, String bn, String api, int classId, int customerId);
    }

    public interface View extends MvpView {
        void appCurriculumResourceByClassIdSuccess(List<StudentCourseLearningBookBean> data);
        void appCurriculumResourceByClassIdFail();
        void appCurriculumResourceByClassIdEnd();
    }

}
