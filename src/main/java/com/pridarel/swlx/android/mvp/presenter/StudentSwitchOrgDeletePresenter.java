/*
 * Sends the delete-mechanism call for a customer and fetches a list of StudentSwitchOrgBean
 * records for a mobile number, reporting each outcome to the view. The two methods do not call
 * each other. Each builds its own chain, with the call on the IO scheduler, the callbacks on the
 * Android main thread, and the Disposable passed to addDisposable. The delete call returns a
 * String that goes to appMyDelMechanismSuccess, and the list call returns a
 * List<StudentSwitchOrgBean> that goes to appMySwitchingMechanismSuccess. appMySwitchingMechanism
 * makes the same request and handles it the same way as in StudentSwitchOrgPresenter, but it
 * reports to this presenter's own view contract.
 */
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

public class StudentSwitchOrgDeletePresenter extends MvpBasePresenter<StudentSwicthOrgDeleteContract.View> implements StudentSwicthOrgDeleteContract.Presenter {
    @Override
    public void appMyDelMechanism(Context context, String bn, String api, int customerId) {
        // The argument order is bn, api, customerId. customerId is an int, while bn and api are
        // Strings.
        Api.getInstance().service.appMyDelMechanism(bn, api, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> data) {
                        // Only code "200" counts as success; null or any other code goes to Fail.
                        if("200".equals(data.getCode())) {
                            getView().appMyDelMechanismSuccess(data.getData());
                        } else {
                            getView().appMyDelMechanismFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An error also reaches Fail, so the view cannot tell a rejected code from
                        // a failed stream by the callback alone.
                        if(isError) {
                            getView().appMyDelMechanismFail();
                        } else {
                            getView().appMyDelMechanismEnd();
                        }
                    }
                });
    }

    @Override
    public void appMySwitchingMechanism(Context context, String bn, String api, String mobile) {
        // The service takes bn, api and mobile, in that order, as in StudentSwitchOrgPresenter.
        Api.getInstance().service.appMySwitchingMechanism(bn, api, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentSwitchOrgBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentSwitchOrgBean>> data) {
                        // An empty list under code "200" still goes to Success, because the list
                        // is passed on as is, without a null or size check.
                        if("200".equals(data.getCode())) {
                            getView().appMySwitchingMechanismSuccess(data.getData());
                        } else {
                            getView().appMySwitchingMechanismFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError) {
                            getView().appMySwitchingMechanismFail();
                        } else {
                            getView().appMySwitchingMechanismEnd();
                        }
                    }
                });
    }
}
