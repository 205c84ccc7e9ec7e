/*
 * Loads a student's class list as AppClassBean items in a single request, run on the io scheduler
 * and delivered on the Android main thread. Its Disposable goes to the base presenter through
 * addDisposable. The view receives Success with the list, Fail with a message, or End.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentClassContract;
import com.pridarel.swlx.android.mvp.model.AppClassBean;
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
public class StudentClassPresenter extends MvpBasePresenter<StudentClassContract.View> implements StudentClassContract.Presenter {
	/**
	 * Calls the service method appClass. customerId is a String and is passed unchanged along with
	 * bn and api.
	 */
	@Override
	public void appClassContract(Context context, String bn, String api, String customerId) {
		Api.getInstance().service
				.appClass(bn,api,customerId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean<List<AppClassBean>>>(context){

					@Override
					protected void onStart(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean<List<AppClassBean>> data) {

						if ("200".equals(data.getCode())) {
							getView().appClassSuccess(data.getData());
						} else {
							// A non-200 reply passes the server's message to the view, so the
							// screen can show the reason.
							getView().appClassFail(data.getMessage());
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						if (isError) {
							// An error flag sends an empty message, so the view's Fail handler
							// must accept "" as well as server text.
							getView().appClassFail("");
						} else {
							getView().appClassEnd();
						}
					}
				});
	}
}
