/*
 * Submits a student's personal information as a JSON body, and offers the same appLogin password
 * login that StudentLoginPresenter uses. personalInformationImprove serialises whatever map the
 * caller builds, so the caller chooses the field names and values. Both calls run on the io
 * scheduler, report on the main thread, register their Disposable with the base presenter, and
 * accept only a reply code of "200" as success.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentPerfectInformationContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StudentPerfectInformationPresenter extends MvpBasePresenter<StudentPerfectInformationContract.View> implements StudentPerfectInformationContract.Presenter {
    /**
     * GsonUtil serialises the whole map and nothing is validated here. An empty map is still sent,
     * as an empty JSON object.
     */
    @Override
    public void personalInformationImprove(Context context, Map<String, String> requestMap) {
        // FormBody.create is RequestBody's static create reached through the subclass. The body is
        // therefore the JSON text itself with a JSON media type, not form-encoded fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json;charset=UTF-8"),GsonUtil.buildGson().toJson(requestMap));
        Api.getInstance().service.personalInformationImprove(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> data) {
                        // The reply's String payload is ignored; success depends on the code
                        // alone.
                        if("200".equals(data.getCode())){
                            getView().personalInformationImproveSuccess();
                        }else {
                            getView().personalInformationImproveFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError){
                            getView().personalInformationImproveFail();
                        }else {
                            getView().personalInformationImproveEnd();
                        }
                    }
                });
    }

    /**
     * Uses the same request and callback rules as the login in StudentLoginPresenter. The server
     * message goes to the view on a non-200 reply, and an empty string on an errored end.
     */
    @Override
    public void appStudentLogin(Context context, String bn, String mobile, String password, int nType, int nRole, String sOrg, String api) {
        Api.getInstance().service.appLogin(bn, mobile, password, nType, nRole, sOrg, api)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppLoginBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppLoginBean> data) {
                        if("200".equals(data.getCode())){
                            getView().appStudentLoginSuccess(data.getData());
                        }else {
                            getView().appStudentLoginFail(data.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if(isError){
                            getView().appStudentLoginFail("");
                        }else {
                            getView().appStudentLoginEnd();
                        }
                    }
                });
    }
}
