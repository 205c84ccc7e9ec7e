/*
 * Sends an update for the customer identified by customerId, carrying an int type and a String
 * content. The request runs on the io scheduler, callbacks run on the main thread, and its
 * Disposable goes to the base presenter.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentPersonalInformationNewContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentPersonalInformationNewPresenter extends MvpBasePresenter<StudentPersonalInformationNewContract.View> implements StudentPersonalInformationNewContract.Presenter {
    /**
     * On a 200 reply the view gets data.getData(), the reply's String payload, not its message.
     * The Fail callbacks carry no text.
     */
    @Override
    public void appUpdateCustomerInfo(Context context, String bn, String api, int customerId, int type, String content) {
        // type is sent as an int and content as a string, both unchecked here.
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
                        if("200".equals(data.getCode())){
                            getView().appUpdateCustomerInfoSuccess(data.getData());
                        }else {
                            getView().appUpdateCustomerInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // isError alone chooses Fail over End, apart from the code check in
                        // onSuccess.
                        if(isError){
                            getView().appUpdateCustomerInfoFail();
                        }else {
                            getView().appUpdateCustomerInfoEnd();
                        }
                    }
                });
    }
}
