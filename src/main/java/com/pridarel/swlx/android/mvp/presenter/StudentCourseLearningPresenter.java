/*
 * Backs a student course-learning screen with four separate requests: class lesson data by class
 * and customer id, a task record, an exercise list for a paper id, and one exercise's details.
 * Every method has the same shape: call a service method on Api.getInstance(), subscribe on the IO
 * scheduler, and observe on the Android main thread. A MyConsumer subclass then registers its
 * Disposable with the base presenter in onStart. A response code of exactly "200" delivers its
 * data to the view's matching Success method, while other codes and an onEnd with isError set call
 * Fail, and an onEnd without error calls End. The methods share nothing but the base class's
 * getView() and addDisposable(), and no order between them is required by this code.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentCourseLearningContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.mvp.model.StudentCourseLearningBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentCourseLearningPresenter extends MvpBasePresenter<StudentCourseLearningContract.View> implements StudentCourseLearningContract.Presenter {


    /**
     * The result here is one StudentCourseLearningBean rather than a list, and it is passed to
     * appGetClassLessonDataInfoByClassIdSuccess.
     */
    @Override
    public void appGetClassLessonDataInfoByClassId(Context context, String bn, String api, int classId, int customerId) {
        // Both ids are sent as ints exactly as given, so zero or a negative id reaches the service
        // as is.
        Api.getInstance().service.appGetClassLessonDataInfoByClassId(bn, api, classId, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentCourseLearningBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentCourseLearningBean> bean) {

                        // The literal-first equals keeps a null code from throwing. Any code other
                        // than the exact string "200", such as "201", is treated as a failure.
                        if ("200".equals(bean.getCode())) {
                            getView().appGetClassLessonDataInfoByClassIdSuccess(bean.getData());
                        } else {
                            getView().appGetClassLessonDataInfoByClassIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().appGetClassLessonDataInfoByClassIdFail();
                        } else {
                            getView().appGetClassLessonDataInfoByClassIdEnd();
                        }

                    }
                });


    }

    /**
     * Loads the tasks for one taskRecordId. The result is a single
     * ExercisesInfobynUidBean.TInfoBean, not a list.
     */
    @Override
    public void appGetTaskListByRecordId(Context context, String bn, String api, int taskRecordId) {
        Api.getInstance().service.appGetTaskListByRecordId(bn, api, taskRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<ExercisesInfobynUidBean.TInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<ExercisesInfobynUidBean.TInfoBean> bean) {

                        // For "200", bean.getData() is forwarded as is, so the Success handler
                        // receives whatever the body held, null included.
                        if ("200".equals(bean.getCode())) {
                            getView().appGetTaskListByRecordIdSuccess(bean.getData());
                        } else {
                            getView().appGetTaskListByRecordIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Only isError decides between Fail and End here, and End is reached only
                        // when it is false.
                        if (isError) {
                            getView().appGetTaskListByRecordIdFail();
                        } else {
                            getView().appGetTaskListByRecordIdEnd();
                        }

                    }
                });


    }

    /**
     * Fetches the exercise list for api and examPaperId, and the view gets the
     * AppExercisesListIDBean as returned.
     */
    @Override
    public void appExercisesListID(Context context, String bn, String api, String examPaperId) {
        // examPaperId is a String here, unlike the int ids of the first two requests, and it is
        // passed to appExercisesListID unchanged.
        Api.getInstance().service.appExercisesListID(bn, api, examPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesListIDBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesListIDBean> bean) {

                        if ("200".equals(bean.getCode())) {
                            getView().appExercisesListIDSuccess(bean.getData());
                        } else {
                            getView().appExercisesListIDFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().appExercisesListIDFail();
                        } else {
                            getView().appExercisesListIDEnd();
                        }

                    }
                });

    }

    @Override
    public void appExercisesInfo(Context context, String bn, String api, String exercisesId) {
        // The presenter method is appExercisesInfo, but the service method it calls is
        // appExercisesInfotwo, so changes to this request belong on that service method.
        Api.getInstance().service.appExercisesInfotwo(bn, api, exercisesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesInfoBean> bean) {

                        // A "200" code hands the AppExercisesInfoBean to appExercisesInfoSuccess.
                        // StudentExaminationNewPresenter's question-info request uses the same
                        // bean type.
                        if ("200".equals(bean.getCode())) {
                            getView().appExercisesInfoSuccess(bean.getData());
                        } else {
                            getView().appExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().appExercisesInfoFail();
                        } else {
                            getView().appExercisesInfoEnd();
                        }

                    }
                });

    }
}
