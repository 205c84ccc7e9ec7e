/*
 * Fetches class data for an account and hands it to the view. The request runs on an IO thread,
 * and the callbacks come on the main thread. A reply code of "200" sends the AppRefreshClassBean
 * to the success callback. Any other code, or an error at the end, sends the fail callback with no
 * reason attached.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherMineContract;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the team account class display. It forwards cmd, mobile and nRole, and
 * reports the result once.
 */
public class TeacherMinePresenter extends MvpBasePresenter<TeacherMineContract.View> implements TeacherMineContract.Presenter {

    /**
     * 团队账户班级展示
     */
    @Override
    public void appRefreshClass(Context context, String cmd, String mobile, int nRole) {

        // mobile arrives as a string and nRole as an int. Both go to the service in this order
        // without checks.
        Api.getInstance().service.appRefreshClass(cmd, mobile, nRole)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppRefreshClassBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppRefreshClassBean> teacherGiveAnswerBean) {
                        String code = teacherGiveAnswerBean.getCode();
                        // Comparing against the literal first keeps a null code from throwing. A
                        // code of "200" leads to appRefreshClassSuccess, while "0" or null leads
                        // to appRefreshClassFail.
                        if ("200".equals(code)) {
                            getView().appRefreshClassSuccess(teacherGiveAnswerBean.getData());
                        }else {
                            getView().appRefreshClassFail();
                        }
                    }


                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // A network error and a non-200 reply meet in the same fail callback,
                            // so no reason reaches the view.
                            getView().appRefreshClassFail();
                        }else {
                            // The end callback is reached only when onEnd reports no error, so a
                            // view must not count on it after a failure.
                            getView().appRefreshClassEnd();
                        }
                    }
                });
    }
}
