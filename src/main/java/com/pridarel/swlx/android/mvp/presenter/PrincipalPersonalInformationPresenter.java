/*
 * Sends three requests for the personal-information screen and reports each result to the view.
 * Two of them, the WeChat binding and the profile update, serialize a map from the caller to JSON.
 * The third is an image upload whose body carries the Base64 text of one image. Every method
 * builds the request, runs it on the RxJava IO scheduler, observes it on the Android main thread
 * and handles the reply in a MyConsumer subclass. Each subscription's Disposable goes to
 * addDisposable in MvpBasePresenter, so this presenter holds all its open requests. The response
 * code and the error flag decide whether the view gets a Success, Fail or End callback.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.PrincipalPersonalInformationContract;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrincipalPersonalInformationPresenter extends MvpBasePresenter<PrincipalPersonalInformationContract.View> implements PrincipalPersonalInformationContract.Presenter {

    @Override
    public void accountWeChatBinding(Context context, Map<String, String> map) {
        // The whole map becomes the JSON body, so its keys and values are sent exactly as the
        // caller put them.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), GsonUtil.buildGson().toJson(map));
        Api.getInstance().service.accountWeChatBinding(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // Registers the subscription with the base presenter, so it is kept with
                        // the presenter's other disposables instead of being dropped.
                        PrincipalPersonalInformationPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean responseBean) {
                        // The literal is on the left, so a null code takes the Fail branch instead
                        // of throwing. Any code other than the exact string "200", such as "500"
                        // or "0200", also counts as failure.
                        if ("200".equals(responseBean.getCode())) {
                            getView().accountWeChatBindingSuccess();
                        } else {
                            getView().accountWeChatBindingFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        // The flag passed by MyConsumer picks the callback: true reports failure,
                        // and false reports the end of the request through
                        // accountWeChatBindingEnd.
                        if (error) {
                            getView().accountWeChatBindingFail();
                        } else {
                            getView().accountWeChatBindingEnd();
                        }
                    }
                });
    }

    @Override
    public void personalInformationImprove(Context context, Map<String, String> map) {
        // Builds the JSON body the same way as the binding request. The response is typed
        // ResponseBean<String>, but its data is never passed to the view.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), GsonUtil.buildGson().toJson(map));
        Api.getInstance().service.personalInformationImprove(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        PrincipalPersonalInformationPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> responseBean) {
                        if ("200".equals(responseBean.getCode())) {
                            getView().personalInformationImproveSuccess();
                        } else {
                            getView().personalInformationImproveFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        if (error) {
                            getView().personalInformationImproveFail();
                        } else {
                            getView().personalInformationImproveEnd();
                        }
                    }
                });
    }

    @Override
    public void wlAppCosUpload(Context context, String imageUrl) {
        // Base64Util turns the image named by imageUrl into text before any request is built, so
        // this step runs on the calling thread rather than on the IO scheduler.
        String encode = Base64Util.encodeImage(imageUrl);
        Map<String, String> map = new HashMap<>();
        // The body is a JSON object with one entry, whose only key is FileBytes, for example
        // {"FileBytes":"<Base64 text>"}.
        map.put("FileBytes",encode);
        // The body is declared as form-urlencoded, but its content is still the Gson text of the
        // map.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), GsonUtil.buildGson().toJson(map));
        Api.getInstance().service.wlAppCosUpload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable disposable) {
                        PrincipalPersonalInformationPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> responseBean) {
                        if ("200".equals(responseBean.getCode())) {
                            // This is the only one of the three methods that passes response data
                            // on success: the String from responseBean.getData() goes to the view.
                            getView().wlAppCosUploadSuccess(responseBean.getData());
                        } else {
                            getView().wlAppCosUploadFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean error) {
                        if (error) {
                            getView().wlAppCosUploadFail();
                        } else {
                            getView().wlAppCosUploadEnd();
                        }
                    }
                });
    }
}
