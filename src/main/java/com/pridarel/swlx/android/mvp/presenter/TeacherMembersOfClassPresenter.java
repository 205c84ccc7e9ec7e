/*
 * Loads the students of a class and removes a student from a class, each as a separate request
 * through the Api service. Both run on an IO thread, with view callbacks on the main thread. The
 * listing hands the reply's list to the view when the code is "200". The removal uses a raw
 * ResponseBean and reports its outcome without data. Both register their subscription with
 * addDisposable when it starts, and both call their fail callback when onEnd reports an error.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherMembersOfClassContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassStudentBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 用途：  班级成员
 *   删除班级成员
 */
public class TeacherMembersOfClassPresenter extends MvpBasePresenter<TeacherMembersOfClassContract.View> implements TeacherMembersOfClassContract.Presenter {

    /**
     * 获取班级成员
     */
    @Override
    public void appTeacherClassStudent(Context context, String bn, String api, String classId) {

        // bn, api and classId are forwarded as given. Any filtering happens on the
        // server.
        Api.getInstance().service.appTeacherClassStudent(bn, api,classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<TeacherClassStudentBean>>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<TeacherClassStudentBean>> classesBeanResponseBean) {
                        // A code of "200" gives appTeacherClassStudentSuccess with the list as
                        // received, with no check here for null or empty. Any other code, such as
                        // "500", or a null code gives appTeacherClassStudentFail.
                        String code = classesBeanResponseBean.getCode();
                        if ("200".equals(code)) {
                            getView().appTeacherClassStudentSuccess(classesBeanResponseBean.getData());
                        }else {
                            getView().appTeacherClassStudentFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // This is the same argument-free fail callback that a non-200 reply
                            // triggers, so the view cannot tell the two cases apart.
                            getView().appTeacherClassStudentFail();
                        }else {
                            getView().appTeacherClassStudentEnd();
                        }
                    }
                });
    }

    /**
     * 删除班级成员
     */
    @Override
    public void appTeacherDeleteStudent(Context context, String bn, String api, int classId, int customerId) {
        // classId is an int while bn and api are strings. Both classId and customerId are
        // passed on unchanged.
        Api.getInstance().service.appTeacherDeleteStudent(bn, api,classId,customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean addStudentBean) {
                        if ("200".equals(addStudentBean.getData())) {
                            getView().appTeacherClassDeleteStudentSuccess();
                        }else {
                            getView().appTeacherClassDeleteStudentFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // An error at the end and an unsuccessful reply both use this fail
                            // callback, so the view sees no difference between a network error and
                            // a refused removal.
                            getView().appTeacherClassDeleteStudentFail();
                        }else {
                            // The end callback runs only when onEnd reports no error, which keeps
                            // it apart from the fail path.
                            getView().appTeacherClassDeleteStudentEnd();
                        }
                    }
                });
    }
}
