/*
 * Wraps seven login-related requests: asking for a mobile code, fetching mechanism data by mobile
 * and password, verifying a mobile code, loading the login record for a customer id, and logging
 * in with a WeChat code. The universal and customization variants differ in sOrg and in reply
 * type. Each method subscribes on Schedulers.io(), observes on the Android main thread, hands the
 * Disposable to the base presenter and maps the reply to a success, fail or end callback of the
 * view. The methods keep no state of their own, so the view decides the order of calls.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLoginNewContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewOrgBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewWxBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewYanZhengBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewYanZhengBean2;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class StudentLoginNewPresenter extends MvpBasePresenter<StudentLoginNewContract.View> implements StudentLoginNewContract.Presenter {
    /**
     * Requests a code for mobile. On a 200 reply the view receives getMessage(), not getData(),
     * even though the reply is typed ResponseBean<String>.
     */
    @Override
    public void appGetValidCode(Context context, String bn, String api, String mobile) {
        // Arguments go to the service by position. api and mobile are both Strings, so swapping
        // them would still compile.
        Api.getInstance().service.appGetValidCode(bn, api, mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<String>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                // The inherited addDisposable receives this request's Disposable, so the base
                // presenter holds a handle to it.
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<String> data) {

                if ("200".equals(data.getCode())) {
                    // Example: a reply with code "200", some data and a message passes only the
                    // message text, and the data field is dropped.
                    getView().appGetValidCodeSuccess(data.getMessage());
                } else {
                    getView().appGetValidCodeFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if (isError) {
                    // isError reuses the argument-free fail callback, so the view cannot tell an
                    // error from a non-200 reply.
                    getView().appGetValidCodeFail();
                } else {
                    getView().appGetValidCodeEnd();
                }
            }
        });
    }

    /**
     * Sends mobile, password and nRole. A 200 reply carries an ArrayList of
     * StudentLoginNewOrgBean, which goes to the view exactly as getData() returns it, empty or
     * not.
     */
    @Override
    public void appUniversalLoginAcquireMechanism(Context context, String bn, String api, String mobile, String password, int nRole) {
        Api.getInstance().service.appUniversalLoginAcquireMechanism(bn, api, mobile, password, nRole).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<ArrayList<StudentLoginNewOrgBean>>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<ArrayList<StudentLoginNewOrgBean>> data) {
                // Comparing with "200".equals keeps a null code on the fail path instead of
                // throwing, the same check every method in this class makes.
                if ("200".equals(data.getCode())) {
                    getView().appUniversalLoginAcquireMechanismSuccess(data.getData());
                } else {
                    getView().appUniversalLoginAcquireMechanismFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if (isError) {
                    // An error reports the same fail callback as a non-200 code, and that callback
                    // takes no argument, so no list reaches the view on this path.
                    getView().appUniversalLoginAcquireMechanismFail();
                } else {
                    getView().appUniversalLoginAcquireMechanismEnd();
                }
            }
        });
    }

    /**
     * Verifies securityCode for mobile and nRole. On a 200 reply the StudentLoginNewYanZhengBean
     * goes to the view; otherwise appUniversalLoginMobileCodeVerifyFail runs.
     */
    @Override
    public void appUniversalLoginMobileCodeVerify(Context context, String bn, String api, String mobile, String securityCode, int nRole) {
        // No sOrg is sent with the code here. appCustomizationLoginMobileCodeVerify also
        // sends sOrg.
        Api.getInstance().service.appUniversalLoginMobileCodeVerify(bn, api, mobile, securityCode, nRole).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<StudentLoginNewYanZhengBean>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<StudentLoginNewYanZhengBean> data) {

                if ("200".equals(data.getCode())) {
                    getView().appUniversalLoginMobileCodeVerifySuccess(data.getData());
                } else {
                    getView().appUniversalLoginMobileCodeVerifyFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if (isError) {
                    getView().appUniversalLoginMobileCodeVerifyFail();
                } else {
                    getView().appUniversalLoginMobileCodeVerifyEnd();
                }
            }
        });
    }

    /**
     * Matches appLoginNewEdition in the other presenters: a non-200 reply passes getMessage() to
     * the fail callback, and an error passes an empty string.
     */
    @Override
    public void appLoginNewEdition(Context context, String bn, String api, int customerId) {
        Api.getInstance().service.appLoginNewEdition(bn, api, customerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<AppLoginBean>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<AppLoginBean> data) {

                if ("200".equals(data.getCode())) {
                    getView().appLoginNewEditionSuccess(data.getData());
                } else {
                    getView().appLoginNewEditionFail(data.getMessage());
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if (isError) {
                    // Example: with isError true the view receives "", so an empty message marks
                    // the error case rather than a server answer.
                    getView().appLoginNewEditionFail("");
                } else {
                    getView().appLoginNewEditionEnd();
                }
            }
        });
    }

    /**
     * On a 200 reply the String from getData() is handed to the view; any other code or an error
     * calls appCustomizationLoginAcquireMechanismFail.
     */
    @Override
    public void appCustomizationLoginAcquireMechanism(Context context, String bn, String api, String sOrg, String mobile, String password, int nRole) {
        // The argument order differs from appUniversalLoginAcquireMechanism: sOrg sits between
        // api and mobile. The reply is a String, not a list.
        Api.getInstance().service.appCustomizationLoginAcquireMechanism(bn, api, sOrg, mobile, password, nRole).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<String>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<String> data) {

                if ("200".equals(data.getCode())) {
                    getView().appCustomizationLoginAcquireMechanismSuccess(data.getData());
                } else {
                    getView().appCustomizationLoginAcquireMechanismFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if (isError) {
                    getView().appCustomizationLoginAcquireMechanismFail();
                } else {
                    getView().appCustomizationLoginAcquireMechanismEnd();
                }
            }
        });
    }

    /**
     * Customized counterpart of appUniversalLoginMobileCodeVerify. Its reply is a
     * StudentLoginNewYanZhengBean2 rather than a StudentLoginNewYanZhengBean, so the two success
     * callbacks take different types.
     */
    @Override
    public void appCustomizationLoginMobileCodeVerify(Context context, String bn, String api, String sOrg, String mobile, String securityCode, int nRole) {
        // sOrg and securityCode are separate String parameters in this order. Swapping them would
        // still compile.
        Api.getInstance().service.appCustomizationLoginMobileCodeVerify(bn, api, sOrg, mobile, securityCode, nRole).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<StudentLoginNewYanZhengBean2>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<StudentLoginNewYanZhengBean2> data) {

                if ("200".equals(data.getCode())) {
                    getView().appCustomizationLoginMobileCodeVerifySuccess(data.getData());
                } else {
                    getView().appCustomizationLoginMobileCodeVerifyFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                // An error and a non-200 code both end in
                // appCustomizationLoginMobileCodeVerifyFail, which takes no argument.
                if (isError) {
                    getView().appCustomizationLoginMobileCodeVerifyFail();
                } else {
                    getView().appCustomizationLoginMobileCodeVerifyEnd();
                }
            }
        });
    }

    /**
     * Sends the code and type for a WeChat login; a 200 reply hands a StudentLoginNewWxBean to the
     * view.
     */
    @Override
    public void appWeChatLogin(Context context, String bn, String api, String code, int type) {
        Api.getInstance().service.appWeChatLogin(bn, api, code, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<StudentLoginNewWxBean>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<StudentLoginNewWxBean> data) {

                if ("200".equals(data.getCode())) {
                    getView().appWeChatLoginSuccess(data.getData());
                } else {
                    getView().appWeChatLoginFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                // As in the other methods, true sends the same fail callback as a non-200 reply,
                // and false ends with appWeChatLoginEnd.
                if (isError) {
                    getView().appWeChatLoginFail();
                } else {
                    getView().appWeChatLoginEnd();
                }
            }
        });
    }
}
