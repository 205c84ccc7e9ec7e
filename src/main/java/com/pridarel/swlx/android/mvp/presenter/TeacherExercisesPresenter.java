/*
 * Serves the teacher's exercises screen with three separate server calls: exercise info for class
 * nClass, a class refresh keyed by mobile and nRole, and a notice for class nClass. Each method
 * builds its own request, runs it on an IO thread, delivers the results on the Android main thread
 * and registers the subscription through addDisposable. The calls share no state in this class, so
 * the view may issue them in any order. Each call reports only through its own Success, Fail and
 * End callbacks. Only the info and refresh calls pass reply data on, while the notice call reports
 * its outcome alone.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherExercisesContract;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;
import com.pridarel.swlx.android.mvp.model.TeacherExercisesInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherExercisesPresenter extends MvpBasePresenter<TeacherExercisesContract.View> implements TeacherExercisesContract.Presenter {
    @Override
    public void teacherExercisesInfo(Context context, String cmd, int nClass) {
        // nClass is sent unchanged, and nothing here checks its value.
        Api.getInstance().service.teacherExercisesInfo(cmd,nClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<TeacherExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Each of the three methods registers its own Disposable, so the base
                        // presenter may hold several requests from this screen at once.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<TeacherExercisesInfoBean> bean) {
                        // Only the code string is checked, so a "200" reply with null data still
                        // goes to teacherExercisesInfoSuccess.
                        if ("200".equals(bean.getCode())){
                            getView().teacherExercisesInfoSuccess(bean.getData());
                        }else{
                            getView().teacherExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An error and a non-"200" code both call teacherExercisesInfoFail, so the
                        // view gets the same Fail either way.
                        if (isError){
                            getView().teacherExercisesInfoFail();
                        }else{
                            getView().teacherExercisesInfoEnd();
                        }
                    }
                });
    }

    @Override
    public void appRefreshClass(Context context, String cmd, String mobile, int nRole) {
        // mobile is passed as a String together with nRole, the same pair other presenters send
        // to appRefreshClass.
        Api.getInstance().service.appRefreshClass(cmd,mobile,nRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppRefreshClassBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppRefreshClassBean> bean) {
                        // The refresh result is typed AppRefreshClassBean, unlike the exercise
                        // info call, so its data goes to its own Success callback and never to
                        // teacherExercisesInfoSuccess.
                        if ("200".equals(bean.getCode())){
                            getView().appRefreshClassSuccess(bean.getData());
                        }else{
                            getView().appRefreshClassFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // appRefreshClassEnd is reached only without an error, while an error
                        // reports appRefreshClassFail, the same callback a non-"200" reply uses.
                        if (isError){
                            getView().appRefreshClassFail();
                        }else{
                            getView().appRefreshClassEnd();
                        }
                    }
                });
    }

    @Override
    public void exercisesNotice(Context context, String cmd, int nClass) {
        // The notice reply carries no typed data, so ResponseBean is used raw and only its code is
        // read.
        Api.getInstance().service.exercisesNotice(cmd,nClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        // A null code takes the Fail branch, because "200" is the receiver of
                        // equals.
                        if ("200".equals(bean.getCode())){
                            getView().exercisesNoticeSuccess();
                        }else{
                            getView().exercisesNoticeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // For example, a network error gives isError true and calls
                        // exercisesNoticeFail, while a run without an error calls
                        // exercisesNoticeEnd.
                        if (isError){
                            getView().exercisesNoticeFail();
                        }else{
                            getView().exercisesNoticeEnd();
                        }
                    }
                });
    }
}
