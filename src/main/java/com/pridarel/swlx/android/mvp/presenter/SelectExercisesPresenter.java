/*
 * Loads exercise information for a class and delivers it to the view. Its one method forwards cmd
 * and nClass to the service and observes the reply on the main thread. It stores the subscription
 * through addDisposable. From onSuccess the view gets either the Success or the Fail call, and
 * from onEnd either the Fail or the End call.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.SelectExercisesContract;
import com.pridarel.swlx.android.mvp.model.TeacherExercisesInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectExercisesPresenter extends MvpBasePresenter<SelectExercisesContract.View> implements SelectExercisesContract.Presenter {

    @Override
    public void teacherExercisesInfo(Context context, String cmd, int nClass) {
        // cmd and nClass go to the service unchanged. The work runs on the IO scheduler, and
        // the callbacks run on the main thread.
        Api.getInstance().service.teacherExercisesInfo(cmd, nClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<TeacherExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Stores the Disposable in the base presenter with this presenter's other
                        // subscriptions.
                        SelectExercisesPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<TeacherExercisesInfoBean> responseBean) {
                        // A TeacherExercisesInfoBean reaches the view only when the code equals
                        // "200". For a null code or any other value, such as "401",
                        // teacherExercisesInfoFail runs and the data is not used.
                        if ("200".equals(responseBean.getCode())) {
                            getView().teacherExercisesInfoSuccess(responseBean.getData());
                        } else {
                            getView().teacherExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // When error is false the view gets teacherExercisesInfoEnd, and when it
                        // is true the view gets teacherExercisesInfoFail.
                        if (error) {
                            getView().teacherExercisesInfoFail();
                        } else {
                            getView().teacherExercisesInfoEnd();
                        }
                    }
                });
    }
}
