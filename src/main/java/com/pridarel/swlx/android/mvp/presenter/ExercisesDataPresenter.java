/*
 * Fetches principal exercise data in one request, running it on the io scheduler and reporting on
 * the main thread through ExercisesDataContract.View.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.AppPrincipalExercisesBean;
import com.pridarel.swlx.android.mvp.contract.ExercisesDataContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One request. nOrg and nTime go to the service unchanged with no range check, so values such
 * as 0 or negatives reach the server as given.
 */
public class ExercisesDataPresenter extends MvpBasePresenter<ExercisesDataContract.View> implements ExercisesDataContract.Presenter {
    @Override
    public void appPrincipalExercises(Context context, String cmd, int nOrg, int nTime) {
        // The response type AppPrincipalExercisesBean is imported from the contract package, not
        // from the model package that the sibling presenters use.
        Api.getInstance().service.appPrincipalExercises(cmd,nOrg,nTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppPrincipalExercisesBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registers the subscription with the base presenter through
                        // addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppPrincipalExercisesBean> bean) {
                        // Only a code equal to the String "200" counts. With the literal first, a
                        // null code goes to appPrincipalExercisesFail instead of throwing.
                        if ("200".equals(bean.getCode())){
                            getView().appPrincipalExercisesSuccess(bean.getData());
                        }else {
                            getView().appPrincipalExercisesFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                        // appPrincipalExercisesFail is called from onSuccess and from here; End
                        // comes only when isFail is false.
                        if (isFail){
                            getView().appPrincipalExercisesFail();
                        }else {
                            getView().appPrincipalExercisesEnd();
                        }
                    }
                });
    }
}
