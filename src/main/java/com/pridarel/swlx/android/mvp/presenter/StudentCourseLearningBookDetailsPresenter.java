/*
 * Fetches the sections and resources for one textbook id and reports the outcome to the view. The
 * request runs on the RxJava IO scheduler, and its callbacks are observed on the Android main
 * thread. A MyConsumer subclass then sends a "200" response's list to the Success callback and any
 * other code to Fail. Its onEnd sends Fail when isError is set and End otherwise.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentCourseLearningBookDetailsContract;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBooDrtailskBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentCourseLearningBookDetailsPresenter extends MvpBasePresenter<StudentCourseLearningBookDetailsContract.View> implements StudentCourseLearningBookDetailsContract.Presenter {


    @Override
    public void appGetSectionAndResDataByTextBootId(Context context, String bn, String api/*当前接口名称*/, String textBookId) {
        Api.getInstance().service.appGetSectionAndResDataByTextBootId(bn, api,textBookId)/*请求需要的参数*/
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentCourseLearningBooDrtailskBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The subscription is registered with the base presenter through
                        // addDisposable, and this class keeps no field of its own for it.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentCourseLearningBooDrtailskBean>> bean) {

                        // The literal is on the left of equals, so a null code selects Fail
                        // instead of throwing. For example "200" passes bean.getData() to the
                        // view, while "500" or null does not.
                        if ("200".equals(bean.getCode())) {
                            getView().appGetSectionAndResDataByTextBootIdSuccess(bean.getData());
                        } else {
                            getView().appGetSectionAndResDataByTextBootIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().appGetSectionAndResDataByTextBootIdFail();
                        } else {
                            getView().appGetSectionAndResDataByTextBootIdEnd();
                        }

                    }
                });

    }
}
