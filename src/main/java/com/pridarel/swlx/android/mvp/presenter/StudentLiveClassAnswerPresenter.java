/*
 * Serves a live-class answer view: it logs an AI exercise attempt, uploads a recorded voice answer
 * and fetches its score. The upload and score methods match those in StudentHBDetailsPresenter,
 * including the upload posted 1000 ms later and sent through ApiVoice; the log and score calls go
 * through Api. Every request subscribes on IO, observes on the main thread and hands its
 * Disposable to the base presenter. Only logAiExercisesAdd passes a server message to the view
 * when it fails.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentLiveClassAnswerContract;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.ApiVoice;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.util.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StudentLiveClassAnswerPresenter extends MvpBasePresenter<StudentLiveClassAnswerContract.View> implements StudentLiveClassAnswerContract.Presenter {

    /**
     * Logs one exercise run with nAIIndex, nSecond and bRight, which are passed through
     * unchanged.
     */
    @Override
    public void logAiExercisesAdd(Context context, String cmd, String nUid, String sExId,int nAIIndex, int nSecond,int bRight) {
        // When UrlConfig.versionPublic is true, the org comes from the selected student, otherwise
        // from the fixed UrlConfig.sOrg. It is read on every call, so a new selection applies to
        // the next log.
        String org = UrlConfig.versionPublic ? SpUtil.getSelectStudentOrg() : UrlConfig.sOrg;

        // org is inserted between nUid and sExId, so the service argument order differs from this
        // method's own parameter order.
        Api.getInstance().service.logAiExercisesAdd(cmd,nUid,org,sExId,nAIIndex,nSecond,bRight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean value) {
                        if ("200".equals(value.getCode())) {
                            getView().logAiExercisesAddSuccess();
                        } else {
                            // A non-200 reply forwards the server's message unchanged to the view.
                            getView().logAiExercisesAddFail(value.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            // The error path has no reply to read a message from, so an empty
                            // string is sent in its place.
                            getView().logAiExercisesAddFail("");
                        } else {
                            getView().logAiExercisesAddEnd();
                        }
                    }
                });


    }
    /**
     * Builds the voiceFile part at once and starts the ApiVoice upload 1000 ms later on the main
     * looper. The file is read only when the body is written, so it must still exist after the
     * delay.
     */
    @Override
    public void soePostdate(final Context context, final String sReftext, final String filePath) {
        // A null filePath throws NullPointerException here, before the Runnable is posted.
        File myFile = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), myFile);
        final MultipartBody.Part body = MultipartBody.Part.createFormData("voiceFile", myFile.getName(), requestFile);
        // The Handler is a local, so nothing in this class can remove the Runnable once it is
        // posted.
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ApiVoice.getInstance().service.appVoiceSupport("resDataApi","app_voiceSupport",sReftext,body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyConsumer<ResponseBean<SoePostdateBean>>(context) {
                            @Override
                            protected void onStart(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            protected void onSuccess(ResponseBean<SoePostdateBean> value) {
                                // Only the exact string 200 is success; a null code goes to
                                // soePostdateFail without throwing.
                                if ("200".equals(value.getCode())) {
                                    getView().soePostdateSuccess(value.getData());
                                } else {
                                    getView().soePostdateFail();
                                }
                            }

                            @Override
                            protected void onEnd(boolean isError) {
                                // isError alone decides between Fail and End, so a non-200 reply
                                // followed by a clean end reaches both soePostdateFail and
                                // soePostdateEnd.
                                if (isError) {
                                    getView().soePostdateFail();
                                } else {
                                    getView().soePostdateEnd();
                                }
                            }
                        });
            }
        },1000);

    }

    /**
     * No delay applies here, unlike soePostdate; the request is issued as soon as the method is
     * called.
     */
    @Override
    public void soeGetsource(Context context, String userId, String sWorkfileId, String sessionId) {
        // The score lookup is keyed by sessionId on the Api client.
        Api.getInstance().service.appVoiceScore("resDataApi","app_voiceScore",sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<SoeGetsourceBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<SoeGetsourceBean> value) {
                        // A reply with code 200 hands its SoeGetsourceBean to the view unchecked;
                        // any other code goes to soeGetsourceFail.
                        if ("200".equals(value.getCode())) {
                            getView().soeGetsourceSuccess(value.getData());
                        } else {
                            getView().soeGetsourceFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().soeGetsourceFail();
                        } else {
                            getView().soeGetsourceEnd();
                        }
                    }
                });
    }

}
