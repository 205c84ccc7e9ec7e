/*
 * Runs the network steps for a WeChat-and-phone sign-in: asking for a validation code, checking
 * the account before WeChat binding, and logging in by customer id. Each call runs on the io
 * scheduler, reports on the main thread and registers its Disposable through addDisposable.
 * Success always needs the reply code to equal "200". Other codes and errored ends go to the
 * matching Fail callback, and a clean end goes to the End callback. The three methods share no
 * state, so any order between them is left to the caller.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLoginWxPhoneContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewWxBean2;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentLoginWxPhonePresenter extends MvpBasePresenter<StudentLoginWxPhoneContract.View> implements StudentLoginWxPhoneContract.Presenter {
    /**
     * Unlike the other two methods, success hands the view data.getMessage() rather than
     * data.getData(), so the reply's String payload is never read.
     */
    @Override
    public void appGetValidCode(Context context, String bn, String api,String mobile) {
        // Requests a validation code for mobile. bn and api are passed through unchanged.
        Api.getInstance().service.appGetValidCode(bn, api,mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> data) {
                        // The literal is the receiver, so a null code cannot throw here. It falls
                        // through to appGetValidCodeFail, which takes no message.
                        if("200".equals(data.getCode())){
                            getView().appGetValidCodeSuccess(data.getMessage());
                        }else {
                            getView().appGetValidCodeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // isError is separate from the reply code. onSuccess and onEnd each decide
                        // on their own whether to report Fail.
                        if(isError){
                            getView().appGetValidCodeFail();
                        }else {
                            getView().appGetValidCodeEnd();
                        }
                    }
                });
    }

    /**
     * On a 200 reply the view gets a StudentLoginNewWxBean2. The Fail callbacks carry no message,
     * unlike the login call in this class.
     */
    @Override
    public void appBeforeBindWeChatOperation(Context context, String bn, String api, String infoToken, String mobile, String securityCode,int type) {
        // Checks the account before WeChat binding. The int type is sent as the last argument,
        // after securityCode.
        Api.getInstance().service.appBeforeBindWeChatOperation(bn,api,infoToken,mobile,securityCode,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentLoginNewWxBean2>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentLoginNewWxBean2> data) {
                        if("200".equals(data.getCode())){
                            getView().appBeforeBindWeChatOperationSuccess(data.getData());
                        }else {
                            getView().appBeforeBindWeChatOperationFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError){
                            getView().appBeforeBindWeChatOperationFail();
                        }else {
                            getView().appBeforeBindWeChatOperationEnd();
                        }
                    }
                });
    }

    /**
     * The view gets the server message on a non-200 reply and an empty string on an errored end.
     * Only the message tells these two Fail paths apart.
     */
    @Override
    public void appLoginNewEdition(Context context, String bn, String api, int customerId) {
        // Logs in by customerId alone, with no password or code, and reports an AppLoginBean like
        // the password login.
        Api.getInstance().service.appLoginNewEdition(bn, api, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppLoginBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The Disposable goes to the base presenter, as in the other two calls.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppLoginBean> data) {
                        if("200".equals(data.getCode())){
                            getView().appLoginNewEditionSuccess(data.getData());
                        }else {
                            getView().appLoginNewEditionFail(data.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError){
                            getView().appLoginNewEditionFail("");
                        }else {
                            getView().appLoginNewEditionEnd();
                        }
                    }
                });
    }
}
