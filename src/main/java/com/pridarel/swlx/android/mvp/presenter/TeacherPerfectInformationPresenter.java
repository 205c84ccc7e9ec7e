package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherPerfectInformationContract;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 教师免费试用申请：获取验证码、提交申请（注册教师账号）
 */
public class TeacherPerfectInformationPresenter extends MvpBasePresenter<TeacherPerfectInformationContract.View> implements TeacherPerfectInformationContract.Presenter {

    @Override
    public void allGetVerificationCode(Context context, String cmd, String mobile) {
        Api.getInstance().service.allGetVerificationCode(cmd, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AllGetVerificationCodeBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AllGetVerificationCodeBean> bean) {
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

    @Override
    public void accountRegister(Context context, Map<String, String> map) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), GsonUtil.buildGson().toJson(map));
        Api.getInstance().service.accountRegister(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> bean) {
                        if ("200".equals(bean.getCode())) {
                            getView().accountRegisterSuccess();
                        } else {
                            getView().accountRegisterFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().accountRegisterFail(null);
                        } else {
                            getView().accountRegisterEnd();
                        }
                    }
                });
    }
}
