package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBookBean;

import java.util.List;

public class StudentCourseLearningBookContract {

    public interface Presenter extends MvpPresenter<View> {
        /**
         * classId is a String here; page and pageSize choose one page of
         * StudentCourseLearningBookBean items.
         */
        void appCurriculumResourceByClassId(Context context, String token, String classId, int page, int pageSize);
    }

    public interface View extends MvpView {
        void appCurriculumResourceByClassIdSuccess(List<StudentCourseLearningBookBean> data);
        void appCurriculumResourceByClassIdFail();
        void appCurriculumResourceByClassIdEnd();
    }

}
