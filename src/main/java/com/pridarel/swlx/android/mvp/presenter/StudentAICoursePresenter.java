/*
 * Loads AI course data for a customer and genre and hands it to the view. The request goes through
 * the service on the IO scheduler, and its reply is handled on the main thread by a MyConsumer.
 * That consumer registers its Disposable with the base presenter. It turns the response code and
 * the error flag into the matching Success, Fail or End view callbacks.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentAICourseContract;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentAICoursePresenter extends MvpBasePresenter<StudentAICourseContract.View> implements StudentAICourseContract.Presenter {

    @Override
    public void appAiCourseDate(Context context, String bn, String api, int customerId, int genre) {
        // customerId and genre are passed to the service as integers, unchanged. The request runs
        // on the IO scheduler, and the view is called back on the main thread.
        Api.getInstance().service.appAiCourseDate(bn, api, customerId, genre)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentAiCourseBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registers the subscription through addDisposable so that the base
                        // presenter holds it.
                        StudentAICoursePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentAiCourseBean> responseBean) {
                        // The StudentAiCourseBean is passed on only for code "200". A null or
                        // different code calls appAiCourseDateFail instead.
                        if ("200".equals(responseBean.getCode())) {
                            getView().appAiCourseDateSuccess(responseBean.getData());
                        } else {
                            getView().appAiCourseDateFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // The error flag picks between appAiCourseDateFail (true) and
                        // appAiCourseDateEnd (false).
                        if (error) {
                            getView().appAiCourseDateFail();
                        } else {
                            getView().appAiCourseDateEnd();
                        }
                    }
                });
    }
}
