/*
 * Loads a list of Contact entries for one area id and reports the outcome to the bound view. The
 * request runs on an RxJava IO thread, and its callbacks return on the Android main thread. There
 * an anonymous MyConsumer turns them into the view's success, fail or end calls.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLoginInformationOrgContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.ui.widget.lettertab.search.Contact;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentLoginInformationOrgPresenter extends MvpBasePresenter<StudentLoginInformationOrgContract.View> implements StudentLoginInformationOrgContract.Presenter {
    @Override
    public void appUniversalLoginMechanismListByAreaId(Context context, String bn, String api, int areaId) {
        Api.getInstance().service.appUniversalLoginMechanismListByAreaId(bn, api, areaId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<List<Contact>>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<List<Contact>> data) {
                // Success needs the code to equal the string "200". With the literal as receiver,
                // a null code gives false and takes the fail path instead of throwing, as do "500"
                // and an empty code.
                if ("200".equals(data.getCode())) {
                    getView().appUniversalLoginMechanismListByAreaIdSuccess(data.getData());
                } else {
                    getView().appUniversalLoginMechanismListByAreaIdFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                // isError picks the closing callback: true reports a failure with no detail, and
                // false reports normal completion.
                if (isError) {
                    getView().appUniversalLoginMechanismListByAreaIdFail();
                } else {
                    getView().appUniversalLoginMechanismListByAreaIdEnd();
                }
            }
        });
    }
}
