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

/**
 * Presenter for the student's exam paper list. Its one request reports to the view through the
 * appStudentExaminationPaper Success, Fail and End callbacks.
 */
public class StudentExaminationPaperPresenter extends MvpBasePresenter<StudentExaminationPaperContract.View> implements StudentExaminationPaperContract.Presenter{
    @Override
    public void addStudentExaminationPager(Context context, String token, String uid/*学生id*/, int page/*页数*/, int listNum/*当前多少条*/, int examTypeId/*考试类型*/) {
        // uid, page, listNum and examTypeId reach appStudentPager unchanged, with no range check
        // here.
        Api.getInstance().service.appStudentPager(token,uid,page,listNum,examTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentExaminationShowBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentExaminationShowBean> bean) {

                        // Only the string "200" is success; null or any other code goes to Fail.
                        if ("200".equals(bean.getCode())) {
                            getView().appStudentExaminationPaperSuccess(bean.getData());
                        } else {
                            getView().appStudentExaminationPaperFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Errors yield Fail, not End.
                        if (isError) {
                            getView().appStudentExaminationPaperFail();
                        } else {
                            getView().appStudentExaminationPaperEnd();
                        }

                    }
                });
    }
}
