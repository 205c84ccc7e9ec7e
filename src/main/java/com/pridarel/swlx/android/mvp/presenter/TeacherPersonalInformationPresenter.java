/*
 * Sends four profile-related requests to the server and reports each outcome to the contract's
 * View. Every method calls a method on the shared Api service, runs the request on the RxJava io
 * scheduler and delivers callbacks on the Android main thread. Each subscription's Disposable is
 * handed to the base presenter through addDisposable. A "200" code leads to a Success call, any
 * other code or an error end leads to a Fail call, and an end without error leads to an End call.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherPersonalInformationContract;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.util.Base64Util;
import com.pridarel.swlx.android.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeacherPersonalInformationPresenter extends MvpBasePresenter<TeacherPersonalInformationContract.View> implements TeacherPersonalInformationContract.Presenter {

    /**
     * Serializes params with the project Gson instance into one JSON string and sends it as the
     * request body. The reply is checked only for its code, and no data is passed on.
     */
    @Override

    public void personalInformationImprove(Context context, Map<String, String> params) {
        // JSON 格式的请求体
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json;charset=UTF-8"),
                GsonUtil.buildGson().toJson(params));

        // Subscribing on Schedulers.io() moves the network work off the caller's thread. Observing
        // on the main thread means every view call below runs on the UI thread.
        Api.getInstance().service.personalInformationImprove(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // The subscription is registered with the base presenter here. Without
                        // this line the presenter holds no handle to this request.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> bean) {
                        // The literal is on the left, so a null code takes the Fail branch instead
                        // of throwing. For example, a code of "500" or null calls
                        // personalInformationImproveFail.
                        if ("200".equals(bean.getCode())) {
                            getView().personalInformationImproveSuccess();
                        } else {
                            getView().personalInformationImproveFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Fail is reached from two places, a non-200 code in onSuccess and an
                        // error end here. The view's Fail handler has to cope with either source.
                        if (isError) {
                            getView().personalInformationImproveFail();
                        } else {
                            getView().personalInformationImproveEnd();
                        }
                    }
                });
    }

    /**
     * Gets a string for the image at path from Base64Util.encodeImage and puts it in a one-entry
     * map under FileBytes. The map is serialized to JSON and uploaded. On a "200" reply, the
     * String in the reply's data is passed to wlAppCosUploadSuccess.
     */
    @Override

    public void wlAppCosUpload(Context context, String path) {
        String bytesString = Base64Util.encodeImage(path);
        Map<String, String> map = new HashMap<>();
        // FileBytes is the only field in the body, so renaming this key changes the JSON the
        // service receives.
        map.put("FileBytes", bytesString);
        // 将 Map 转换为 JSON 格式的请求体
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                GsonUtil.buildGson().toJson(map));

        Api.getInstance().service.wlAppCosUpload(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> bean) {
                        if ("200".equals(bean.getCode())) {
                            getView().wlAppCosUploadSuccess(bean.getData());
                        } else {
                            getView().wlAppCosUploadFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().wlAppCosUploadFail();
                        } else {
                            getView().wlAppCosUploadEnd();
                        }
                    }
                });
    }

    /**
     * Posts params as JSON in the same way as personalInformationImprove. The subscriber uses the
     * raw ResponseBean type, so no typed data is read and the view only gets success, fail or end.
     */
    @Override

    public void accountWeChatBinding(Context context, Map<String, String> params) {
        // 将 Map 转换为 JSON 格式的请求体
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json;charset=UTF-8"),
                GsonUtil.buildGson().toJson(params));
        Api.getInstance().service.accountWeChatBinding(requestBody)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        if ("200".equals(bean.getCode())) {
                            getView().accountWeChatBindingSuccess();
                        } else {
                            getView().accountWeChatBindingFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().accountWeChatBindingFail();
                        } else {
                            getView().accountWeChatBindingEnd();
                        }
                    }
                });
    }

    /**
     * Passes cmd, nIndex, nType and sName straight to the service with no request body and no
     * checks. An empty sName or a zero index goes out as given.
     */
    @Override
    public void nameChange(Context context, String cmd, int nIndex, int nType, String sName) {
        Api.getInstance().service.nameChange(cmd, nIndex, nType, sName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean bean) {
                        if ("200".equals(bean.getCode())) {
                            getView().nameChangeSuccess();
                        } else {
                            getView().nameChangeFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().nameChangeFail();
                        } else {
                            getView().nameChangeEnd();
                        }
                    }
                });
    }

}
