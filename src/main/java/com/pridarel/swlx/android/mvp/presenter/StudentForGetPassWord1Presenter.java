/*
 * Runs the first step of a password reset: requesting a verification code for a mobile number,
 * then checking that code together with a role. Both methods follow the same flow. The request
 * runs on RxJava's IO scheduler and the result comes back on the Android main thread. The outcome
 * maps to a Success, Fail or End callback on the view, and each Disposable goes to the inherited
 * addDisposable.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentForgetPassWord1Contract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <br>类描述：忘记密码 - 获取验证码<br>
 */
public class StudentForGetPassWord1Presenter extends MvpBasePresenter<StudentForgetPassWord1Contract.View> implements StudentForgetPassWord1Contract.Presenter {
    /**
     * 获取验证码请求参数
     * <p>
     * 参数
     *
     * @param context
     * @param bn      动作名称
     */
    @Override
    public void appGetValidCode(Context context, String bn, String api, String mobile) {
        // No token is sent. The request carries only bn, api and mobile, passed to the service in
        // that order.
        Api.getInstance().service.appGetValidCode(bn, api, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Keeps the subscription with the presenter's other disposables.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess( ResponseBean<String> response) {
                        // The constant sits on the left, so a null code fails the check instead of
                        // throwing.
                        if ("200".equals(response.getCode())){
                            // Success here passes response.getMessage(), not getData(), so the
                            // view receives the server's message text rather than the payload.
                            getView().appGetValidCodeSuccess(response.getMessage());
                        }else {
                            getView().appGetValidCodeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // A stream error reports Fail. A normal end reports End, which can follow
                        // either Success or Fail.
                        if (isError){
                            getView().appGetValidCodeFail();
                        }else {
                            getView().appGetValidCodeEnd();
                        }
                    }
                });
    }

    /**
     * 判断验证码请求参数
     * <p>
     * 参数
     *
     * @param context
     * @param bn           动作名称
     * @param api          当前接口名称
     * @param mobile       手机号码
     * @param securityCode 验证码
     * @param nRole        角色
     */
    @Override
    public void appUniversalLoginForgetPassword(Context context, String bn, String api, String mobile, String securityCode, int nRole) {
        // Checks the code. nRole is an int passed straight through, with no check here that it is 1
        // or 2.
        Api.getInstance().service.appUniversalLoginForgetPassword(bn, api, mobile, securityCode, nRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Registered the same way as the code request.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess( ResponseBean<String> response) {
                        if ("200".equals(response.getCode())){
                            // Unlike appGetValidCode, this path passes response.getData(), the
                            // String payload of the check, to the view.
                            getView().appUniversalLoginForgetPasswordSuccess(response.getData());
                        }else {
                            getView().appUniversalLoginForgetPasswordFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // The same Fail callback covers both a rejected code and a stream error,
                        // so the view cannot tell them apart from this call alone.
                        if (isError){
                            getView().appUniversalLoginForgetPasswordFail();
                        }else {
                            getView().appUniversalLoginForgetPasswordEnd();
                        }
                    }
                });
    }
}
