/*
 * Loads the video of one AI lesson section and passes it to the view. It makes the same
 * appAiLessonSectionVideo service call as StudentAiCourseLearningPresenter, with the same argument
 * order. It maps the response code and the error flag onto the view callbacks in the same way.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentAiCourseLoadContract;
import com.pridarel.swlx.android.mvp.model.StudentAiVideoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentAiCourseLoadPresenter extends MvpBasePresenter<StudentAiCourseLoadContract.View> implements StudentAiCourseLoadContract.Presenter {

    @Override
    public void appAiLessonSectionVideo(Context context, String bn, String api, int customerId, int aiScheduleDetailsId) {
        // All four arguments go to the service unchanged. The call runs on the IO scheduler, and the
        // view is called back on the main thread.
        Api.getInstance().service.appAiLessonSectionVideo(bn, api, customerId, aiScheduleDetailsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentAiVideoBean>>(context) {

                    @Override
                    protected void onStart(Disposable disposable) {
                        // Keeps the subscription in the base presenter through addDisposable.
                        StudentAiCourseLoadPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentAiVideoBean> responseBean) {
                        // The StudentAiVideoBean reaches the view only when the code is exactly
                        // "200". Because the literal is compared first, a null code goes to
                        // appAiLessonSectionVideoFail without throwing.
                        if ("200".equals(responseBean.getCode())) {
                            getView().appAiLessonSectionVideoSuccess(responseBean.getData());
                        } else {
                            getView().appAiLessonSectionVideoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // A true error flag reports failure, and false reports the end of the
                        // request through appAiLessonSectionVideoEnd.
                        if (error) {
                            getView().appAiLessonSectionVideoFail();
                        } else {
                            getView().appAiLessonSectionVideoEnd();
                        }
                    }
                });
    }
}
