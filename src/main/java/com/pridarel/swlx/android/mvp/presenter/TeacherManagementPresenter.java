package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherManagementContract;
import com.pridarel.swlx.android.mvp.model.WebTeacherInfoBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用途：教师管理
 */
public class TeacherManagementPresenter extends MvpBasePresenter<TeacherManagementContract.View> implements TeacherManagementContract.Presenter {


    /**
     * Loads one page (nPage) of teacher records for nOrg and nCampus, and hands the whole page
     * object to the view.
     */
    @Override
    public void webTeacherInfo(Context context, String cmd, int nOrg, int nCampus, int nPage) {

        // The arguments are forwarded in the order cmd, nOrg, nCampus, nPage. Keep that order
        // if the service signature changes, since nOrg, nCampus and nPage are all ints and a
        // swap would still compile.
        Api.getInstance().service.webTeacherinfo(cmd, nOrg, nCampus, nPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<WebTeacherInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<WebTeacherInfoBean> teacherGiveAnswerBean) {
                        String code = teacherGiveAnswerBean.getCode();
                        if ("200".equals(code)) {
                            getView().webTeacherInfoSuccess(teacherGiveAnswerBean.getData());
                        }else {
                            getView().webTeacherInfoFail();
                        }
                    }


                    @Override
                    protected void onEnd(boolean isError) {
                        // An error and a non-200 code both end in webTeacherInfoFail.
                        // webTeacherInfoEnd is called only when no error is reported.
                        if (isError){
                            getView().webTeacherInfoFail();
                        }else {
                            getView().webTeacherInfoEnd();
                        }
                    }
                });
    }
}
