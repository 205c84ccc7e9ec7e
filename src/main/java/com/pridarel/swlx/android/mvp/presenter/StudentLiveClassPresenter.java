/*
 * Each of the two requests is independent, and neither method calls the other. Both subscribe on
 * IO, observe on the main thread and register their subscription with the base presenter. A code
 * of 200 sends the typed data to the matching Success callback, and any other code sends Fail.
 * onEnd then reports Fail or End from isError alone.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLiveClassContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that loads a class's video data and exercise info. nAITime is an int for the video
 * call, and exercisesId a String for the exercise call.
 */
public class StudentLiveClassPresenter extends MvpBasePresenter<StudentLiveClassContract.View> implements StudentLiveClassContract.Presenter {

    /**
     * cmd and nAITime are sent unchanged, with no range check on nAITime.
     */
    @Override
    public void appAIClassVideo(Context context, String cmd, int nAITime) {
        Api.getInstance().service.appAIClassVideo(cmd,nAITime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIClassVideoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIClassVideoBean> value) {
                        // Only the exact string 200 counts; a null code reaches
                        // appAIClassVideoFail rather than throwing.
                        if ("200".equals(value.getCode())) {
                            getView().appAIClassVideoSuccess(value.getData());
                        } else {
                            getView().appAIClassVideoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // A clean end reaches appAIClassVideoEnd even when onSuccess already
                        // reported Fail for a non-200 code.
                        if (isError) {
                            getView().appAIClassVideoFail();
                        } else {
                            getView().appAIClassVideoEnd();
                        }
                    }
                });
    }

    @Override
    public void appExercisesInfo(Context context, String cmd, String exercisesId) {
        // Fetches exercise info for exercisesId. The data goes to the view unchecked.
        Api.getInstance().service.appExercisesInfo(cmd,exercisesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAiExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAiExercisesInfoBean> value) {
                        // Any code other than the exact string 200 sends appExercisesInfoFail, and
                        // the data is dropped.
                        if ("200".equals(value.getCode())) {
                            getView().appExercisesInfoSuccess(value.getData());
                        } else {
                            getView().appExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // The choice between Fail and End rests on isError alone.
                        if (isError) {
                            getView().appExercisesInfoFail();
                        } else {
                            getView().appExercisesInfoEnd();
                        }
                    }
                });
    }
}
