/*
 * Issues four network requests through the shared Api service and reports each outcome to the
 * attached AnalysisReportContract.View. Every method has the same shape: build the call, run it on
 * the io scheduler, observe on the main thread, register the subscription through addDisposable,
 * then route the response to the view's Success, Fail or End method. The methods share no state
 * beyond what the base presenter holds, and none reads anything another one sets, so the order of
 * calls is left to the view.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.AnalysisReportContract;
import com.pridarel.swlx.android.mvp.model.AppAnalysisReportBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AnalysisReportPresenter extends MvpBasePresenter<AnalysisReportContract.View> implements AnalysisReportContract.Presenter{
    /**
     * bn and api go to the service untouched. nTop is passed as given with no range check, so 0 or
     * a negative value reaches the server as is.
     */
    @Override
    public void appAnalysisReport(Context context, String bn, String api, int nTop) {
        Api.getInstance().service.appAnalysisReport(bn,api,nTop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppAnalysisReportBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registers the subscription with the base presenter when MyConsumer hands
                        // it over in onStart.
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppAnalysisReportBean> bean) {
                        // Putting the literal first means a null code goes to the fail branch
                        // instead of throwing. Only a code equal to the String "200" counts, so
                        // "201" or "" also lands in appAnalysisReportFail.
                        if ("200".equals(bean.getCode())){
                            getView().appAnalysisReportSuccess(bean.getData());
                        }else {
                            getView().appAnalysisReportFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                       // appAnalysisReportFail is called from two places, a non-200 code in
                       // onSuccess and isFail here, so code in that view method should not rely on
                       // a single call site.
                       if (isFail){
                           getView().appAnalysisReportFail();
                       }else {
                           getView().appAnalysisReportEnd();
                       }
                    }
                });
    }

    /**
     * Unlike its siblings, this takes taskRecordId as an int. The success payload is the nested
     * ExercisesInfobynUidBean.TInfoBean, not a whole bean.
     */
    @Override
    public void appGetTaskListByRecordId(Context context, String bn, String api, int taskRecordId) {
        Api.getInstance().service.appGetTaskListByRecordId(bn,api,taskRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<ExercisesInfobynUidBean.TInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<ExercisesInfobynUidBean.TInfoBean> bean) {
                        if ("200".equals(bean.getCode())){
                            // Passes only getData(), so the code and any message in the response
                            // do not reach the view.
                            getView().appGetTaskListByRecordIdSuccess(bean.getData());
                        }else {
                            getView().appGetTaskListByRecordIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                        if (isFail){
                            getView().appGetTaskListByRecordIdFail();
                        }else {
                            getView().appGetTaskListByRecordIdEnd();
                        }
                    }
                });
    }

    /**
     * examPaperId is a String and is forwarded without trimming or validation.
     */
    @Override
    public void appExercisesListID(Context context, String bn, String api, String examPaperId) {
        Api.getInstance().service.appExercisesListID(bn,api,examPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesListIDBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesListIDBean> bean) {
                        // Same rule as the other requests: any code other than the String "200",
                        // including null, goes to appExercisesListIDFail.
                        if ("200".equals(bean.getCode())){
                            getView().appExercisesListIDSuccess(bean.getData());
                        }else {
                            getView().appExercisesListIDFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                        if (isFail){
                            getView().appExercisesListIDFail();
                        }else {
                            getView().appExercisesListIDEnd();
                        }
                    }
                });
    }

    @Override
    public void appExercisesInfo(Context context, String bn, String api, String exercisesId) {
        // This calls appExercisesInfotwo, not a service method of the same name. api and exercisesId
        // go through as Strings.
        Api.getInstance().service.appExercisesInfotwo(bn,api,exercisesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesInfoBean> bean) {
                        if ("200".equals(bean.getCode())){
                            // On a 200 code the view receives bean.getData() even if it is null;
                            // there is no null check before the success call.
                            getView().appExercisesInfoSuccess(bean.getData());
                        }else {
                            getView().appExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isFail) {
                        // Unlike ChangePassPresenter, End is reported only when isFail is false;
                        // otherwise the request ends with the Fail method.
                        if (isFail){
                            getView().appExercisesInfoFail();
                        }else {
                            getView().appExercisesInfoEnd();
                        }
                    }
                });
    }
}
