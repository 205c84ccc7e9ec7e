/*
 * Sends one RxJava request for a resource list and hands the parsed list to
 * StudentClassificationCustomersContract.View. The call runs on the io scheduler and its callbacks
 * on the Android main thread. The presenter holds no fields and registers the request's Disposable
 * with addDisposable.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentClassificationCustomersContract;
import com.pridarel.swlx.android.mvp.model.StudentClassificationCustomersBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads the resources for the given volumeId and type. Fail takes no argument in either failure
 * case.
 */
public class StudentClassificationCustomersPresenter extends MvpBasePresenter<StudentClassificationCustomersContract.View> implements StudentClassificationCustomersContract.Presenter {

    @Override
    public void appResourcesTypeList(Context context, String bn, String api, String volumeId, int type) {
        // type is forwarded unchanged.
        Api.getInstance().service.appResourcesTypeList(bn, api, volumeId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentClassificationCustomersBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentClassificationCustomersBean>> t) {
                        // The constant-first equals means a null code is treated as failure; a
                        // code of "404", for example, calls appResourcesTypeListFail.
                        if ("200".equals(t.getCode())) {
                            getView().appResourcesTypeListSuccess(t.getData());
                        } else {
                            getView().appResourcesTypeListFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // true reports appResourcesTypeListFail, the same call used for a non-200
                        // code; false reports appResourcesTypeListEnd.
                        if (isNetError) {
                            getView().appResourcesTypeListFail();
                        }else {
                            getView().appResourcesTypeListEnd();
                        }
                    }
                });
    }
}
