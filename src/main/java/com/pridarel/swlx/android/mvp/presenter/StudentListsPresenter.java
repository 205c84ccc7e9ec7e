/*
 * Fetches one list of sign entries and hands it to the view, with the request on the IO scheduler
 * and the result on the main thread. A 200 reply sends the whole list to the Success callback. Any
 * other code, or an onEnd with an error, goes to the Fail callback, and a clean onEnd goes to End.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentListsContract;
import com.pridarel.swlx.android.mvp.model.StudentListBeanBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter that loads the school sign list for sOrg and time.
 */
public class StudentListsPresenter extends MvpBasePresenter<StudentListsContract.View> implements StudentListsContract.Presenter {

    @Override
    public void appGetSchoolSignList(Context context, String bn, String api, String sOrg, String time) {
        // sOrg and time are passed through unchanged. No format check happens here.
        Api.getInstance().service.appGetSchoolSignList(bn,api,sOrg,time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentListBeanBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The base presenter gets the subscription through addDisposable the
                        // moment it starts.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentListBeanBean>> value) {
                        if ("200".equals(value.getCode())) {
                            // The list is passed on as returned, with no null or empty check, so
                            // an empty list under code 200 still counts as success.
                            getView().appGetSchoolSignListSuccess(value.getData());
                        } else {
                            getView().appGetSchoolSignListFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // isError alone picks Fail or End, regardless of the code checked in
                        // onSuccess.
                        if (isError) {
                            getView().appGetSchoolSignListFail();
                        } else {
                            getView().appGetSchoolSignListEnd();
                        }
                    }
                });
    }



}
