/*
 * Loads a class's AI online course list, class videos, exercise details and the class list for a
 * customer, with each call sending one RxJava request and forwarding the parsed ResponseBean to
 * StudentClassScheduleContract.View. Only appGetAllAIClass reads configuration, choosing the
 * organisation from UrlConfig or SpUtil before building its request. Every request subscribes on
 * the io scheduler, reports back on the Android main thread and registers its Disposable with
 * addDisposable. The methods share no other state and may be called in any order.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentClassScheduleContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAIStudentClassOnlineCourseBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppClassBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentClassSchedulePresenter extends MvpBasePresenter<StudentClassScheduleContract.View> implements StudentClassScheduleContract.Presenter {
    @Override
    public void appGetAllAIClass(Context context, int classId) {
        String selectStudentOrg;
        // When UrlConfig.versionPublic is true the organisation comes from
        // SpUtil.getSelectStudentOrg(); otherwise UrlConfig.sOrg is used, so the stored selection
        // has no effect while the flag is false.
        if (UrlConfig.versionPublic){
            selectStudentOrg = SpUtil.getSelectStudentOrg();
        }else {
            selectStudentOrg = UrlConfig.sOrg;
        }
        // The two string names and the trailing 1 are sent as fixed values, so only the
        // organisation and classId change from call to call.
        Api.getInstance().service.appGetAllAIClass("resDataApi", "app_getAllAIClass", selectStudentOrg,  classId, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIStudentClassOnlineCourseBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIStudentClassOnlineCourseBean> t) {
                        // Only a code equal to "200" reaches appGetAllAIClassSuccess; a null or
                        // any other code calls appGetAllAIClassFail with no detail.
                        if ("200".equals(t.getCode())) {
                            getView().appGetAllAIClassSuccess(t.getData());
                        } else {
                            getView().appGetAllAIClassFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // A network error goes to the same appGetAllAIClassFail as a bad code, so
                        // the view cannot tell the two apart; otherwise appGetAllAIClassEnd is
                        // called.
                        if (isNetError) {
                            getView().appGetAllAIClassFail();
                        }else {
                            getView().appGetAllAIClassEnd();
                        }
                    }
                });
    }

    @Override
    public void appAIClassVideo(Context context, String cmd, int nAITime) {
        // Same request and dispatch as appAIClassVideo in StudentClassScheduleNewPresenter: cmd
        // and nAITime go straight to the service.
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
                        // true reports appAIClassVideoFail, false reports appAIClassVideoEnd.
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
        Api.getInstance().service.appExercisesInfo(cmd, exercisesId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAiExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAiExercisesInfoBean> t) {
                        // With the string constant on the left, a missing code is treated as
                        // failure rather than throwing.
                        if ("200".equals(t.getCode())) {
                            getView().appExercisesInfoSuccess(t.getData());
                        } else {
                            getView().appExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        if (isNetError) {
                            getView().appExercisesInfoFail();
                        }else {
                            getView().appExercisesInfoEnd();
                        }
                    }
                });
    }

    @Override
    public void appClassContract(Context context, String bn, String api, String customerId) {
        // bn, api and customerId are all strings here and are forwarded unchanged; the response
        // body is parsed as a list of AppClassBean.
        Api.getInstance().service.appClass(bn, api, customerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<AppClassBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<AppClassBean>> t) {
                        // Unlike the other methods in this class, failure carries text: a non-200
                        // reply hands t.getMessage() to appClassFail, so the view can show the
                        // server's message.
                        if ("200".equals(t.getCode())) {
                            getView().appClassSuccess(t.getData());
                        } else {
                            getView().appClassFail(t.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // A network error calls appClassFail with an empty string, which lets the
                        // view tell it from a server failure that carries a message, unless that
                        // message is empty too.
                        if (isNetError) {
                            getView().appClassFail("");
                        }else {
                            getView().appClassEnd();
                        }
                    }
                });
    }
}
