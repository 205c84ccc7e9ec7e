/*
 * Requests the correction list for a task in a class and reports the outcome to the attached view.
 * The request runs on an RxJava IO thread, and its callbacks arrive on the Android main thread. A
 * reply code of "200" sends the reply data to the success callback. Any other code, or an error
 * flag in onEnd, leads to the fail callback.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherHomeworkStatisticsContract;
import com.pridarel.swlx.android.mvp.model.TeacherHomeworkStatisticsBran;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherHomeworkStatisticsPresenter extends MvpBasePresenter<TeacherHomeworkStatisticsContract.View> implements TeacherHomeworkStatisticsContract.Presenter {



    /**
     * 教师app端(人机)查询作业批改列表
     */
    @Override
    public void appGetStudentTaskCorrection(Context context, String bn, String api, int taskId, int classId) {
        Api.getInstance().service.appGetStudentTaskCorrection(bn, api,taskId,classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<TeacherHomeworkStatisticsBran>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<TeacherHomeworkStatisticsBran> t) {
                        // The literal is compared first, so a null code takes the else branch
                        // instead of throwing. A code of "200" reaches the success callback, while
                        // "500" or null reaches the fail callback.
                        if ("200".equals(t.getCode())) {
                            getView().appGetStudentTaskCorrectionSuccess(t.getData());
                        }else {
                            getView().appGetStudentTaskCorrectionFail();
                        }
                    }



                    @Override
                    protected void onEnd(boolean isError) {
                        // A non-200 reply and an error both end in the same fail callback with no
                        // argument. The view therefore cannot tell which of the two happened.
                        if (isError){
                            getView().appGetStudentTaskCorrectionFail();
                        }else {
                            getView().appGetStudentTaskCorrectionEnd();
                        }

                    }
                });
    }
}
