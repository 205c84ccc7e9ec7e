/*
 * Loads and saves the information of one class for the class-information view. Both methods send
 * bn, api and classId first. The load returns a TeacherClassInformationBean, while the save also
 * sends name, introduction and isEnd and reports only the outcome. The presenter keeps no state
 * between the two calls, and nothing here reloads the data after a save. Each request runs on an
 * IO thread, its callbacks run on the Android main thread, and each subscription is registered
 * through addDisposable.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherClassInformationContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformationBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherClassInformationPresenter extends MvpBasePresenter<TeacherClassInformationContract.View> implements TeacherClassInformationContract.Presenter {
    @Override
    public void appTeacherClassInformation(Context context, String bn, String api, int classId) {
        // classId is an int here, while api is a String.
        Api.getInstance().service.appTeacherClassInformation(bn, api, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<TeacherClassInformationBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<TeacherClassInformationBean> bean) {
                        // A null code also takes the Fail branch, because the "200" literal is on
                        // the left of equals.
                        if ("200".equals(bean.getCode())) {
                            getView().appTeacherClassInformationSuccess(bean.getData());
                        } else {
                            getView().appTeacherClassInformationFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Fail is reported both for a non-"200" code and for an error in onEnd, so
                        // the view may see Fail through either path. End follows only when isError
                        // is false.
                        if (isError) {
                            getView().appTeacherClassInformationFail();
                        } else {
                            getView().appTeacherClassInformationEnd();
                        }
                    }
                });
    }

    @Override
    public void appTeacherClassSave(Context context, String bn, String api, int classId, String name, String introduction, int isEnd) {
        // Save sends the edited name and introduction, with isEnd, for classId. The reply carries
        // no data, so ResponseBean is used raw.
        Api.getInstance().service.appTeacherClassSave(bn, api, classId, name, introduction, isEnd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        // Unlike the load, this reads no data from the reply, and the code alone
                        // decides between Success and Fail.
                        if ("200".equals(bean.getCode())) {
                            getView().appTeacherClassSaveSuccess();
                        } else {
                            getView().appTeacherClassSaveFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().appTeacherClassSaveFail();
                        } else {
                            getView().appTeacherClassSaveEnd();
                        }
                    }
                });
    }
}
