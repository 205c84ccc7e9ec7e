/*
 * Declares an MVP contract for a textbook-details screen: one request keyed by textBookId returns
 * section and resource data to the View, which gets Success, Fail and End callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBooDrtailskBean;

import java.util.List;

public class StudentCourseLearningBookDetailsContract {
    public interface Presenter extends MvpPresenter<View> {

        /**
         * Both api and textBookId are Strings; results come back as a list of
         * StudentCourseLearningBooDrtailskBean.
         */
        void appGetSectionAndResDataByTextBootId(Context context, String bn, String api, String textBookId);
    }

    public interface View extends MvpView {

        /**
         * The request and callback names spell TextBootId, and the bean type is
         * StudentCourseLearningBooDrtailskBean; both must be used exactly as declared.
         */
        void appGetSectionAndResDataByTextBootIdSuccess(List<StudentCourseLearningBooDrtailskBean> data);
        void appGetSectionAndResDataByTextBootIdFail();
        void appGetSectionAndResDataByTextBootIdEnd();

    }
}
