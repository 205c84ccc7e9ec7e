/*
 * Runs the network calls behind student login: asking for a verification code, password login,
 * registering a phone number and fetching user information. Each method sends one request through
 * Api's shared service on RxJava's io scheduler and handles the result on the Android main thread.
 * Every handler judges a reply the same way: only a code equal to the string "200" reaches the
 * view's Success callback, and any other code goes to a Fail callback. Separately, onEnd's isError
 * flag chooses between Fail and End. Each subscription's Disposable is passed to the base
 * presenter through addDisposable.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLoginContract;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.ObtainingInformationBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Keeps no fields of its own, so the methods share no state. Every result reaches the view through
 * the base class's getView().
 */
public class StudentLoginPresenter extends MvpBasePresenter<StudentLoginContract.View> implements StudentLoginContract.Presenter {
    @Override
    public void allGetVerificationCode(Context context, String cmd, String mobile) {
        // Requests a verification code for mobile, sending cmd with it. Success needs the response
        // code to be exactly the string "200"; a null or any other code goes to
        // allGetVerificationCodeFail.
        Api.getInstance().service.allGetVerificationCode(cmd, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AllGetVerificationCodeBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Gives the subscription's Disposable to the base presenter's
                        // addDisposable, which is the only handle this class keeps on the running
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AllGetVerificationCodeBean> data) {
                        if("200".equals(data.getCode())){
                            getView().allGetVerificationCodeSuccess(data.getData());
                        }else {
                            getView().allGetVerificationCodeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // isError does not look at the reply code, which onSuccess has already
                        // judged. This flag alone chooses Fail over End.
                        if(isError){
                            getView().allGetVerificationCodeFail();
                        }else {
                            getView().allGetVerificationCodeEnd();
                        }
                    }
                });
    }

    /**
     * A non-200 reply passes the server's message to appStudentLoginFail so the view can show it.
     * An errored end passes an empty string instead of any server text.
     */
    @Override
    public void appStudentLogin(Context context, String bn, String mobile, String password, int nType, int nRole, String sOrg, String api) {
        // All seven login arguments pass straight through. nType and nRole are sent as ints
        // with no range check here.
        Api.getInstance().service.appLogin(bn, mobile, password, nType, nRole, sOrg, api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppLoginBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppLoginBean> data) {
                        if("200".equals(data.getCode())){
                            getView().appStudentLoginSuccess(data.getData());
                        }else {
                            getView().appStudentLoginFail(data.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError){
                            getView().appStudentLoginFail("");
                        }else {
                            getView().appStudentLoginEnd();
                        }
                    }
                });
    }

    /**
     * Registers accountPhone by posting a JSON body rather than separate call arguments. Besides
     * the given phone, the map carries a fixed PlatformId and a fixed UserType, so the caller
     * controls only the phone.
     */
    @Override
    public void accountRegister(Context context, String accountPhone) {
        // HashMap keeps no key order, so the three JSON fields may be written in any order.
        Map<String,String>requestMap = new HashMap<>();
        requestMap.put("AccountPhone",accountPhone);
        requestMap.put("PlatformId", "YOUR_PLATFORM_ID");
        requestMap.put("UserType","学生");
        // FormBody.create resolves to the static RequestBody.create that FormBody inherits. The
        // body is therefore the raw Gson JSON text with a JSON media type, not form-encoded pairs.
        RequestBody body = FormBody.create(MediaType.parse("application/json;charset=UTF-8"),GsonUtil.buildGson().toJson(requestMap));
        Api.getInstance().service.accountRegister(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> data) {
                        // The reply's String payload is never read; only the code decides success
                        // here.
                        if("200".equals(data.getCode())){
                            getView().accountRegisterSuccess();
                        }else {
                            getView().accountRegisterFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError){
                            getView().accountRegisterFail();
                        }else {
                            getView().accountRegisterEnd();
                        }
                    }
                });
    }

    /**
     * Fetches user information for mobile within sOrg. type is sent as an int with no check, and
     * bn and api are forwarded as is. The view gets the server message on a non-200 reply and an
     * empty string on an errored end.
     */
    @Override
    public void obtainingUserInformation(Context context, String bn, String api, String sOrg, String mobile, int type) {
        Api.getInstance().service.obtainingUserInformation(bn, api, sOrg, mobile, type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MyConsumer<ResponseBean<ObtainingInformationBean>>(context) {
            @Override
            protected void onStart(Disposable d) {
                addDisposable(d);
            }

            @Override
            protected void onSuccess(ResponseBean<ObtainingInformationBean> data) {
                if("200".equals(data.getCode())){
                    getView().obtainingUserInformationSuccess(data.getData());
                }else {
                    getView().obtainingUserInformationFail(data.getMessage());
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if(isError){
                    getView().obtainingUserInformationFail("");
                }else {
                    getView().obtainingUserInformationEnd();
                }
            }
        });
    }

}
