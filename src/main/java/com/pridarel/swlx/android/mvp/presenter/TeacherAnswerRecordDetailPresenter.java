/*
 * Fetches the details of one exercise by exercisesId and passes them to the record-detail view.
 * The request runs on an IO-scheduler thread and its callbacks run on the Android main thread, so
 * the view is only touched there. The subscription is registered with the base presenter in
 * onStart. A "200" code hands bean.getData() to appExercisesInfoSuccess, while any other code
 * calls appExercisesInfoFail.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherAnswerRecordDetailContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherAnswerRecordDetailPresenter extends MvpBasePresenter<TeacherAnswerRecordDetailContract.View> implements TeacherAnswerRecordDetailContract.Presenter {
    @Override
    public void appExercisesInfo(Context context, String cmd, String exercisesId) {
        Api.getInstance().service.appExercisesInfoNew(cmd, exercisesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesInfoBean> bean) {
                        // Success is decided only by the code string, and getData() is forwarded
                        // without a null check.
                        if ("200".equals(bean.getCode())) {
                            getView().appExercisesInfoSuccess(bean.getData());
                        } else {
                            getView().appExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An error and a non-"200" reply reach the same appExercisesInfoFail, so
                        // the view cannot tell them apart. End is called only when isError is
                        // false.
                        if (isError) {
                            getView().appExercisesInfoFail();
                        } else {
                            getView().appExercisesInfoEnd();
                        }
                    }
                });
    }
}
