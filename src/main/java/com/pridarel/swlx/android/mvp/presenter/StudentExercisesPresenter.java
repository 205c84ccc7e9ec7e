/*
 * Loads class, exam-list, exercise, exam-question and cloud-classroom data for a student view,
 * with one network request per method. Each method calls the service held by the Api singleton. It
 * subscribes on RxJava's IO scheduler and observes on the Android main thread, so the request runs
 * off the UI thread while every getView() callback runs on it. Each request ends in one of three
 * view callbacks: Success with the payload when the response code is the string "200", Fail when
 * it is not or when the stream ends in error, and End when it ends without error. Every Disposable
 * goes to the inherited addDisposable. No other state is shared, so the methods can be called in
 * any order.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentExercisesContract;
import com.pridarel.swlx.android.mvp.model.AppClassBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.CloudClassroomBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfobynUidBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * <br>类描述：练习<br>
 */
public class StudentExercisesPresenter extends MvpBasePresenter<StudentExercisesContract.View> implements StudentExercisesContract.Presenter {
    /**
     * Requests exercise info for one class and customer. bn, api, sOrg, classId and customerId are
     * all strings and go to the service in the order received.
     */
    @Override
    public void exercisesInfobynUid(Context context, String bn, String api, String sOrg, String classId, String customerId) {
        // subscribeOn decides where the request runs, and observeOn moves the consumer callbacks
        // onto the main thread. Dropping observeOn would run the view calls on an IO thread.
        Api.getInstance().service.exercisesInfobynUid(bn, api, sOrg, classId, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<ExercisesInfobynUidBean>>(context) {
                    // The Disposable is handed to the base presenter, which then holds it
                    // alongside those of every other request made here.
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<ExercisesInfobynUidBean> response) {
                        // The constant comes first in equals, so a null code counts as failure
                        // instead of throwing. "200" goes to Success; any other code, for example
                        // "500" or "0", goes to Fail.
                        if ("200".equals(response.getCode())) {
                            getView().exercisesInfobynUidSuccess(response.getData());
                        } else {
                            getView().exercisesInfobynUidFail();
                        }
                    }

                    // isError chooses between the two final callbacks. A failed stream also
                    // reports Fail, so the view's Fail handler can be reached both from a non-200
                    // response and from an error.
                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().exercisesInfobynUidFail();
                        }else {
                            // If onEnd runs with isError false after a non-200 response, the view
                            // receives Fail followed by End, so End must not assume that data
                            // arrived.
                            getView().exercisesInfobynUidEnd();
                        }
                    }
                });
    }

    /**
     * Fetches the question id list for one exam paper. examPaperId stays a String. The result type
     * AppExercisesListIDBean is the same one appKaoShiQuestionListID uses.
     */
    @Override
    public void appExercisesListID(Context context, String bn, String api, String examPaperId) {
        Api.getInstance().service.appExercisesListID(bn, api, examPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesListIDBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesListIDBean> response) {
                        if ("200".equals(response.getCode())) {
                            // The data is handed over as received, with no null check on
                            // response.getData().
                            getView().appExercisesListIDSuccess(response.getData());
                        } else {
                            getView().appExercisesListIDFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().appExercisesListIDFail();
                        }else {
                            getView().appExercisesListIDEnd();
                        }
                    }
                });
    }

    /**
     * Fetches the detail of one exercise by id through the service method appExercisesInfotwo.
     * appKaoShiQuestionInfo below has the same argument shape and result type.
     */
    @Override
    public void appExercisesInfo(Context context, String bn, String api, String exercisesId) {
        Api.getInstance().service.appExercisesInfotwo(bn, api, exercisesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesInfoBean> response) {
                        if ("200".equals(response.getCode())) {
                            // A "200" response with null data still reaches
                            // appExercisesInfoSuccess.
                            getView().appExercisesInfoSuccess(response.getData());
                        } else {
                            getView().appExercisesInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().appExercisesInfoFail();
                        }else {
                            getView().appExercisesInfoEnd();
                        }
                    }
                });
    }

    /**
     * 获取班级列表
     *
     * @param context
     * @param bn
     * @param api
     */
    @Override
    public void appClassContract(Context context, String bn, String api,String customerId) {
        // customerId is the only filter sent besides bn and api. The List of AppClassBean reaches
        // the view without a size check, so an empty list still goes to appClassSuccess.
        Api.getInstance().service.appClass(bn, api,customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<AppClassBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<AppClassBean>> response) {
                        if ("200".equals(response.getCode())) {
                            getView().appClassSuccess(response.getData());
                        } else {
                            // Unlike the exercise requests, this failure path hands the server's
                            // message to the view, so it can show why the list was refused.
                            getView().appClassFail(response.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // A stream error carries no response message, so the view gets an
                            // empty string. A view that shows this text must allow for it being
                            // blank.
                            getView().appClassFail("");
                        }else {
                            getView().appClassEnd();
                        }
                    }
                });
    }

    /**
     * 获取班级分页考试列表
     *
     * @param context
     * @param bn
     * @param api
     */
    @Override
    public void appTheTestList(Context context, String bn, String api, int classId, int customerId) {
        // classId and customerId go to the service unchanged and in that order. No bounds are
        // checked here.
        Api.getInstance().service.appTestList(bn, api,classId,customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<TheTestListBean>>(context) {
                    // This subscription joins the same set of disposables as the other requests.
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<TheTestListBean> response) {
                        if ("200".equals(response.getCode())) {
                            getView().appTheTestListSuccess(response.getData());
                        } else {
                            // The same message rule as the class list applies: a non-200 code
                            // gives response.getMessage(), while an error in onEnd gives "".
                            getView().appTheTestListFail(response.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().appTheTestListFail("");
                        }else {
                            getView().appTheTestListEnd();
                        }
                    }
                });
    }

    /**
     * 根据考试id获取此次考试名下所有题目列表
     *
     * @param context
     * @param bn
     * @param api
     * @param examPaperId
     */
    @Override
    public void appKaoShiQuestionListID(Context context, String bn, String api, String examPaperId) {
        // Fetches every question id under one exam. It returns the same bean type as the exercise
        // id list, so a view can handle both with one model.
        Api.getInstance().service.appKaoShiQuestionListID(bn, api, examPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesListIDBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesListIDBean> response) {
                        // A null code fails this check and goes to appKaoShiQuestionListIDFail.
                        if ("200".equals(response.getCode())) {
                            getView().appKaoShiQuestionListIDSuccess(response.getData());
                        } else {
                            getView().appKaoShiQuestionListIDFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().appKaoShiQuestionListIDFail();
                        }else {
                            getView().appKaoShiQuestionListIDEnd();
                        }
                    }
                });
    }

    /**
     * 根据考试题id获取考试题目详情
     *
     * @param context
     * @param bn
     * @param api
     * @param exercisesId
     */
    @Override
    public void appKaoShiQuestionInfo(Context context, String bn, String api, String exercisesId) {
        // The service method here is apKaoShiQuestionInfo, spelled as it stands. The result type,
        // AppExercisesInfoBean, matches appExercisesInfo.
        Api.getInstance().service.apKaoShiQuestionInfo(bn, api,exercisesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesInfoBean> response) {
                        if ("200".equals(response.getCode())) {
                            getView().appKaoShiQuestionInfoSuccess(response.getData());
                        } else {
                            getView().appKaoShiQuestionInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().appKaoShiQuestionInfoFail();
                        }else {
                            getView().appKaoShiQuestionInfoEnd();
                        }
                    }
                });
    }

    /**
     * 获取所有云课堂列表人
     *
     * @param context
     * @param bn
     * @param api
     * @param customerId
     * @param classId
     */
    @Override
    public void appCloudClassroom(Context context, String bn, String api, int customerId, int classId) {
        // customerId and classId are ints sent in that order, the reverse of appTheTestList's
        // classId then customerId. Both are int, so a swapped call would still compile.
        Api.getInstance().service.appCloudClassroom(bn, api,customerId,classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<CloudClassroomBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<CloudClassroomBean>> response) {
                        if ("200".equals(response.getCode())) {
                            // The List of CloudClassroomBean is passed on without a null or size
                            // check.
                            getView().appCloudClassroomSuccess(response.getData());
                        } else {
                            getView().appCloudClassroomFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // A stream error and a non-200 code both end in appCloudClassroomFail,
                            // so the view cannot tell them apart.
                            getView().appCloudClassroomFail();
                        }else {
                            getView().appCloudClassroomEnd();
                        }
                    }
                });
    }
}
