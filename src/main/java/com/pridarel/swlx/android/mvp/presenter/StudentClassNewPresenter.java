/*
 * Loads one student's class list in a single request. The call runs on the io scheduler and is
 * observed on the Android main thread. Its Disposable goes to the base presenter through
 * addDisposable, and the result goes to the view as Success with a list of AppClassNewBean, or
 * Fail, and then End when no error is flagged.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentClassNewContract;
import com.pridarel.swlx.android.mvp.model.AppClassNewBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * name：我的课程界面
 */
public class StudentClassNewPresenter extends MvpBasePresenter<StudentClassNewContract.View> implements StudentClassNewContract.Presenter {
	/**
	 * Lists one student's classes for customerId and genre. The list reaches the view on the
	 * main thread.
	 */
	@Override
	public void appNewGetClassListForStudent(Context context, String bn, String api, int customerId, int genre) {
		Api.getInstance().service
				.appNewGetClassListForStudent(bn, api, customerId, genre)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean<List<AppClassNewBean>>>(context){
					@Override
					protected void onStart(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean<List<AppClassNewBean>> data) {

						// A null or non-"200" code selects Fail; the list from getData is passed
						// on without a null or empty check.
						if ("200".equals(data.getCode())) {
							getView().appNewGetClassListForStudentSuccess(data.getData());
						} else {
							getView().appNewGetClassListForStudentFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						// Success or Fail comes from onSuccess; this branch adds a Fail for a
						// flagged error or an End otherwise.
						if (isError) {
							getView().appNewGetClassListForStudentFail();
						} else {
							getView().appNewGetClassListForStudentEnd();
						}
					}
				});
	}
}
