/*
 * Backs a notice-adding screen with two requests: one posts a notice to a class, the other loads
 * that class's students. The notice carries a title, content and a student ID string. Both
 * requests use the Api service on the IO scheduler, are observed on the Android main thread, and
 * pass their Disposable to addDisposable at start. A "200" code triggers the matching Success
 * callback and any other code the Fail callback, and neither failure carries a server message. The
 * two requests share no state in this presenter.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherAddNoticeContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassStudentBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TeacherAddNoticePresenter extends MvpBasePresenter<TeacherAddNoticeContract.View> implements TeacherAddNoticeContract.Presenter {

    /**
     * classId is an int here, while appTeacherClassStudent takes it as a String. studentIds is
     * forwarded as a single string, and the presenter neither builds nor splits it.
     */
    @Override
    public void appTeacherNnoticAdd(Context context, String bn, String api, int classId, int customerId, String title, String content, String studentIds) {
        Api.getInstance().service.appTeacherNotic(bn, api, classId, customerId, title, content, studentIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Records the posting request's Disposable with addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        // The raw ResponseBean is read only for its code. Any data it carries is
                        // ignored, and the success callback takes no arguments.
                        if ("200".equals(bean.getCode())) {
                            getView().appTeacherAddNoticeSuccess();
                        } else {
                            getView().appTeacherAddNoticeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appTeacherAddNoticeFail();
                        } else {
                            getView().appTeacherAddNoticeEnd();
                        }
                    }
                });
    }

    @Override
    public void appTeacherClassStudent(Context context, String bn, String api, String classId) {
        // bn, api and classId are forwarded as given, and no filtering of the
        // result happens in the presenter.
        Api.getInstance().service.appTeacherClassStudent(bn, api, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<TeacherClassStudentBean>>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<TeacherClassStudentBean>> bean) {
                        if ("200".equals(bean.getCode())) {
                            // The List of TeacherClassStudentBean is passed to the view as
                            // returned.
                            getView().appTeacherClassStudentSuccess(bean.getData());
                        } else {
                            // A non-"200" code reports failure without the server message.
                            getView().appTeacherClassStudentFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appTeacherClassStudentFail();
                        } else {
                            getView().appTeacherClassStudentEnd();
                        }
                    }
                });
    }
}
