/*
 * Requests an examination paper for a course and reports it to the view. The one method passes bn,
 * api, courseId, courseType and resDataType to appStudentPager, runs the call on the IO scheduler
 * and observes it on the Android main thread. A "200" code sends the StudentExaminationShowBean to
 * the Success callback and other codes send Fail. onEnd sends Fail on error and End otherwise.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentExaminationPaperContract;
import com.pridarel.swlx.android.mvp.model.StudentExaminationShowBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentExaminationPaperPresenter extends MvpBasePresenter<StudentExaminationPaperContract.View> implements StudentExaminationPaperContract.Presenter{
    /**
     * The method is named addStudentExaminationPager, but the view callbacks it drives are named
     * appStudentExaminationPaper, so trace the response by those names.
     */
    @Override
    public void addStudentExaminationPager(Context context, String bn, String api/*当前接口名称*/, int courseId/*课程ID*/, int courseType/*课程类型 0 课后习题 1周测*/, int resDataType/*资源id 课后= resDataId 周测 = Id*/) {
        // api, courseId, courseType and resDataType reach appStudentPager unchanged, with no range
        // check here.
        Api.getInstance().service.appStudentPager(bn,api,courseId,courseType,resDataType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentExaminationShowBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentExaminationShowBean> bean) {

                        // Success needs the exact string "200", and a null code selects Fail
                        // because equals is called on the literal.
                        if ("200".equals(bean.getCode())) {
                            getView().appStudentExaminationPaperSuccess(bean.getData());
                        } else {
                            getView().appStudentExaminationPaperFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An errored end reports Fail, the same callback as a non-200 code, while
                        // a clean end reports End.
                        if (isError) {
                            getView().appStudentExaminationPaperFail();
                        } else {
                            getView().appStudentExaminationPaperEnd();
                        }

                    }
                });
    }
}
