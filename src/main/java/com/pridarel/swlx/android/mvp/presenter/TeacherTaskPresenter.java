/*
 * Fetches the classes and tasks for one customer and hands the resulting list to the
 * TeacherTaskContract view. appAIClassAllAndTask runs the request on the io scheduler, delivers
 * callbacks on the main thread and registers the subscription with the base presenter. A "200"
 * code maps to Success with the list, any other code or an error end maps to Fail, and an end
 * without error maps to End.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherTaskContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassTaskStudyBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TeacherTaskPresenter extends MvpBasePresenter<TeacherTaskContract.View> implements TeacherTaskContract.Presenter {

    @Override
    public void appAIClassAllAndTask(Context context, String api, int customerId) {
        // "examDataApi" is the same fixed first argument on every call. Only api and customerId
        // vary.
        Api.getInstance().service.appAIClassAllAndTask("examDataApi",api, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<TeacherClassTaskStudyBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<TeacherClassTaskStudyBean>> bean) {
                        // Only a code exactly equal to "200" passes the list on. "404" or null
                        // goes to appAIClassAllAndTaskFail.
                        if ("200".equals(bean.getCode())) {
                            getView().appAIClassAllAndTaskSuccess(bean.getData());
                        } else {
                            getView().appAIClassAllAndTaskFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An isError of true reports Fail from this end callback, separately from
                        // the code check above.
                        if (isError) {
                            getView().appAIClassAllAndTaskFail();
                        } else {
                            getView().appAIClassAllAndTaskEnd();
                        }
                    }
                });
    }

}
