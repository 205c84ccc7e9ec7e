/*
 * Loads a single AI exercise result and passes the AppAiExercisesOneBean to the view. The request
 * is subscribed on the IO scheduler and observed on the Android main thread, and its Disposable is
 * handed to addDisposable when onStart fires. Only the code string "200" yields
 * appAiExercisesOneSuccess. Other codes, and onEnd with isError true, yield appAiExercisesOneFail,
 * and an error-free onEnd yields appAiExercisesOneEnd.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentPkResultContract;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesOneBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches one AI exercise result by cmd, sExId and nAIIndex. Here sExId is a String, while
 * nAIIndex is an int as in the ranking request.
 */
public class StudentPkResultPresnter extends MvpBasePresenter<StudentPkResultContract.View> implements StudentPkResultContract.Presenter {
    @Override
    public void appAiExercisesOne(Context context, String cmd, String sExId, int nAIIndex) {
        Api.getInstance().service.appAiExercisesOne(cmd, sExId, nAIIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAiExercisesOneBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAiExercisesOneBean> data) {
                        // For example, code "200" passes data.getData() to the view as is, with no
                        // null check, while "404" or a null code takes the Fail branch.
                        if("200".equals(data.getCode())) {
                            getView().appAiExercisesOneSuccess(data.getData());
                        } else {
                            getView().appAiExercisesOneFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError) {
                            getView().appAiExercisesOneFail();
                        } else {
                            getView().appAiExercisesOneEnd();
                        }
                    }
                });
    }
}
