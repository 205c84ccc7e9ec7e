/*
 * Supports changing the account phone number with two requests: one asks for a verification code
 * for a number, and the other submits the user id, the new number and a code. Both go through the
 * shared Api service on the io scheduler with callbacks on the main thread. Both register their
 * subscriptions with the base presenter. The presenter keeps no fields, so it stores nothing
 * between the two calls.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.VerifyNewPhoneNumberContract;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VerifyNewPhoneNumberPresenter extends MvpBasePresenter<VerifyNewPhoneNumberContract.View> implements VerifyNewPhoneNumberContract.Presenter {

    /**
     * Asks the server for a verification code for mobile. On a "200" reply the returned data is
     * handed to the view.
     */
    @Override
    public void allGetVerificationCode(Context context, String cmd, String mobile) {
        // Forwards cmd and mobile unchanged. The number is not trimmed or validated here.
        Api.getInstance().service.allGetVerificationCode(cmd, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AllGetVerificationCodeBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AllGetVerificationCodeBean> bean) {
                        // The check is an exact string match. "200" passes the
                        // AllGetVerificationCodeBean on, while "201", " 200" or null each call
                        // allGetVerificationCodeFail.
                        if ("200".equals(bean.getCode())) {
                            getView().allGetVerificationCodeSuccess(bean.getData());
                        } else {
                            getView().allGetVerificationCodeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().allGetVerificationCodeFail();
                        } else {
                            getView().allGetVerificationCodeEnd();
                        }
                    }
                });
    }

    /**
     * Nothing here ties nValue to an earlier allGetVerificationCode call. The caller supplies both
     * mobile and nValue.
     */
    @Override
    public void appChangePhone(Context context, String cmd, int nUid, String mobile, String nValue) {
        // Sends cmd, nUid, mobile and nValue in that order. The raw ResponseBean type means no
        // reply data is read.
        Api.getInstance().service.appChangePhone(cmd, nUid, mobile, nValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        // The success call carries no data, so the view learns only that the
                        // server answered "200".
                        if ("200".equals(bean.getCode())) {
                            getView().appChangePhoneSuccess();
                        } else {
                            getView().appChangePhoneFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An error end is reported through the same Fail callback as a non-200
                        // code, so the view cannot tell the two apart from this presenter.
                        if (isError) {
                            getView().appChangePhoneFail();
                        } else {
                            getView().appChangePhoneEnd();
                        }
                    }
                });
    }

}
