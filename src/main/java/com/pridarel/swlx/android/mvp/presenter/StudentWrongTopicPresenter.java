/*
 * Fetches one page of a customer's wrong topics for a subject and passes it to the view. The
 * service call is subscribed on the IO scheduler and observed on the Android main thread, with its
 * Disposable given to addDisposable at start. On a "200" code the page, a List of
 * StudentWrongTopicBean, goes to appWrongTopicSuccess. Otherwise the server message goes to
 * appWrongTopicFail.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentWrongTopicContract;
import com.pridarel.swlx.android.mvp.model.StudentWrongTopicBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentWrongTopicPresenter extends MvpBasePresenter<StudentWrongTopicContract.View> implements StudentWrongTopicContract.Presenter {

    /**
     * No paging state is kept in the presenter. The caller supplies pageNumber and pageSize for
     * every page it wants.
     */
    @Override
    public void appWrongTopicList(Context context, String bn, String api, String subjectId, String customerId, int pageNumber, int pageSize) {
        // subjectId and customerId are forwarded as strings, and pageNumber and pageSize as ints,
        // in the same order the method receives them.
        Api.getInstance().service.appWrongTopic(bn, api, subjectId, customerId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentWrongTopicBean>>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentWrongTopicBean>> bean) {
                        if ("200".equals(bean.getCode())) {
                            // Each page arrives on its own, and the presenter does not merge it
                            // with earlier pages.
                            getView().appWrongTopicSuccess(bean.getData());
                        } else {
                            // Failure carries the server's message to the view.
                            getView().appWrongTopicFail(bean.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean success) {
                        if (success) {
                            getView().appWrongTopicFail("");
                        } else {
                            getView().appWrongTopicEnd();
                        }
                    }
                });
    }
}
