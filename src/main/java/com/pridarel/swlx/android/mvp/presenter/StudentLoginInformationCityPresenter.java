/*
 * Loads the area list for a login-information view. The request subscribes on IO, and its result
 * is handled on the main thread. Its subscription goes to the base presenter when it starts. A 200
 * reply passes the list to the Success callback, and any other code calls Fail. onEnd then adds
 * Fail or End depending only on isError.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLoginInformationCityContract;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationCityBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentLoginInformationCityPresenter extends MvpBasePresenter<StudentLoginInformationCityContract.View> implements StudentLoginInformationCityContract.Presenter {


    /**
     * bn and api go to the service in that order, and the call is made as soon as the method runs.
     */
    @Override
    public void appUniversalLoginAreaList(Context context, String bn, String api) {
        // api is sent unchanged, with no null check here.
        Api.getInstance().service.appUniversalLoginAreaList(bn,api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentLoginInformationCityBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentLoginInformationCityBean>> value) {
                        // The list goes to the view without a null or empty check, so an empty
                        // list under code 200 still counts as success.
                        if ("200".equals(value.getCode())) {
                            getView().appUniversalLoginAreaListSuccess(value.getData());
                        } else {
                            getView().appUniversalLoginAreaListFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // A non-200 reply followed by a clean end reaches both
                        // appUniversalLoginAreaListFail and appUniversalLoginAreaListEnd.
                        if (isError) {
                            getView().appUniversalLoginAreaListFail();
                        } else {
                            getView().appUniversalLoginAreaListEnd();
                        }
                    }
                });
    }


}
