/*
 * Issues three independent requests: AI class data for a class id, a video list for an nAITime
 * value, and a class list for a customer. Each goes through the Api service on an IO thread with
 * view callbacks on the main thread. Each maps a reply code of "200" to a success callback
 * carrying the reply data, and anything else to a fail callback. When onEnd reports an error, the
 * fail callback runs; otherwise the matching end callback runs. Each subscription is handed to
 * addDisposable from the base presenter as it starts.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherOnlineCourseContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAIStudentClassOnlineCourseBean;
import com.pridarel.swlx.android.mvp.model.TeacherClassBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.net.UrlConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 用途：班级管理
 */
public class TeacherOnlineCoursePresenter extends MvpBasePresenter<TeacherOnlineCourseContract.View> implements TeacherOnlineCourseContract.Presenter {

    /**
     * 获取所有AI班级
     */
    @Override
    public void appGetAllAIClass(Context context, int classId) {
        // Both strings, the org read from UrlConfig.sOrg at call time, and the trailing 2 are the
        // same on every call. Only classId changes, so all callers get the same query apart from
        // the class.
        Api.getInstance().service.appGetAllAIClass("resDataApi","app_getAllAIClass", UrlConfig.sOrg,classId,2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIStudentClassOnlineCourseBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIStudentClassOnlineCourseBean> classesBeanResponseBean) {
                        // A code of "200" gives appGetAllAIClassSuccess with the
                        // AppAIStudentClassOnlineCourseBean as received. Any other code, such as
                        // "404", or a null code gives appGetAllAIClassFail.
                        String code = classesBeanResponseBean.getCode();
                        if ("200".equals(code)) {
                            getView().appGetAllAIClassSuccess(classesBeanResponseBean.getData());
                        }else {
                            getView().appGetAllAIClassFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // The view receives the same argument-free fail callback for an error
                            // as for a non-200 reply.
                            getView().appGetAllAIClassFail();
                        }else {
                            getView().appGetAllAIClassEnd();
                        }
                    }
                });
    }



    /**
     * AI班级课程视频列表
     */
    @Override
    public void appAIClassVideo(Context context, String cmd, int nAITime) {

        // Requests the video list for one lesson. nAITime is an int and is passed on without
        // range checks.
        Api.getInstance().service.appAIClassVideo(cmd, nAITime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIClassVideoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIClassVideoBean> classesBeanResponseBean) {
                        // The same check applies here. The AppAIClassVideoBean is passed through
                        // without inspection, so any filtering of the videos is left to the view.
                        String code = classesBeanResponseBean.getCode();
                        if ("200".equals(code)) {
                            getView().appAIClassVideoSuccess(classesBeanResponseBean.getData());
                        }else {
                            getView().appAIClassVideoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // An error and a non-200 reply both end here without a reason, so the
                            // view cannot tell them apart.
                            getView().appAIClassVideoFail();
                        }else {
                            getView().appAIClassVideoEnd();
                        }
                    }
                });
    }


    /**
     * 教师端班级展示
     */
    @Override
    public void appTeacherClass(Context context, String bn, String api, int customerId, int genre) {

        // The arguments go in the order bn, api, customerId, genre. customerId and genre are both
        // ints, so swapping them would still compile but send different values.
        Api.getInstance().service.appTeacherClass(bn, api, customerId, genre)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<TeacherClassBean>>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<TeacherClassBean>> classesBeanResponseBean) {
                        String code = classesBeanResponseBean.getCode();
                        if ("200".equals(code)) {
                            // The reply is a plain list. No paging object comes back.
                            getView().appClassSuccess(classesBeanResponseBean.getData());
                        }else {
                            // The callbacks for this request are named appClassSuccess,
                            // appClassFail and appClassEnd rather than after appTeacherClass.
                            // Search for those names when tracing the flow into the view.
                            getView().appClassFail();
                        }
                    }


                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().appClassFail();
                        }else {
                            // appClassEnd runs only when onEnd reports no error.
                            getView().appClassEnd();
                        }
                    }
                });
    }

}
