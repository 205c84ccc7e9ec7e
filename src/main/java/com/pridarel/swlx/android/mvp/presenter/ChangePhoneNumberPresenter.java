/*
 * Drives two requests for the phone change screen. One asks the server for a verification code for
 * a mobile number; the other submits the change with nUid, the mobile and nValue. Both run on the
 * io scheduler, register their subscription through addDisposable, and route the result to
 * ChangePhoneNumberContract.View. The presenter does not tie the second request to the first, so
 * any order between them is left to the view.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.ChangePhoneNumberContract;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChangePhoneNumberPresenter extends MvpBasePresenter<ChangePhoneNumberContract.View> implements ChangePhoneNumberContract.Presenter{
    @Override
    public void allGetVerificationCode(Context context, String cmd, String mobile) {
        // Runs on the io scheduler and reports on the main thread. Arguments go in the order the
        // service method takes, with cmd first.
        Api.getInstance().service.allGetVerificationCode(cmd,mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AllGetVerificationCodeBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registers the subscription with the base presenter through
                        // addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AllGetVerificationCodeBean> bean) {
                        if ("200".equals(bean.getCode())){
                            // The view gets the typed AllGetVerificationCodeBean data only when
                            // the code equals the String "200". A null code takes the fail branch
                            // because the literal is the receiver of equals.
                            getView().allGetVerificationCodeSuccess(bean.getData());
                        }else {
                            getView().allGetVerificationCodeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                        if (isFail){
                            // allGetVerificationCodeFail is reached from both onSuccess and here,
                            // so it serves both a rejected request and an isFail end.
                            getView().allGetVerificationCodeFail();
                        }else {
                            getView().allGetVerificationCodeEnd();
                        }
                    }
                });
    }

    @Override
    public void appChangePhone(Context context, String cmd, int nUid, String mobile, String nValue) {
        // Uses the raw ResponseBean, so there is no typed data and only the code decides success.
        // nUid is passed through unchanged.
        Api.getInstance().service.appChangePhone(cmd,nUid,mobile,nValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        if ("200".equals(bean.getCode())){
                            getView().appChangePhoneSuccess();
                        }else {
                            // Any code other than "200" calls appChangePhoneFail with no argument,
                            // so the server message in the response is not passed on.
                            getView().appChangePhoneFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                        if (isFail){
                            // End is reported only when isFail is false; otherwise the view gets
                            // appChangePhoneFail.
                            getView().appChangePhoneFail();
                        }else {
                            getView().appChangePhoneEnd();
                        }
                    }
                });
    }
}
