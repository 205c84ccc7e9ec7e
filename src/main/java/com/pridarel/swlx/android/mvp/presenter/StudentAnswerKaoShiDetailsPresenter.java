/*
 * Submits an exam paper's answers in one request. The service call runs on the io scheduler with
 * its result observed on the Android main thread, and the Disposable is handed to the base
 * presenter through addDisposable. The view then hears Success, Fail or End.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentAnswerKaoShiDetailsContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * name：考试答题界面
 */
public class StudentAnswerKaoShiDetailsPresenter extends MvpBasePresenter<StudentAnswerKaoShiDetailsContract.View> implements StudentAnswerKaoShiDetailsContract.Presenter {
	/**
	 * Submits an exam paper's answers. nTop, examQuestionAnswers and isHaveSubjective go to the
	 * service unchanged, and the view learns only success or failure, never the server message.
	 */
	@Override
	public void saveExamPaperQuestionRecord(Context context, String bn, String api, int nTop, String examQuestionAnswers, int isHaveSubjective) {
		// The service method is appsaveExamPaperQuestionRecord; examQuestionAnswers is sent as one
		// String, so any encoding of several answers is up to the caller.
		Api.getInstance()
				.service
				.appsaveExamPaperQuestionRecord(bn,api,nTop,examQuestionAnswers,isHaveSubjective)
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
							getView().saveExamPaperQuestionRecordSuccess();
						} else {
							getView().saveExamPaperQuestionRecordFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						// Fail is reached both from a non-200 code and from an error flag here,
						// with nothing to tell the two apart.
						if (isError) {
							getView().saveExamPaperQuestionRecordFail();
						} else {
							getView().saveExamPaperQuestionRecordEnd();
						}
					}
				});
	}
}
