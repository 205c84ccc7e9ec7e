package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.WrongTopicCtContract;
import com.pridarel.swlx.android.mvp.model.WrongTopicCtBean;
import com.pridarel.swlx.android.mvp.model.WrongTopicDetails;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 错题过关：先取错题列表，再逐题取详情
 */
public class WrongTopicPresenter extends MvpBasePresenter<WrongTopicCtContract.View> implements WrongTopicCtContract.Presenter {

    @Override
    public void appWrongTopic(Context context, String bn, String api, String customerId, String subjectId) {
        Api.getInstance().service.appWrongTopicCt(bn, api, customerId, subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<WrongTopicCtBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<WrongTopicCtBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            getView().appWrongTopicSuccess(bean.getData());
                        } else {
                            getView().appWrongTopicFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().appWrongTopicFail("");
                        } else {
                            getView().appWrongTopicEnd();
                        }
                    }
                });
    }

    @Override
    public void appWrongTopicTheTopic(Context context, String bn, String api, int exercisesId) {
        Api.getInstance().service.appWrongTopicCtwo(bn, api, exercisesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<WrongTopicDetails>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<WrongTopicDetails> bean) {
                        if ("200".equals(bean.getCode())) {
                            getView().appWrongTopicTwoSuccess(bean.getData());
                        } else {
                            getView().appWrongTopicTwoFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().appWrongTopicTwoFail("");
                        } else {
                            getView().appWrongTopicTwoEnd();
                        }
                    }
                });
    }
}
