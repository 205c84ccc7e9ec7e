/*
 * Fetches the picture-book series for a menu id and customer id and passes the list to the
 * discover-tab view. The request is subscribed on the IO scheduler and observed on the Android
 * main thread. A MyConsumer subclass sends a "200" code's list to the Success callback and any
 * other code to Fail. Its onEnd sends Fail on error and End otherwise.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentDiscovertab1Contract;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverTab1Bean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentDiscoverTab1Presenter extends MvpBasePresenter<StudentDiscovertab1Contract.View> implements StudentDiscovertab1Contract.Presenter {


    /**
     * api, menuId and customerId are forwarded unchanged with no range check, and the list result
     * reaches the view as returned.
     */
    @Override
    public void appAllPictureBookSeriesByMenuId(Context context, String bn, String api,int menuId,int customerId) {
        Api.getInstance().service.appAllPictureBookSeriesByMenuId(bn, api,menuId,customerId)/*请求需要的参数*/
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentDiscoverTab1Bean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // addDisposable hands this subscription's Disposable to MvpBasePresenter,
                        // and the class holds no field of its own.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentDiscoverTab1Bean>> bean) {

                        if ("200".equals(bean.getCode())) {
                            getView().appAllPictureBookSeriesByMenuIdSuccess(bean.getData());
                        } else {
                            getView().appAllPictureBookSeriesByMenuIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An errored end maps to the same Fail callback as a non-200 code, so the
                        // view cannot tell the two apart from the callback alone.
                        if (isError) {
                            getView().appAllPictureBookSeriesByMenuIdFail();
                        } else {
                            getView().appAllPictureBookSeriesByMenuIdEnd();
                        }

                    }
                });

    }
}
