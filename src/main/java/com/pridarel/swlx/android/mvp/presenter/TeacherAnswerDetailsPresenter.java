/*
 * Sends one exercise-answer log entry to the server and reports the outcome to the answer-details
 * view. logExercisesadd passes its six values to the service call, runs the request on an
 * IO-scheduler thread and delivers the result on the Android main thread, where the view callbacks
 * are made. A reply counts as a success only when its code string equals "200". Any other code, or
 * an error reported to onEnd, ends in logExercisesaddFail.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherAnswerDetailsContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherAnswerDetailsPresenter extends MvpBasePresenter<TeacherAnswerDetailsContract.View> implements TeacherAnswerDetailsContract.Presenter {
    @Override
    public void appExercisesInfo(Context context, String userId, String lessonId) {

    }

    @Override
    public void logExercisesadd(Context context, String cmd, int nTop, String sExId, String sAnswer, int bRight, int bEnd) {
        // bRight and bEnd are ints rather than booleans, and they go to the service as they are,
        // with no check on any value here.
        Api.getInstance().service.logExercisesadd(cmd, nTop,sExId,sAnswer,bRight,bEnd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        // The "200" literal is the receiver of equals, so a null code falls to the
                        // Fail branch instead of throwing a NullPointerException.
                        if ("200".equals(bean.getCode())){
                            getView().logExercisesaddSuccess();
                        }else{
                            getView().logExercisesaddFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().logExercisesaddFail();
                        }else{
                            getView().logExercisesaddEnd();
                        }
                    }
                });
    }
}
