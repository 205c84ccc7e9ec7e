/*
 * Serves an exam screen with four independent requests: the analysis report for nTop, an exam
 * entry for examPaperRecordId, the question ID list for examPaperId, and one question's details
 * for exercisesId. Every request follows the same path: the service call runs on the io scheduler,
 * results come back on the Android main thread, and the Disposable is handed to the base presenter
 * through addDisposable. A reply whose code is the string "200" sends its data to the matching
 * Success method; any other code, or an error flag in onEnd, calls the matching Fail method. The
 * presenter keeps no fields, so repeated calls do not affect each other.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentAnalysisReportContract;
import com.pridarel.swlx.android.mvp.model.AppAnalysisReportBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * name：我的考试界面
 */
public class StudentAnalysisReportPresenter extends MvpBasePresenter<StudentAnalysisReportContract.View> implements StudentAnalysisReportContract.Presenter {
	/**
	 * Loads the analysis report for one exam paper and student. nTop is passed through
	 * unchanged.
	 */
	@Override
	public void appStudentAnalysisReport(Context context, String bn, String api, int nTop) {
		// The reply type is ResponseBean of AppAnalysisReportBean, and its data object goes to the
		// view as is.
		Api.getInstance()
				.service
				.appStudentAnalysisReport(bn,api,nTop)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean<AppAnalysisReportBean>>(context){

					@Override
					protected void onStart(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean<AppAnalysisReportBean> data) {

						// A null code fails this equals test, so it is treated like any other
						// non-200 code and the view gets Fail.
						if ("200".equals(data.getCode())) {
							getView().appStudentAnalysisReportSuccess(data.getData());
						} else {
							getView().appStudentAnalysisReportFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						// When onEnd reports no error the view gets End, which comes in addition
						// to whichever Success or Fail call onSuccess made.
						if (isError) {
							getView().appStudentAnalysisReportFail();
						} else {
							getView().appStudentAnalysisReportEnd();
						}
					}
				});
	}

	@Override
	public void appGetExamListByExamPaperRecordId(Context context, String bn, String api, int examPaperRecordId) {
		// The reply holds a TheTestListBean.TInfoBean, the nested type, rather than the outer list
		// bean, and examPaperRecordId is sent as an int.
		Api.getInstance()
				.service
				.appGetExamListByExamPaperRecordId(bn,api,examPaperRecordId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean<TheTestListBean.TInfoBean>>(context){

					@Override
					protected void onStart(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean<TheTestListBean.TInfoBean> data) {

						if ("200".equals(data.getCode())) {
							getView().appGetExamListByExamPaperRecordIdSuccess(data.getData());
						} else {
							getView().appGetExamListByExamPaperRecordIdFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						if (isError) {
							getView().appGetExamListByExamPaperRecordIdFail();
						} else {
							getView().appGetExamListByExamPaperRecordIdEnd();
						}
					}
				});
	}

	/**
	 * Fetches the question ID list for examPaperId, sending bn and api with it.
	 */
	@Override
	public void  appKaoShiQuestionListID(Context context, String bn, String api, String examPaperId) {

		// Unlike the record ID above, examPaperId is a String and is forwarded without conversion.
		Api.getInstance()
				.service
				.appKaoShiQuestionListID(bn,api,examPaperId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean<AppExercisesListIDBean>>(context){

					@Override
					protected void onStart(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean<AppExercisesListIDBean> data) {

						if ("200".equals(data.getCode())) {
							getView().appKaoShiQuestionListIDSuccess(data.getData());
						} else {
							getView().appKaoShiQuestionListIDFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						if (isError) {
							getView().appKaoShiQuestionListIDFail();
						} else {
							getView().appKaoShiQuestionListIDEnd();
						}
					}
				});
	}

	@Override
	public void appKaoShiQuestionInfo(Context context, String bn, String api, String exercisesId) {

		// The service method called is apKaoShiQuestionInfo; the reply is an AppExercisesInfoBean,
		// the same type that StudentAnswerDetailsPresenter.appExercisesInfo loads.
		Api.getInstance()
				.service
				.apKaoShiQuestionInfo(bn,api,exercisesId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean<AppExercisesInfoBean>>(context){

					@Override
					protected void onStart(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean<AppExercisesInfoBean> data) {

						if ("200".equals(data.getCode())) {
							getView().appKaoShiQuestionInfoSuccess(data.getData());
						} else {
							getView().appKaoShiQuestionInfoFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						// As in the other three requests, an error flag ends in Fail rather than
						// End.
						if (isError) {
							getView().appKaoShiQuestionInfoFail();
						} else {
							getView().appKaoShiQuestionInfoEnd();
						}
					}
				});
	}
}
