package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentAllCoursesContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassAllBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * name：学生端课程列表界面
 */
public class StudentAllCoursesPresenter extends MvpBasePresenter<StudentAllCoursesContract.View> implements StudentAllCoursesContract.Presenter {

	@Override
	public void appAIClassAll(Context context, String api, int customerId) {
		// The request runs on the io scheduler and its callbacks on the Android main thread, so
		// the view methods below may update widgets. The fixed string "resDataApi" is sent first,
		// ahead of api and customerId.
		Api.getInstance()
				.service
				.appAIClassAllNew("resDataApi",api, customerId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean<AppAIClassAllBean>>(context){

					@Override
					protected void onStart(Disposable disposable) {

						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean<AppAIClassAllBean> data) {

						// Only the exact string "200" counts as success. "200".equals keeps a null
						// code from throwing and sends it to Fail.
						if ("200".equals(data.getCode())) {
							getView().appAIClassAllSuccess(data.getData());
						} else {
							getView().appAIClassAllFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						if (isError) {
							getView().appAIClassAllFail();
						} else {
							getView().appAIClassAllEnd();
						}
					}
				});
	}
}
