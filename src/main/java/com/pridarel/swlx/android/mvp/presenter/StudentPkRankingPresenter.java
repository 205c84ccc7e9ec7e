/*
 * Requests the AI exercise totals for a given cmd and nAIIndex and hands the parsed
 * AppAiExercisesTotalBean to the view. The call runs on the IO scheduler and its results arrive on
 * the Android main thread. The subscription's Disposable is registered through addDisposable when
 * onStart fires. The view sees Success only for response code "200". Any other code, and onEnd
 * with isError true, both lead to appAiExercisesTotalFail, while an error-free onEnd leads to
 * appAiExercisesTotalEnd.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentPkRankingContract;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesTotalBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentPkRankingPresenter extends MvpBasePresenter<StudentPkRankingContract.View> implements StudentPkRankingContract.Presenter {
    @Override
    public void appAiExercisesTotal(Context context, String cmd, int nAIIndex) {
        Api.getInstance().service.appAiExercisesTotal(cmd, nAIIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAiExercisesTotalBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAiExercisesTotalBean> data) {
                        // Comparing from the literal keeps a null code on the Fail path instead of
                        // throwing. For example, "200" passes data.getData() on as is, and "500"
                        // goes to Fail.
                        if("200".equals(data.getCode())) {
                            getView().appAiExercisesTotalSuccess(data.getData());
                        } else {
                            getView().appAiExercisesTotalFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError) {
                            getView().appAiExercisesTotalFail();
                        } else {
                            getView().appAiExercisesTotalEnd();
                        }
                    }
                });
    }
}
