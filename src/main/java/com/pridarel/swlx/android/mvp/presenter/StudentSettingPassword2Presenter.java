/*
 * Changes a password through one of two server calls and tells the view whether it worked.
 * appUniversalMyChangePassword identifies the account by mobile and nRole, and
 * appCustomizationMyChangePassword identifies it by customerId. Both use the same chain: the call
 * runs on the IO scheduler, the callbacks run on the Android main thread, and the subscription is
 * registered through addDisposable. Neither success callback receives data, because only the
 * response code is read and the String data is ignored. Each method has its own Success, Fail and
 * End callbacks on the view, so a screen can tell the two paths apart.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentSettingPassword2Contract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentSettingPassword2Presenter extends MvpBasePresenter<StudentSettingPassword2Contract.View> implements StudentSettingPassword2Contract.Presenter {
    @Override
    public void appUniversalMyChangePassword(Context context, String bn, String api, String mobile, String newPassword, int nRole) {
        // mobile, newPassword and nRole are sent to the server unchanged.
        Api.getInstance().service.appUniversalMyChangePassword(bn, api, mobile, newPassword, nRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> data) {
                        // Only the exact string "200" counts as success. A null code lands in Fail
                        // because the literal is the receiver of equals.
                        if("200".equals(data.getCode())) {
                            getView().appUniversalMyChangePasswordSuccess();
                        } else {
                            getView().appUniversalMyChangePasswordFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An errored stream also reports Fail, so Fail can come from a non-"200"
                        // code or from an error. End comes only from an error-free onEnd.
                        if(isError) {
                            getView().appUniversalMyChangePasswordFail();
                        } else {
                            getView().appUniversalMyChangePasswordEnd();
                        }
                    }
                });
    }

    @Override
    public void appCustomizationMyChangePassword(Context context, String bn, String api, int customerId, String newPassword) {
        // Unlike the universal variant, no mobile or nRole is sent. The request carries
        // bn, api, customerId and newPassword.
        Api.getInstance().service.appCustomizationMyChangePassword(bn, api, customerId, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> data) {
                        // The same rule applies as in the universal variant: "200" gives Success,
                        // and anything else, null included, gives Fail.
                        if("200".equals(data.getCode())) {
                            getView().appCustomizationMyChangePasswordSuccess();
                        } else {
                            getView().appCustomizationMyChangePasswordFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError) {
                            getView().appCustomizationMyChangePasswordFail();
                        } else {
                            getView().appCustomizationMyChangePasswordEnd();
                        }
                    }
                });
    }
}
