/*
 * Fetches AI class schedule data, class video data and exercise details from the server, each
 * through one RxJava request whose result goes to the attached view. Each method builds its call
 * from Api.getInstance().service, runs it on the io scheduler and receives callbacks on the
 * Android main thread through an anonymous MyConsumer. The three methods keep no fields, register
 * each request's Disposable with addDisposable, and need no particular call order.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentClassScheduleNewContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassTimeBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state of its own; every result reaches the view only through the callbacks passed to
 * subscribe.
 */
public class StudentClassScheduleNewPresenter extends MvpBasePresenter<StudentClassScheduleNewContract.View> implements StudentClassScheduleNewContract.Presenter {
    @Override
    public void appAIClassTime(Context context, String api, int customerId, String sDate) {
        // The first argument is always the fixed string "resDataApi", and api, customerId and
        // sDate follow as given. The request runs on Schedulers.io(), while the callbacks run on
        // the main thread so they can update the view directly.
        Api.getInstance().service.appAIClassTimeNew("resDataApi",api, customerId, sDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIClassTimeBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Registers the in-flight request with addDisposable as it starts, the
                        // same first step every method in this file takes.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIClassTimeBean> t) {
                        // The constant sits on the left of equals, so a null code takes the Fail
                        // branch without throwing. Only the exact string "200" counts as success,
                        // so a code of "500" still calls appAIClassTimeFail.
                        if ("200".equals(t.getCode())) {
                            getView().appAIClassTimeSuccess(t.getData());
                        } else {
                            getView().appAIClassTimeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // isNetError picks the outcome: true sends appAIClassTimeFail, false sends
                        // appAIClassTimeEnd. Fail can therefore come either from here or from a
                        // non-200 code in onSuccess.
                        if (isNetError) {
                            getView().appAIClassTimeFail();
                        }else {
                            getView().appAIClassTimeEnd();
                        }
                    }
                });
    }

    @Override
    public void appAIClassVideo(Context context, String cmd, int nAITime) {
        // Same flow as appAIClassTime, keyed by cmd and nAITime only.
        Api.getInstance().service.appAIClassVideo(cmd, nAITime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAIClassVideoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAIClassVideoBean> t) {
                        // Success depends only on the code string equalling "200"; getData() is
                        // then handed to the view as it arrived.
                        if ("200".equals(t.getCode())) {
                            getView().appAIClassVideoSuccess(t.getData());
                        } else {
                            getView().appAIClassVideoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        if (isNetError) {
                            getView().appAIClassVideoFail();
                        }else {
                            getView().appAIClassVideoEnd();
                        }
                    }
                });
    }

    @Override
    public void appExercisesInfo(Context context, String cmd, String exercisesId) {
        // cmd and exercisesId are both strings, and unlike appAIClassTime no fixed "resDataApi"
        // argument is added.
        Api.getInstance().service.appExercisesInfo(cmd, exercisesId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAiExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAiExercisesInfoBean> t) {
                        if ("200".equals(t.getCode())) {
                            getView().appExercisesInfoSuccess(t.getData());
                        } else {
                            getView().appExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // A network error reports appExercisesInfoFail; any other end reports
                        // appExercisesInfoEnd.
                        if (isNetError) {
                            getView().appExercisesInfoFail();
                        }else {
                            getView().appExercisesInfoEnd();
                        }
                    }
                });
    }
}
