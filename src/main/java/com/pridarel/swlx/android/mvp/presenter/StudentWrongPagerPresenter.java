/*
 * Serves a wrong-question book screen with three requests. The first loads the error book for a
 * customer and practice, the second asks the server to set up a redo of those questions, and the
 * third fetches the details of a single exercise. Each call goes through the shared Api service on
 * the IO scheduler, with results observed on the Android main thread. Each Disposable is passed to
 * addDisposable when MyConsumer starts the request. A "200" code sends the payload to the view's
 * Success callback. Otherwise the error-book and redo requests hand the server message to their
 * Fail callbacks, while the exercise-detail request reports failure without one. The three
 * requests share no state here, and the presenter does not chain one into another.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentWrongPagerContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.StudentWrongPagerBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 错题本
 */
public class StudentWrongPagerPresenter extends MvpBasePresenter<StudentWrongPagerContract.View> implements StudentWrongPagerContract.Presenter {

    /**
     * customerId and practiceId are passed as ints unchanged.
     */
    @Override
    public void appQuestionErrorBookInfo(Context context, String bn, String api, int customerId, int practiceId) {
        // bn and api lead the argument list, as they do for every request in this presenter,
        // followed by the two int IDs.
        Api.getInstance().service.appQuestionErrorBookInfo(bn, api, customerId, practiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentWrongPagerBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registers this request's Disposable through addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentWrongPagerBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            // The StudentWrongPagerBean is handed over as returned, with no
                            // reshaping in the presenter.
                            getView().appQuestionErrorBookInfoSuccess(bean.getData());
                        } else {
                            // The server message is passed along, so the view receives the
                            // response's own text for the failure.
                            getView().appQuestionErrorBookInfoFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appQuestionErrorBookInfoFail("");
                        } else {
                            getView().appQuestionErrorBookInfoEnd();
                        }
                    }
                });
    }

    @Override
    public void appRedoQuestionError(Context context, String bn, String api, int customerId, int practiceId, String textbookId, int type) {
        // textbookId is a string while practiceId is an int, and type is forwarded as given. The
        // response is an AppExercisesListIDBean rather than the StudentWrongPagerBean used by the
        // error book list.
        Api.getInstance().service.appRedoQuestionError(bn, api, customerId, practiceId, textbookId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesListIDBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesListIDBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            // The returned AppExercisesListIDBean goes straight to the view. It is
                            // not used here to start appExercisesInfo.
                            getView().appRedoQuestionErrorSuccess(bean.getData());
                        } else {
                            // Like the error book request, a redo failure carries the server
                            // message.
                            getView().appRedoQuestionErrorFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appRedoQuestionErrorFail("");
                        } else {
                            getView().appRedoQuestionErrorEnd();
                        }
                    }
                });
    }

    @Override
    public void appExercisesInfo(Context context, String bn, String api, String exercisesId) {
        // Calls the service method appExercisesInfotwo, passing bn, api and the exercisesId string
        // unchanged.
        Api.getInstance().service.appExercisesInfotwo(bn, api, exercisesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesInfoBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            // Delivers one AppExercisesInfoBean for the requested exercise.
                            getView().appExercisesInfoSuccess(bean.getData());
                        } else {
                            // Unlike the other two requests here, this failure reports no server
                            // message.
                            getView().appExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appExercisesInfoFail();
                        } else {
                            getView().appExercisesInfoEnd();
                        }
                    }
                });
    }
}
