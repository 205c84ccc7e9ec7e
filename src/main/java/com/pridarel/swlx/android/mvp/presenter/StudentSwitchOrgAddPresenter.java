/*
 * Sends customerId and mechanismId to the save-mechanism call and reports the String returned in
 * the response to the view. The call runs on the IO scheduler and its callbacks arrive on the
 * Android main thread, and the Disposable from onStart goes to addDisposable. Response code "200"
 * gives appMySaveMechanismSuccess with the data. Any other code, or an error at onEnd, gives
 * appMySaveMechanismFail, and an error-free onEnd gives appMySaveMechanismEnd.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentSwicthOrgAddContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentSwitchOrgAddPresenter extends MvpBasePresenter<StudentSwicthOrgAddContract.View> implements StudentSwicthOrgAddContract.Presenter {
    @Override
    public void appMySaveMechanism(Context context, String bn, String api, int customerId, int mechanismId) {
        // customerId and mechanismId are ints here, while bn and api are Strings.
        Api.getInstance().service.appMySaveMechanism(bn, api, customerId, mechanismId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> data) {
                        // The literal is the receiver of equals, so a null code stays on the Fail
                        // branch instead of throwing. For example, "200" passes data.getData()
                        // through, and "500" fails.
                        if("200".equals(data.getCode())) {
                            getView().appMySaveMechanismSuccess(data.getData());
                        } else {
                            getView().appMySaveMechanismFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError) {
                            getView().appMySaveMechanismFail();
                        } else {
                            getView().appMySaveMechanismEnd();
                        }
                    }
                });
    }
}
