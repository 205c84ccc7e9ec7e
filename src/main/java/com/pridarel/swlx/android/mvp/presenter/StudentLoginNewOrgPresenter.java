/*
 * Requests the AppLoginBean for one customer id and reports it to the bound view, with the same
 * body as appLoginNewEdition in the other login presenters. The call runs on an IO thread, and its
 * callbacks come back on the Android main thread.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLoginNewOrgContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentLoginNewOrgPresenter extends MvpBasePresenter<StudentLoginNewOrgContract.View> implements StudentLoginNewOrgContract.Presenter {
    @Override
    public void appLoginNewEdition(Context context, String bn, String api, int customerId) {
        Api.getInstance().service.appLoginNewEdition(bn, api, customerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<AppLoginBean>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<AppLoginBean> data) {

                // Only the string "200" counts as success. Any other code, null included, goes to
                // the fail callback along with the server message.
                if ("200".equals(data.getCode())) {
                    getView().appLoginNewEditionSuccess(data.getData());
                } else {
                    getView().appLoginNewEditionFail(data.getMessage());
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if (isError) {
                    // An empty string takes the place of a server message on the error path.
                    getView().appLoginNewEditionFail("");
                } else {
                    getView().appLoginNewEditionEnd();
                }
            }
        });
    }
}
