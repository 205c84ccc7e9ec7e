/*
 * Backs a student examination screen with four separate requests: exam types and data for a class,
 * one exam list by paper record id, a question-id list for an exam paper, and one question's
 * details. Each request runs on the RxJava IO scheduler and reports on the Android main thread
 * through a MyConsumer subclass, which registers its Disposable with the base presenter. A "200"
 * code passes the response data to that request's Success method. Other codes, and an onEnd with
 * isError set, call Fail, while an onEnd without error calls End. The last two requests use
 * AppExercisesListIDBean and AppExercisesInfoBean, the same types StudentCourseLearningPresenter
 * uses for its exercise list and exercise info.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentExaminationNewContract;
import com.pridarel.swlx.android.mvp.model.AppExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppExercisesListIDBean;
import com.pridarel.swlx.android.mvp.model.StudentExaminationNewBean;
import com.pridarel.swlx.android.mvp.model.TheTestListBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds no fields, so each request method is independent. Calling one again adds another
 * subscription through addDisposable.
 */
public class StudentExaminationNewPresenter extends MvpBasePresenter<StudentExaminationNewContract.View> implements StudentExaminationNewContract.Presenter {


    /**
     * Loads exam types and their data for a class. classId and customerId are passed to the service
     * unchanged.
     */
    @Override
    public void appExamTypeAndDataByClassId(Context context, String bn, String api, int classId, int customerId) {
        //班级id
        Api.getInstance().service.appExamTypeAndDataByClassId(bn, api, classId, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentExaminationNewBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentExaminationNewBean>> bean) {

                        // A non-200 code such as "404", or a null code, goes to
                        // appExamTypeAndDataByClassIdFail, and the list is not passed on.
                        if ("200".equals(bean.getCode())) {
                            getView().appExamTypeAndDataByClassIdSuccess(bean.getData());
                        } else {
                            getView().appExamTypeAndDataByClassIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // isError alone picks between Fail and End, and End is the one callback
                        // that reports a request finishing without error.
                        if (isError) {
                            getView().appExamTypeAndDataByClassIdFail();
                        } else {
                            getView().appExamTypeAndDataByClassIdEnd();
                        }

                    }
                });


    }

    /**
     * Returns a single TheTestListBean.TInfoBean for examPaperRecordId, not a list, unlike
     * appExamTypeAndDataByClassId.
     */
    @Override
    public void appGetExamListByExamPaperRecordId(Context context, String bn, String api, int examPaperRecordId) {
        //考试集id
        Api.getInstance().service.appGetExamListByExamPaperRecordId(bn, api, examPaperRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<TheTestListBean.TInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<TheTestListBean.TInfoBean> bean) {

                        // For example a "500" code calls appGetExamListByExamPaperRecordIdFail,
                        // and the data in the body is dropped.
                        if ("200".equals(bean.getCode())) {
                            getView().appGetExamListByExamPaperRecordIdSuccess(bean.getData());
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
     * Fetches the question ids of an exam paper. The result type AppExercisesListIDBean matches
     * StudentCourseLearningPresenter.appExercisesListID, but the service call here is
     * appKaoShiQuestionListID.
     */
    @Override
    public void appKaoShiQuestionListID(Context context, String bn, String api, String examPaperId) {
        Api.getInstance().service.appKaoShiQuestionListID(bn, api, examPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesListIDBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesListIDBean> bean) {

                        // Only the string "200" counts as success, and the literal-first equals
                        // keeps a null code on the Fail path.
                        if ("200".equals(bean.getCode())) {
                            getView().appKaoShiQuestionListIDSuccess(bean.getData());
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

    /**
     * Loads one question's details by exercisesId as an AppExercisesInfoBean. The service method
     * it calls is apKaoShiQuestionInfo, whose spelling differs from this method's name.
     */
    @Override
    public void appKaoShiQuestionInfo(Context context, String bn, String api, String exercisesId) {
        Api.getInstance().service.apKaoShiQuestionInfo(bn, api, exercisesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppExercisesInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppExercisesInfoBean> bean) {

                        if ("200".equals(bean.getCode())) {
                            // The bean goes to appKaoShiQuestionInfoSuccess unchanged, and none of
                            // its fields are checked here.
                            getView().appKaoShiQuestionInfoSuccess(bean.getData());
                        } else {
                            getView().appKaoShiQuestionInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // A true isError reports Fail, the same callback a non-200 code reaches in
                        // onSuccess.
                        if (isError) {
                            getView().appKaoShiQuestionInfoFail();
                        } else {
                            getView().appKaoShiQuestionInfoEnd();
                        }

                    }
                });
    }
}
