/*
 * Declares the presenter and view for loading a picture book for a customer and the list of files
 * belonging to that book. The book arrives as a StudentDiscoverHomeBean and the files as a List of
 * StudentHBDetailsQuestionBean. Each request has its own Success, Fail and End callbacks.
 */
package com.pridarel.swlx.android.mvp.contract;

import android.content.Context;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverHomeBean;
import com.pridarel.swlx.android.mvp.model.StudentHBDetailsQuestionBean;

import java.util.List;

public class StudentHBDetailsHomeContract {
    public interface Presenter extends MvpPresenter<StudentHBDetailsHomeContract.View> {
        /**
         * customerId, pictureBookId, channelType and lessonPeriodId are four adjacent ints, so
         * their order is not compiler-checked.
         */
        void appGetPictureBookByCustomerId(Context context, String bn, String api, int customerId,int pictureBookId,int channelType,int lessonPeriodId);
        /**
         * Argument order is pictureBookId then customerId, the reverse of
         * appGetPictureBookByCustomerId; both are ints, so a swap compiles silently.
         */
        void appPictureBookFileByPictureBookId(Context context, String bn, String api, int pictureBookId,int customerId,int channelType);
    }

    public interface View extends MvpView {
        void appGetPictureBookByCustomerIdSuccess(StudentDiscoverHomeBean obj);
        void appGetPictureBookByCustomerIdFail();
        void appGetPictureBookByCustomerIdEnd();
        void appPictureBookFileByPictureBookIdSuccess(List<StudentHBDetailsQuestionBean> obj);
        void appPictureBookFileByPictureBookIdFail();
        void appPictureBookFileByPictureBookIdEnd();
    }
}
