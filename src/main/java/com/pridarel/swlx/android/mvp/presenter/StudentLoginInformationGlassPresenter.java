/*
 * Loads the full grade list for a login-information view. The request runs on the IO scheduler and
 * its subscription goes to the base presenter when it starts. A 200 reply passes the list of
 * StudentLoginInformationGlassBean to the Success callback, and any other code calls Fail. onEnd
 * then adds Fail or End depending only on isError.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLoginInformationGlassContract;
import com.pridarel.swlx.android.mvp.model.StudentLoginInformationGlassBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentLoginInformationGlassPresenter extends MvpBasePresenter<StudentLoginInformationGlassContract.View> implements StudentLoginInformationGlassContract.Presenter {


    /**
     * bn and api go to the service in that order, with no null check here.
     */
    @Override
    public void appGetAllGrade(Context context, String bn, String api) {
        // api is sent unchanged. The call runs on the IO scheduler and reports on the main
        // thread.
        Api.getInstance().service.appGetAllGrade(bn,api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentLoginInformationGlassBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentLoginInformationGlassBean>> value) {
                        // Only the exact string 200 is success; a null code reaches
                        // appGetAllGradeFail without throwing. The list is passed on unchecked.
                        if ("200".equals(value.getCode())) {
                            getView().appGetAllGradeSuccess(value.getData());
                        } else {
                            getView().appGetAllGradeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // isError alone decides, so a non-200 reply followed by a clean end
                        // reaches both appGetAllGradeFail and appGetAllGradeEnd.
                        if (isError) {
                            getView().appGetAllGradeFail();
                        } else {
                            getView().appGetAllGradeEnd();
                        }
                    }
                });
    }


}
