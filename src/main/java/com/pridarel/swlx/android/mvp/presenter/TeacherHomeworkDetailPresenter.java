/*
 * Wraps the single appTeachExercisesInfo service call in the same pattern as the other presenters
 * here. The request runs on an IO thread, the callbacks run on the main thread, the Disposable is
 * registered in onStart, and the reply code is checked against "200". Results reach the view as an
 * AppTeachExercisesInfoBean on success, or through appTeachExercisesInfoFail otherwise.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherHomeworkDetailContract;
import com.pridarel.swlx.android.mvp.model.AppTeachExercisesInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one exercise's details for the teacher by nTop and passes the data to the homework
 * detail view.
 */
public class TeacherHomeworkDetailPresenter extends MvpBasePresenter<TeacherHomeworkDetailContract.View> implements TeacherHomeworkDetailContract.Presenter {
    @Override
    public void appTeachExercisesInfo(Context context, String cmd, int nTop) {
        // cmd and nTop are sent as given, and nothing here checks the range of nTop.
        Api.getInstance().service.appTeachExercisesInfo(cmd,nTop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppTeachExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // addDisposable is the only place this presenter keeps the subscription,
                        // because the class has no fields.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppTeachExercisesInfoBean> bean) {
                        // getData() goes to the view without a null check, and only the code
                        // decides which callback runs.
                        if ("200".equals(bean.getCode())){
                            getView().appTeachExercisesInfoSuccess(bean.getData());
                        }else{
                            getView().appTeachExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An error and a non-"200" code share appTeachExercisesInfoFail. End is
                        // reached only when isError is false.
                        if (isError){
                            getView().appTeachExercisesInfoFail();
                        }else{
                            getView().appTeachExercisesInfoEnd();
                        }
                    }
                });
    }
}
