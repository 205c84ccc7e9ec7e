/*
 * Loads two things for an AI course learning screen: top information for a schedule, and the video
 * for one lesson section. The two methods share no state apart from the base presenter, so neither
 * depends on the other having run. Each forwards its arguments to its own service call and runs it
 * on the IO scheduler, observing the result on the main thread. Each registers its Disposable
 * through addDisposable, so the same presenter holds both requests. Each reports to its own set of
 * Success, Fail and End view callbacks.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentAiCourseLearningContract;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseLearningTopBean;
import com.pridarel.swlx.android.mvp.model.StudentAiVideoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentAiCourseLearningPresenter extends MvpBasePresenter<StudentAiCourseLearningContract.View> implements StudentAiCourseLearningContract.Presenter {

    @Override
    public void appAiInfoTop(Context context, String bn, String api, int scheduleId) {
        // The bn, api and scheduleId arguments are passed straight through. The request
        // runs on the IO scheduler, and results come back on the main thread.
        Api.getInstance().service.appAiInfoTop(bn, api, scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentAiCourseLearningTopBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Stores the top-info subscription in the base presenter.
                        StudentAiCourseLearningPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentAiCourseLearningTopBean> responseBean) {
                        // The StudentAiCourseLearningTopBean is passed on only for code "200". A
                        // null or any other code calls appAiInfoTopFail.
                        if ("200".equals(responseBean.getCode())) {
                            getView().appAiInfoTopSuccess(responseBean.getData());
                        } else {
                            getView().appAiInfoTopFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // A true error flag calls appAiInfoTopFail, and false calls
                        // appAiInfoTopEnd.
                        if (error) {
                            getView().appAiInfoTopFail();
                        } else {
                            getView().appAiInfoTopEnd();
                        }
                    }
                });
    }

    @Override
    public void appAiLessonSectionVideo(Context context, String bn, String api, int customerId, int aiScheduleDetailsId) {
        // Makes the same lesson-section video request as StudentAiCourseLoadPresenter, with bn,
        // api, customerId and aiScheduleDetailsId passed unchanged and in that order.
        Api.getInstance().service.appAiLessonSectionVideo(bn, api, customerId, aiScheduleDetailsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentAiVideoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // This subscription joins the top-info request in the same presenter's
                        // disposables.
                        StudentAiCourseLearningPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentAiVideoBean> responseBean) {
                        // Only code "200" delivers the StudentAiVideoBean. Anything else,
                        // including a null code, calls appAiLessonSectionVideoFail.
                        if ("200".equals(responseBean.getCode())) {
                            getView().appAiLessonSectionVideoSuccess(responseBean.getData());
                        } else {
                            getView().appAiLessonSectionVideoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // The error flag chooses between appAiLessonSectionVideoFail (true) and
                        // appAiLessonSectionVideoEnd (false).
                        if (error) {
                            getView().appAiLessonSectionVideoFail();
                        } else {
                            getView().appAiLessonSectionVideoEnd();
                        }
                    }
                });
    }
}
