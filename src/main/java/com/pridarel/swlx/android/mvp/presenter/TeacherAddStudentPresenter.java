/*
 * Sends a request to add a student to a class, given a name and mobile number, and reports the
 * outcome to the view. The call is subscribed on RxJava's IO scheduler and observed on the Android
 * main thread. Its Disposable is given to addDisposable when MyConsumer starts it. The response is
 * taken as a raw ResponseBean, and the view's success, fail and end callbacks take no arguments.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherAddStudentContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherAddStudentPresenter extends MvpBasePresenter<TeacherAddStudentContract.View> implements TeacherAddStudentContract.Presenter {

    @Override
    public void appTeacherAddStudednt(Context context, String bn, String api, int classId, String name, String mobile) {
        // The presenter method is appTeacherAddStudednt and the service method is
        // appTeacherAddStudent. bn, api, classId, name and mobile go through in that
        // order.
        Api.getInstance().service.appTeacherAddStudent(bn, api, classId, name, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Hands this request's Disposable to addDisposable when the subscription
                        // starts.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        if ("200".equals(bean.getData())) {
                            // Nothing from the response reaches the view here; only the callback
                            // fires.
                            getView().appTeacherAddStudentSuccess();
                        } else {
                            getView().appTeacherAddStudentFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appTeacherAddStudentFail();
                        } else {
                            getView().appTeacherAddStudentEnd();
                        }
                    }
                });
    }
}
