/*
 * Fetches the students linked to a task in a class and passes the list to the view. The call runs
 * on an IO thread, and the view is called on the main thread. A reply code of "200" hands the list
 * of TeacherOperatingBean to the success callback. Any other code, or an error reported by onEnd,
 * calls the fail callback, and the end callback is reached only when onEnd reports no error.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherOperatingSubsidiaryContract;
import com.pridarel.swlx.android.mvp.model.TeacherOperatingBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the students covered by one task in one class.
 */
public class TeacherOperatingSubsidiaryPresenter extends MvpBasePresenter<TeacherOperatingSubsidiaryContract.View> implements TeacherOperatingSubsidiaryContract.Presenter {

    /**
     * classId and taskId are both ints, and the call passes them in swapped order. Swapping them
     * back would still compile but would send the server the wrong ids.
     */
    @Override
    public void appGetTaskOfContainsOfStudent(Context context, String bn, String api, int classId, int taskId) {
        // the service takes taskId before classId
        Api.getInstance().service.appGetTaskOfContainsOfStudent(bn, api, taskId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<TeacherOperatingBean>>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<TeacherOperatingBean>> waitAnswerBeanResponseBean) {
                        String code = waitAnswerBeanResponseBean.getCode();
                        // With the literal compared first, a null code falls to the fail branch
                        // instead of throwing. A code of "200" gives
                        // appGetTaskOfContainsOfStudentSuccess with the list as received, while
                        // "500" or null gives appGetTaskOfContainsOfStudentFail.
                        if ("200".equals(code)) {
                            getView().appGetTaskOfContainsOfStudentSuccess(waitAnswerBeanResponseBean.getData());
                        }else {
                            getView().appGetTaskOfContainsOfStudentFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // This argument-free fail callback is shared with the non-200 branch,
                            // so the view gets no reason for either failure.
                            getView().appGetTaskOfContainsOfStudentFail();
                        }else {
                            getView().appGetTaskOfContainsOfStudentEnd();
                        }
                    }
                });
    }
}
