/*
 * Requests the teacher's class list once per call and reports it to the class view through
 * appClassSuccess, appClassFail and appClassEnd. The service call runs on the IO scheduler, and
 * its results are observed on the Android main thread. The subscription is registered with the
 * base presenter in onStart.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherClassContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the classes for customerId and genre, and hands the list to the view.
 */
public class TeacherClassPresenter extends MvpBasePresenter<TeacherClassContract.View> implements TeacherClassContract.Presenter {
    @Override
    public void appTeacherClass(Context context, String bn, String api, int customerId, int genre) {
        // customerId and genre are sent unchanged after bn and api, and no value is validated
        // here.
        Api.getInstance().service.appTeacherClass(bn, api, customerId, genre)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<TeacherClassBean>>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<TeacherClassBean>> bean) {
                        // The List from getData() goes to the view as received. An empty list is
                        // still a success, because only the code string "200" is checked.
                        if ("200".equals(bean.getCode())) {
                            getView().appClassSuccess(bean.getData());
                        } else {
                            getView().appClassFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // When isError is true the request failed, so appClassFail is called.
                        // Without an error, the view gets appClassEnd, and a non-"200" reply has
                        // already produced appClassFail in onSuccess.
                        if (isError) {
                            getView().appClassFail();
                        } else {
                            getView().appClassEnd();
                        }
                    }
                });
    }
}
