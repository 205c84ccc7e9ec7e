/*
 * Loads the subject list for StudentClassificationCourseSubjectContract.View through one RxJava
 * request, run on the io scheduler and reported on the Android main thread; the presenter keeps no
 * state beyond the Disposable passed to addDisposable.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentClassificationCourseSubjectContract;
import com.pridarel.swlx.android.mvp.model.SubjectsListBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentClassificationCoursePresenter extends MvpBasePresenter<StudentClassificationCourseSubjectContract.View> implements StudentClassificationCourseSubjectContract.Presenter {
    @Override
    public void appSubjectcsList(Context context, String bn, String api) {
        // Same request as StudentClassSubjectsPresenter.appSubjectcsList: bn and api are passed
        // through, and a list of SubjectsListBean comes back.
        Api.getInstance().service.appSubjectsList(bn, api).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<SubjectsListBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<SubjectsListBean>> t) {
                        // A "200" code yields appSubjectsSuccess with the list; any other code,
                        // null included, yields appSubjectsFail with the server's message.
                        if ("200".equals(t.getCode())) {
                            getView().appSubjectsSuccess(t.getData());
                        } else {
                            getView().appSubjectsFail(t.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // A network error reports an empty message to appSubjectsFail; otherwise
                        // appSubjectsEnd is called.
                        if (isNetError) {
                            getView().appSubjectsFail("");
                        }else {
                            getView().appSubjectsEnd();
                        }
                    }
                });
    }
}
