/*
 * Loads a student's course timetable with two separate requests: appAiClassScheduleTime fetches a
 * list of strings, and appAiSectionInfo fetches StudentAiCourseTableBean entries for one time
 * string. Each sends the service call on the io scheduler and runs its callbacks on the Android
 * main thread. Each hands its Disposable to the base presenter through addDisposable and reports
 * to the view as Success, Fail or End. The presenter keeps no state between calls, so nothing here
 * links the two requests and any order between them is left to the caller.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentClassAICourseTableContract;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseTableBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * name：学生端课程表界面
 */
public class StudentAllCoursesTablePresenter extends MvpBasePresenter<StudentClassAICourseTableContract.View> implements StudentClassAICourseTableContract.Presenter {

	@Override
	public void appAiClassScheduleTime(Context context, String bn, String api, int customerId) {

		// bn, api and customerId go to the service unchanged; nothing here checks them first.
		Api.getInstance()
				.service
				.appAiClassScheduleTime( bn,  api,  customerId)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean<List<String>>>(context){

					@Override
					protected void onStart(Disposable disposable) {

						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean<List<String>> data) {

						// Comparing from the literal side means a null code selects the Fail
						// branch instead of throwing; a code of "201" or "0" also goes to Fail.
						if ("200".equals(data.getCode())) {
							getView().appAiClassScheduleTimeSuccess(data.getData());
						} else {
							getView().appAiClassScheduleTimeFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						// Fail can thus be reached from two places, a non-200 code in onSuccess
						// and an error flag here, so the view's Fail handler should cope with
						// being called for either reason.
						if (isError) {
							getView().appAiClassScheduleTimeFail();
						} else {
							getView().appAiClassScheduleTimeEnd();
						}
					}
				});
	}

	/**
	 * As in appAiClassScheduleTime, customerId is an int after bn and api; here a String time
	 * follows it. Callers must keep this order.
	 */
	@Override
	public void appAiSectionInfo(Context context, String bn, String api, int customerId, String time) {

		Api.getInstance()
				.service
				.appAiSectionInfo( bn,  api,  customerId,  time)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new MyConsumer<ResponseBean<List<StudentAiCourseTableBean>>>(context){

					@Override
					protected void onStart(Disposable disposable) {

						addDisposable(disposable);
					}

					@Override
					protected void onSuccess(ResponseBean<List<StudentAiCourseTableBean>> data) {

						if ("200".equals(data.getCode())) {

							getView().appAiSectionInfoSuccess(data.getData());
						} else {
							getView().appAiSectionInfoFail();
						}
					}

					@Override
					protected void onEnd(boolean isError) {
						if (isError) {
							getView().appAiSectionInfoFail();
						} else {
							getView().appAiSectionInfoEnd();
						}
					}
				});
	}
}
