/*
 * Loads one AI course's details by index, its video data and its exercise details, passing each
 * result to StudentCourseDetailsContract.View. Each method sends a single RxJava request from
 * Api.getInstance().service, runs it on the io scheduler and delivers the outcome on the Android
 * main thread through an anonymous MyConsumer. Success needs a response code of exactly "200"; any
 * other code, or a network error, calls the matching Fail callback, which takes no argument. The
 * presenter keeps no fields, and its methods can be called independently.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentCourseDetailsContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentCourseDetailsPresenter extends MvpBasePresenter<StudentCourseDetailsContract.View> implements StudentCourseDetailsContract.Presenter {
    @Override
    public void appAIClassInfo(Context context, String api, int nIndex) {
        // nIndex is sent unchanged along with api and "resDataApi". No bounds check is done
        // here.
        Api.getInstance().service.appGetCourseInfoByIndex("resDataApi",api, nIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIClassInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIClassInfoBean> t) {
                        // A reply with code "200" passes getData() to appAIClassInfoSuccess, while
                        // "500" or a null code calls appAIClassInfoFail.
                        if ("200".equals(t.getCode())) {
                            getView().appAIClassInfoSuccess(t.getData());
                        } else {
                            getView().appAIClassInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // isNetError true reports appAIClassInfoFail; false reports
                        // appAIClassInfoEnd.
                        if (isNetError) {
                            getView().appAIClassInfoFail();
                        }else {
                            getView().appAIClassInfoEnd();
                        }
                    }
                });
    }

    @Override
    public void appAIClassVideo(Context context, String cmd, int nAITime) {
        // cmd and nAITime are sent unchanged, and the result is parsed as AppAIClassVideoBean.
        Api.getInstance().service.appAIClassVideo(cmd, nAITime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIClassVideoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIClassVideoBean> t) {
                        if ("200".equals(t.getCode())) {
                            getView().appAIClassVideoSuccess(t.getData());
                        } else {
                            getView().appAIClassVideoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // A network error and a non-200 code both end in appAIClassVideoFail, so
                        // the view gets no reason for the failure.
                        if (isNetError) {
                            getView().appAIClassVideoFail();
                        }else {
                            getView().appAIClassVideoEnd();
                        }
                    }
                });
    }

    @Override
    public void appExercisesInfo(Context context, String cmd, String exercisesId) {
        // cmd and exercisesId are forwarded without any checks.
        Api.getInstance().service.appExercisesInfo(cmd, exercisesId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAiExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAiExercisesInfoBean> t) {
                        // The Success callback gets the AppAiExercisesInfoBean from getData()
                        // exactly as it was parsed from the reply.
                        if ("200".equals(t.getCode())) {
                            getView().appExercisesInfoSuccess(t.getData());
                        } else {
                            getView().appExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // true reports appExercisesInfoFail; false reports appExercisesInfoEnd.
                        if (isNetError) {
                            getView().appExercisesInfoFail();
                        }else {
                            getView().appExercisesInfoEnd();
                        }
                    }
                });
    }
}
