/*
 * Fetches the list of StudentSwitchOrgBean records for a mobile number and hands it to the view.
 * The call runs on the IO scheduler, its callbacks are observed on the Android main thread, and
 * its Disposable is stored through addDisposable from the base presenter. Response code "200"
 * passes the list to appMySwitchingMechanismSuccess, and other codes go to
 * appMySwitchingMechanismFail. onEnd reports Fail on error and End otherwise.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentSwicthOrgContract;
import com.pridarel.swlx.android.mvp.model.StudentSwitchOrgBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentSwitchOrgPresenter extends MvpBasePresenter<StudentSwicthOrgContract.View> implements StudentSwicthOrgContract.Presenter {
    @Override
    public void appMySwitchingMechanism(Context context, String bn, String api, String mobile) {
        // The middle argument here is api, as in the delete presenter.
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
                        // For example, code "200" with an empty list still reaches Success. A null
                        // code is handled as a failure because the literal is the receiver of
                        // equals.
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
