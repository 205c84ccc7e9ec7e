package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentForgetPassWord2Contract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * <br>类描述：忘记密码 - 验证码<br>
 */
public class StudentForGetPassWord2Presenter extends MvpBasePresenter<StudentForgetPassWord2Contract.View> implements StudentForgetPassWord2Contract.Presenter {
    /**
     * 通用修改密码请求参数
     * <p>
     * 参数
     *
     * @param context
     * @param bn           动作名称
     * @param api          当前接口名称
     * @param secretToken  返回的密钥值
     * @param password     新密码
     */
    @Override
    public void appUniversalLoginUpdatePassword(Context context, String bn, String api, String secretToken, String password) {
        // The argument order is bn, api, secretToken, password, passed straight to the
        // service. No token is sent with this request.
        Api.getInstance().service.appUniversalLoginUpdatePassword(bn, api, secretToken, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess( ResponseBean<String> response) {
                        if ("200".equals(response.getCode())){
                            // The success callback receives the reply's message, not its data
                            // field, so the text shown comes from the server.
                            getView().appUniversalLoginUpdatePasswordSuccess(response.getMessage());
                        }else {
                            getView().appUniversalLoginUpdatePasswordFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().appUniversalLoginUpdatePasswordFail();
                        }else {
                            getView().appUniversalLoginUpdatePasswordEnd();
                        }
                    }
                });
    }

    /**
     * 定制修改密码请求参数
     * <p>
     * 参数
     *
     * @param context
     * @param bn           动作名称
     * @param api          当前接口名称
     * @param sOrg         学校Id
     * @param secretToken  返回的密钥值
     * @param password     新密码
     */
    @Override
    public void appCustomizationLoginUpdatePassword(Context context, String bn, String api, String sOrg, String secretToken, String password) {
        // Same as the universal update, but adds sOrg between api and secretToken. The
        // service takes the arguments in exactly that order.
        Api.getInstance().service.appCustomizationLoginUpdatePassword(bn, api, sOrg, secretToken, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess( ResponseBean<String> response) {
                        if ("200".equals(response.getCode())){
                            getView().appCustomizationLoginUpdatePasswordSuccess(response.getMessage());
                        }else {
                            // Any code other than the exact string "200" lands here, a null code
                            // included.
                            getView().appCustomizationLoginUpdatePasswordFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An error end reuses the same fail callback, so the view cannot tell a
                        // rejected reply from a failed request.
                        if (isError){
                            getView().appCustomizationLoginUpdatePasswordFail();
                        }else {
                            getView().appCustomizationLoginUpdatePasswordEnd();
                        }
                    }
                });
    }
}
