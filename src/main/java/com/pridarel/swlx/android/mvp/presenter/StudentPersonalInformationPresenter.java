/*
 * Sends two student profile requests, a customer info update and a WeChat account binding, and
 * routes each response to the matching view callback. Each method builds an Rx chain from
 * Api.getInstance().service. The service call runs on the IO scheduler and the results are
 * delivered on the Android main thread, so the view callbacks run on the UI thread. Each
 * subscription's Disposable is passed to addDisposable from the base presenter, which is the only
 * state the two methods share. A response counts as success only when its code is the string
 * "200"; every other code, and onEnd with isError true, leads to a Fail callback.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentPersonalInformationContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StudentPersonalInformationPresenter extends MvpBasePresenter<StudentPersonalInformationContract.View> implements StudentPersonalInformationContract.Presenter {
    @Override
    public void appUpdateCustomerInfo(Context context, String bn, String api, int customerId, int type, String content) {
        Api.getInstance().service.appUpdateCustomerInfo(bn, api, customerId, type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> data) {
                        // The literal is the receiver of equals, so a null code goes to the Fail
                        // branch instead of throwing. For example, code "200" calls Success with
                        // data.getData(), while "500" or null calls Fail.
                        if ("200".equals(data.getCode())) {
                            getView().appUpdateCustomerInfoSuccess(data.getData());
                        } else {
                            getView().appUpdateCustomerInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Fail is reached from two places, a non-"200" code in onSuccess and an
                        // errored onEnd. End is called only when onEnd reports no error.
                        if(isError) {
                            getView().appUpdateCustomerInfoFail();
                        } else {
                            getView().appUpdateCustomerInfoEnd();
                        }
                    }
                });
    }

    @Override
    public void accountWeChatBinding(Context context, Map<String, String> map) {
        // FormBody.create is the static create that FormBody inherits from RequestBody, so the
        // body is the whole map serialized as one JSON string with the JSON media type, not
        // form-encoded fields. For example, a map with key a and value b becomes {"a":"b"}.
        RequestBody body = FormBody.create(MediaType.parse("application/json;charset=UTF-8"), GsonUtil.buildGson().toJson(map));
        Api.getInstance().service.accountWeChatBinding(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean data) {
                        // The raw ResponseBean is read only for its code, and the success callback
                        // receives no data.
                        if ("200".equals(data.getCode())) {
                            getView().accountWeChatBindingSuccess();
                        } else {
                            getView().accountWeChatBindingFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError) {
                            getView().accountWeChatBindingFail();
                        } else {
                            getView().accountWeChatBindingEnd();
                        }
                    }
                });
    }

}
