/*
 * Sends two independent requests, a team login and a user-information lookup. Each runs through
 * the Api service on an IO thread, and its view callbacks are delivered on the main thread. Each
 * turns a reply code of "200" into a success callback carrying the reply data, and any other code
 * into a fail callback. The two methods share nothing here besides the base presenter's
 * addDisposable, which receives each subscription as it starts. When onEnd reports no error, each
 * method calls its end callback.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherLoginContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.ObtainingInformationBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherLoginPsenter extends MvpBasePresenter<TeacherLoginContract.View> implements TeacherLoginContract.Presenter {

    /**
     * 团队账户登录
     */
    @Override
    public void appTeacherLogin(Context context, String bn, String mobile, String password,
                                int nType, int nRole, String sOrg, String api) {
        // All seven arguments go to the service in the order received. Nothing is checked or
        // defaulted here, so a blank password or api reaches the server as is.
        Api.getInstance().service.appLogin(bn, mobile,password,nType,nRole,sOrg,api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppLoginBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppLoginBean> teacherGiveAnswerBean) {
                        // The code is read once into a local and compared with the literal first,
                        // so a missing code counts as a failure. A code of "200" gives
                        // appTeacherLoginSuccess with the AppLoginBean, while "401" or null gives
                        // appTeacherLoginFail.
                        String code = teacherGiveAnswerBean.getCode();
                        if ("200".equals(code)) {
                            getView().appTeacherLoginSuccess(teacherGiveAnswerBean.getData());
                        }else {
                            getView().appTeacherLoginFail();
                        }
                    }


                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // An error at the end and a non-200 reply both call
                            // appTeacherLoginFail with no detail. Here the view cannot tell a
                            // network failure from a login the server refused.
                            getView().appTeacherLoginFail();
                        }else {
                            // The end callback is reached only when onEnd reports no error, so a
                            // view must not rely on it after a failure.
                            getView().appTeacherLoginEnd();
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    @Override
    public void obtainingUserInformation(Context context, String bn, String api,
                                         String sOrg, String mobile, int type) {
        // The int type and the string mobile are forwarded untouched; the callers supply the type
        // each needs.
        Api.getInstance().service.obtainingUserInformation(bn, api,sOrg,mobile,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<ObtainingInformationBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<ObtainingInformationBean> teacherGiveAnswerBean) {
                        String code = teacherGiveAnswerBean.getCode();
                        if ("200".equals(code)) {
                            getView().obtainingUserInformationSuccess(teacherGiveAnswerBean.getData());
                        }else {
                            // Unlike the login path, a non-200 reply passes the server's message
                            // to the view, which can then show why the lookup failed.
                            getView().obtainingUserInformationFail(teacherGiveAnswerBean.getMessage());
                        }
                    }


                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // The error path has no server message, so it passes an empty string.
                            // A view that displays this argument must handle empty text.
                            getView().obtainingUserInformationFail("");
                        }else {
                            getView().obtainingUserInformationEnd();
                        }
                    }
                });
    }
}
