/*
 * Scores spoken answers in two steps. soePostdate uploads a recorded audio file as a multipart
 * part after a one-second delay, and soeGetsource requests the score for a session id. The upload
 * uses the ApiVoice service and the score lookup uses Api. Both subscribe on the io scheduler,
 * deliver callbacks on the main thread and register their Disposable with the base presenter. Each
 * reports to the view through its own Success, Fail and End methods.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.VoiceAnswerContract;
import com.pridarel.swlx.android.mvp.model.SoeGetsourceBean;
import com.pridarel.swlx.android.mvp.model.SoePostdateBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.ApiVoice;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a voice recording for scoring, and separately fetches a score by sessionId.
 */
public class VoiceAnswerPresenter extends MvpBasePresenter<VoiceAnswerContract.View> implements VoiceAnswerContract.Presenter {

    /**
     * sKeyWords is used as the file path of the recording, and sReftext is passed to the service
     * unchanged. The File object is created at once, but OkHttp reads its contents only when the
     * request body is written.
     */
    @Override
    public void soePostdate(final Context context, final String sReftext, final String sKeyWords) {
        final File file = new File(sKeyWords);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The body is typed application/octet-stream and placed in a form part named voiceFile
        // that uses the file's own name. For a path ending in a.mp3, the part's filename is a.mp3.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("voiceFile", file.getName(), requestFile);
        // The Handler uses the context's main looper, so the delayed Runnable runs on the main
        // thread. The Rx chain then moves the network call to the io scheduler.
        Handler handler = new Handler(context.getMainLooper());
        // The request is sent 1000 ms after soePostdate returns, not at once. Its Disposable is
        // registered with the base presenter only when it subscribes inside this Runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The two fixed strings are the same on every upload. Only the reference text and
                // the file part change.
                ApiVoice.getInstance().service.appVoiceSupport("resDataApi","app_voiceSupport", sReftext, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyConsumer<ResponseBean<SoePostdateBean>>(context) {
                            @Override
                            protected void onStart(Disposable d) {
                                addDisposable(d);

                            }

                            @Override
                            protected void onSuccess(ResponseBean<SoePostdateBean> bean) {
                                // A "200" reply passes the SoePostdateBean to the view. Any other
                                // code, or null, calls soePostdateFail.
                                if ("200".equals(bean.getCode())) {
                                    getView().soePostdateSuccess(bean.getData());
                                } else {
                                    getView().soePostdateFail();
                                }
                            }

                            @Override
                            protected void onEnd(boolean isError) {
                                if (isError) {
                                    getView().soePostdateFail();
                                } else {
                                    getView().soePostdateEnd();
                                }
                            }

                        });

            }
        }, 1000);
    }

    @Override
    public void soeGetsource(Context context, String gatewayDevCode, String userId, String sessionId) {
        // This goes through Api, while the upload uses ApiVoice. The two requests use different
        // service instances. Only sessionId varies per call.
        Api.getInstance().service.appVoiceScore("resDataApi","app_voiceScore", sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<SoeGetsourceBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<SoeGetsourceBean> bean) {
                        // Only an exact "200" forwards the SoeGetsourceBean. The view gets
                        // soeGetsourceFail for any other code and for an error end.
                        if ("200".equals(bean.getCode())) {
                            getView().soeGetsourceSuccess(bean.getData());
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
