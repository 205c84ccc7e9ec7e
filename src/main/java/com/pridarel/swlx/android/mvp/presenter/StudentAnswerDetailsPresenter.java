/*
 * Backs an answering screen: it records an answer, saves or deletes a question error record, and
 * loads one question's details. Each method makes one service call on the io scheduler, observes
 * it on the Android main thread, and hands its Disposable to the base presenter through
 * addDisposable. Success depends only on the response code being the string "200". The answer log
 * and the error-record save share the same view callbacks, while the delete and the detail load
 * have their own. Calls are independent; the presenter holds no state of its own.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentAnswerDetailsContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * name：答题界面
 */
public class StudentAnswerDetailsPresenter extends MvpBasePresenter<StudentAnswerDetailsContract.View> implements StudentAnswerDetailsContract.Presenter {
	/**
	 * sExId is a String and bRight an int; all arguments go to logExercisesaddTwo in this
	 * order.
	 */
	@Override
	public void logExercisesadd(Context context, String bn, String api, int nTop, String sExId, String sAnswer, int bRight, int bEnd) {
		// The view's method is logExercisesadd but the service method is logExercisesaddTwo; the
		// seven values are forwarded without checks.
		Api.getInstance()
				.service
				.logExercisesaddTwo(bn,api,nTop,sExId,sAnswer,bRight,bEnd)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean>(context){


					@Override
					protected void onStart(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean data) {

						if ("200".equals(data.getCode())) {
							getView().logExercisesaddSuccess();
						} else {
							// On a non-200 code the server's message text reaches the view, so the
							// view can show why the request was refused.
							getView().logExercisesaddFail(data.getMessage());
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						if (isError) {
							// An error flag passes an empty string instead of a message, so the
							// view's Fail handler must accept "" as well as server text.
							getView().logExercisesaddFail("");
						} else {
							getView().logExercisesaddEnd();
						}
					}
				});
	}

	@Override
	public void appSaveQuestionErrorRecord(Context context, String bn, String api,int customerId, int practiceId, String sExId, String sAnswer, int bRight) {
		// The reply goes to the logExercisesadd callbacks, so a view that has both this save and
		// an answer log in flight cannot tell from the callback which one finished.
		Api.getInstance()
				.service
				.appSaveQuestionErrorRecord(bn,api,customerId,practiceId,sExId,sAnswer,bRight)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean>(context){


					@Override
					protected void onStart(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean data) {

						if ("200".equals(data.getCode())) {
							getView().logExercisesaddSuccess();
						} else {
							getView().logExercisesaddFail(data.getMessage());
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						if (isError) {
							getView().logExercisesaddFail("");
						} else {
							getView().logExercisesaddEnd();
						}
					}
				});
	}

	/**
	 * Deletes the error record selected by nIndex and nStatus. Unlike the save above, it has
	 * its own view callbacks.
	 */
	@Override
	public void appDeleteQuestionErrorRecord(Context context, String bn, String api, int nIndex, int nStatus) {
		// nIndex and nStatus are sent as ints with bn and api; the reply body is not read, only
		// its code.
		Api.getInstance()
				.service
				.appDeleteQuestionErrorRecord(bn,api,nIndex,nStatus)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean>(context){


					@Override
					protected void onStart(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean data) {

						// Only the code matters here, and no message is passed to the view on
						// failure, unlike the logExercisesadd path.
						if ("200".equals(data.getCode())) {
							getView().appDeleteQuestionErrorRecordSuccess();
						} else {
							getView().appDeleteQuestionErrorRecordFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						if (isError) {
							getView().appDeleteQuestionErrorRecordFail();
						} else {
							getView().appDeleteQuestionErrorRecordEnd();
						}
					}
				});
	}

	/**
	 * Loads one question's details (cmd, ExercisesId) for a question the list has not loaded yet.
	 */
	@Override
	public void appExercisesInfo(Context context, String cmd, String exercisesId) {
		// This request sends only cmd and exercisesId, with no bn or api, through the service
		// method appExercisesInfoNew.
		Api.getInstance()
				.service
				.appExercisesInfoNew(cmd, exercisesId)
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
							getView().appExercisesInfoSuccess(data.getData());
						} else {
							getView().appExercisesInfoFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						// As elsewhere, Fail may come either from a non-200 code above or from
						// this error flag.
						if (isError) {
							getView().appExercisesInfoFail();
						} else {
							getView().appExercisesInfoEnd();
						}
					}
				});
	}

}
