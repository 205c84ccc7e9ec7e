/*
 * Issues four separate requests through the shared Api service and routes each reply to its own
 * group of view callbacks. Every method has the same shape: run on Schedulers.io(), observe on the
 * Android main thread, register the Disposable with the base presenter, and accept only a reply
 * code of "200" as success. The methods keep no state of their own, so the view decides when and
 * in what order they run.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLoginInformationContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewInformationWxBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StudentLoginInformationPresenter extends MvpBasePresenter<StudentLoginInformationContract.View> implements StudentLoginInformationContract.Presenter {
    /**
     * Returns at once; the result arrives later on the main thread through this request's success,
     * fail or end callback on the view. A 200 reply hands the String payload over unchanged.
     */
    @Override
    public void appUniversalLoginMobileCodePerfectionInfo(Context context, String bn, String
            api, String secretToken, int areaId, int mechanismId, String realName, int gradeId, int sex, int type) {
        // Arguments reach the service by position. areaId, mechanismId, gradeId, sex and type are
        // all ints, so a swap would still compile.
        Api.getInstance().service.appUniversalLoginMobileCodePerfectionInfo(bn, api, secretToken, areaId, mechanismId, realName, gradeId, sex, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<String>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<String> data) {

                // Comparing with "200".equals means a null code fails instead of throwing. Any
                // other code, such as "500", calls the fail callback with no detail.
                if ("200".equals(data.getCode())) {
                    getView().appUniversalLoginMobileCodePerfectionInfoSuccess(data.getData());
                } else {
                    getView().appUniversalLoginMobileCodePerfectionInfoFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                // An error gives the view the same argument-free fail callback as a non-200 reply,
                // so the two cases look alike to it.
                if (isError) {
                    getView().appUniversalLoginMobileCodePerfectionInfoFail();
                } else {
                    getView().appUniversalLoginMobileCodePerfectionInfoEnd();
                }
            }
        });
    }

    /**
     * Fetches an AppLoginBean for customerId. Unlike the other methods here, its fail callback
     * takes a String: the server message on a non-200 reply, or an empty string when isError is
     * true.
     */
    @Override
    public void appLoginNewEdition(Context context, String bn, String api, int customerId) {
        Api.getInstance().service.appLoginNewEdition(bn, api, customerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<AppLoginBean>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<AppLoginBean> data) {

                if ("200".equals(data.getCode())) {
                    getView().appLoginNewEditionSuccess(data.getData());
                } else {
                    // Example: a reply with code "401" forwards its own message text, which the
                    // view can show to the user.
                    getView().appLoginNewEditionFail(data.getMessage());
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if (isError) {
                    // The empty string stands for the error path, so a view that shows the message
                    // gets no text in this case.
                    getView().appLoginNewEditionFail("");
                } else {
                    getView().appLoginNewEditionEnd();
                }
            }
        });
    }

    /**
     * Same flow as appUniversalLoginMobileCodePerfectionInfo, but the request is keyed by
     * customerId instead of secretToken, areaId and mechanismId, and it sends no type.
     */
    @Override
    public void appCustomizationLoginMobileCodePerfectionInfo(Context context, String bn, String api, int customerId, String realName, int gradeId, int sex) {
        Api.getInstance().service.appCustomizationLoginMobileCodePerfectionInfo(bn, api, customerId, realName, gradeId, sex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<String>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<String> data) {

                if ("200".equals(data.getCode())) {
                    getView().appCustomizationLoginMobileCodePerfectionInfoSuccess(data.getData());
                } else {
                    getView().appCustomizationLoginMobileCodePerfectionInfoFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if (isError) {
                    getView().appCustomizationLoginMobileCodePerfectionInfoFail();
                } else {
                    getView().appCustomizationLoginMobileCodePerfectionInfoEnd();
                }
            }
        });
    }

    /**
     * Sends secretToken with customerId; a 200 reply delivers a StudentLoginNewInformationWxBean,
     * while a non-200 reply or an error both end in appBindWeChatFail.
     */
    @Override
    public void appBindWeChat(Context context, String bn, String api, String secretToken, int customerId) {
        Api.getInstance().service.appBindWeChat(bn, api, secretToken, customerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyConsumer<ResponseBean<StudentLoginNewInformationWxBean>>(context) {
            @Override
            protected void onStart(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(ResponseBean<StudentLoginNewInformationWxBean> data) {

                if ("200".equals(data.getCode())) {
                    getView().appBindWeChatSuccess(data.getData());
                } else {
                    getView().appBindWeChatFail();
                }
            }

            @Override
            protected void onEnd(boolean isError) {
                if (isError) {
                    getView().appBindWeChatFail();
                } else {
                    getView().appBindWeChatEnd();
                }
            }
        });
    }
}
