/*
 * Sends a release request for an exercise and reports the result to the assign-exercises view.
 * Unlike the other presenters here, its fail callback takes a message string. The request is
 * scheduled on an IO thread, and its results are observed on the Android main thread. A "200" code
 * calls exercisesReleaseSuccess, and any other code passes the server's message to
 * exercisesReleaseFail.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherAssignExercisesContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Publishes an exercise for one class. The nID, sStart and sEnd strings are passed through
 * unchanged.
 */
public class TeacherAssignExercisesPresenter extends MvpBasePresenter<TeacherAssignExercisesContract.View> implements TeacherAssignExercisesContract.Presenter {
    @Override
    public void exercisesRelease(Context context, String cmd, int nClass, String nID, String sStart, String sEnd) {
        Api.getInstance().service.exercisesRelease(cmd,nClass,nID,sStart,sEnd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        if ("200".equals(bean.getCode())){
                            getView().exercisesReleaseSuccess();
                        }else{
                            // bean.getMessage() is forwarded as it is, so the view receives
                            // whatever text came back with the non-"200" code.
                            getView().exercisesReleaseFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // An error brings no server reply to read a message from, so
                            // exercisesReleaseFail receives an empty string here, and the view
                            // must accept an empty message.
                            getView().exercisesReleaseFail("");
                        }else{
                            getView().exercisesReleaseEnd();
                        }
                    }
                });
    }
}
