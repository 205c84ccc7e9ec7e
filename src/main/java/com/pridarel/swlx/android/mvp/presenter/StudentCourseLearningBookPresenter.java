/*
 * Requests the curriculum resources for a class and customer and reports the outcome through three
 * view callbacks. The call is subscribed on the IO scheduler and observed on the Android main
 * thread, so every getView() call inside the MyConsumer subclass runs on the UI thread. The list
 * from a "200" response goes to appCurriculumResourceByClassIdSuccess. Other codes, and an onEnd
 * with isError set, both lead to Fail, and an onEnd without error leads to End.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentCourseLearningBookContract;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBookBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentCourseLearningBookPresenter extends MvpBasePresenter<StudentCourseLearningBookContract.View> implements StudentCourseLearningBookContract.Presenter {

    /**
     * Loads the curriculum resources for a class. classId and customerId go to the service
     * unchanged, with no range check here.
     */
    @Override
    public void appCurriculumResourceByClassId(Context context, String bn, String api/*当前接口名称*/,int classId,int customerId) {
        Api.getInstance().service.appCurriculumResourceByClassId(bn, api,classId,customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentCourseLearningBookBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Hands this request's Disposable to MvpBasePresenter through
                        // addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentCourseLearningBookBean>> bean) {

                        // Only the exact string "200" counts as success; "0" or null both fall to
                        // Fail.
                        if ("200".equals(bean.getCode())) {
                            getView().appCurriculumResourceByClassIdSuccess(bean.getData());
                        } else {
                            getView().appCurriculumResourceByClassIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Fail is reached from two places, this isError branch and a non-200 code
                        // in onSuccess, so the view's Fail handler covers both cases.
                        if (isError) {
                            getView().appCurriculumResourceByClassIdFail();
                        } else {
                            getView().appCurriculumResourceByClassIdEnd();
                        }

                    }
                });


    }
}
