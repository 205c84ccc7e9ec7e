/*
 * Submits an edit of teacher details as a single map of parameters and reports whether the server
 * accepted it. The request runs on an IO thread, and the view is called on the main thread. A
 * reply code of "200" calls the success callback, and any other code, or an error reported at the
 * end, calls the fail callback.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherManagementEditContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 用途：  教师管理  修改教师信息
 */
public class TeacherManagementEditPresenter extends MvpBasePresenter<TeacherManagementEditContract.View> implements TeacherManagementEditContract.Presenter {


    @Override
    public void appTeacherChange(Context context, HashMap<String, Object> params) {
        // The map is passed on whole, so the caller chooses its keys and values. Nothing here
        // adds, removes or checks entries.
        Api.getInstance().service.appTeacherChange(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean teacherGiveAnswerBean) {
                        // The reply is a raw ResponseBean and only its code is read. No data
                        // reaches the view on success.
                        String code = teacherGiveAnswerBean.getCode();
                        if ("200".equals(code)) {
                            getView().appTeacherChangeSuccess();
                        }else {
                            getView().appTeacherChangeFail();
                        }
                    }


                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // An error and a refused edit share this argument-free fail callback,
                            // so the view gets no reason either way.
                            getView().appTeacherChangeFail();
                        }else {
                            getView().appTeacherChangeEnd();
                        }
                    }
                });
    }
}
