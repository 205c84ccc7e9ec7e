package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentSwicthOrgDeleteContract;
import com.pridarel.swlx.android.mvp.model.StudentSwitchOrgBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds two independent requests: deleting a mechanism and loading the mechanism list. Each is
 * issued by its own method.
 */
public class StudentSwitchOrgDeletePresenter extends MvpBasePresenter<StudentSwicthOrgDeleteContract.View> implements StudentSwicthOrgDeleteContract.Presenter {
    @Override
    public void appMyDelMechanism(Context ctx, String customerId, String mechanismId, int userId) {
        // The argument order is customerId, mechanismId, userId. userId is an int, while the other
        // two ids are Strings.
        Api.getInstance().service.appMyDelMechanism(customerId, mechanismId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(ctx) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> data) {
                        if("200".equals(data.getCode())) {
                            // The response string is forwarded to the view only on a "200" code.
                            getView().appMyDelMechanismSuccess(data.getData());
                        } else {
                            getView().appMyDelMechanismFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError) {
                            getView().appMyDelMechanismFail();
                        } else {
                            getView().appMyDelMechanismEnd();
                        }
                    }
                });
    }

    @Override
    public void appMySwitchingMechanism(Context ctx, String type, String customerId, String mechanismId) {
        // The service takes type, an id and mechanismId. Here the middle argument is the
        // customerId.
        Api.getInstance().service.appMySwitchingMechanism(type, customerId, mechanismId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentSwitchOrgBean>>>(ctx) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentSwitchOrgBean>> data) {
                        if("200".equals(data.getCode())) {
                            // The list is forwarded unchanged, so it may be null or empty when the
                            // response has no data.
                            getView().appMySwitchingMechanismSuccess(data.getData());
                        } else {
                            getView().appMySwitchingMechanismFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError) {
                            // Error completions report Fail. End follows only when isError is
                            // false.
                            getView().appMySwitchingMechanismFail();
                        } else {
                            getView().appMySwitchingMechanismEnd();
                        }
                    }
                });
    }
}
