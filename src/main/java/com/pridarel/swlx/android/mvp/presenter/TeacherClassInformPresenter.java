/*
 * Requests the notice list for a class and passes it to the class-inform view. Although the method
 * is named appTongzhiList, it calls appTeacherClassInform on the service and reports through the
 * appTeacherClassInform callbacks. On a "200" code, the reply data, a List of
 * TeacherClassInformBean, goes to the view unchanged. The work runs on an IO thread and the
 * callbacks run on the Android main thread.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherClassInformContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fetches the notices of one class. classId and customerId are forwarded as given, with no range check.
 */
public class TeacherClassInformPresenter extends MvpBasePresenter<TeacherClassInformContract.View> implements TeacherClassInformContract.Presenter {
    @Override
    public void appTongzhiList(Context context, String bn, String api, int classId, int customerId) {
        // This call sends bn and api ahead of classId and customerId.
        Api.getInstance().service.appTeacherClassInform(bn,api,classId,customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<TeacherClassInformBean>>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                // The subscription is handed to the inherited addDisposable, which is the only
                // place this presenter keeps it.
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<List<TeacherClassInformBean>> bean) {
                // The list goes to the view as received, and an empty list still counts as a
                // success, because only the code is checked.
                if ("200".equals(bean.getCode())){
                    getView().appTeacherClassInformSuccess(bean.getData());
                }else{
                    getView().appTeacherClassInformFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                // A transport error and a non-"200" reply both lead to appTeacherClassInformFail.
                // End is reached only when no error occurred.
                if (isError){
                    getView().appTeacherClassInformFail();
                }else{
                    getView().appTeacherClassInformEnd();
                }
            }
        });
    }
}
