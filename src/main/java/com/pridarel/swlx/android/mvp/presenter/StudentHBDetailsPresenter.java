/*
 * Connects a picture-book detail view to the server through four independent requests: a
 * voice-file upload, a score lookup by session id, and two submissions. Each method builds an
 * RxJava call, subscribes on the IO scheduler and observes on the main thread. Each subscription
 * is handed to the base presenter through addDisposable as soon as it starts. Replies are mapped
 * to the view's Success, Fail and End callbacks. No method here calls another, so the caller
 * decides whether a score lookup follows an upload.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentHBDetailsContract;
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

public class StudentHBDetailsPresenter extends MvpBasePresenter<StudentHBDetailsContract.View> implements StudentHBDetailsContract.Presenter {

    /**
     * Builds the multipart body at once but sends nothing yet. The upload is posted to the main
     * looper and starts 1000 ms later, and its Rx chain still runs on the IO scheduler. The body
     * streams the file only when the request is written, so the file at filePath must still exist
     * after the delay.
     */
    @Override
    public void soePostdate(final Context context, final String sReftext, final String filePath) {
        // A null filePath throws NullPointerException here, before anything is posted. A path to a
        // missing file is not caught here; it only fails once the request body is written.
        File myFile = new File(filePath);
        // octet-stream labels the part as raw bytes, whatever audio format the file actually
        // holds.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), myFile);
        // The part's form name is voiceFile and its file name is the last path segment, e.g.
        // /sdcard/rec/a1.wav is sent as a1.wav.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("voiceFile", myFile.getName(), requestFile);
        // The Handler is a local, so this class holds no reference with which to remove the
        // pending Runnable once it is posted.
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ApiVoice.getInstance().service.appVoiceSupport("resDataApi","app_voiceSupport",sReftext,body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyConsumer<ResponseBean<SoePostdateBean>>(context) {
                            @Override
                            protected void onStart(Disposable d) {
                                // The base presenter receives the subscription from the moment it
                                // starts, before any reply arrives.
                                addDisposable(d);
                            }

                            @Override
                            protected void onSuccess(ResponseBean<SoePostdateBean> value) {
                                // The constant is compared against the code, so a null code counts
                                // as failure instead of throwing. Only the exact string 200
                                // succeeds, so 201 or " 200" go to soePostdateFail.
                                if ("200".equals(value.getCode())) {
                                    getView().soePostdateSuccess(value.getData());
                                } else {
                                    getView().soePostdateFail();
                                }
                            }

                            @Override
                            protected void onEnd(boolean isError) {
                                // The choice here uses isError alone and ignores the code checked
                                // in onSuccess. So a non-200 reply followed by onEnd(false)
                                // reaches both soePostdateFail and soePostdateEnd.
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
     * Unlike soePostdate, the request is issued immediately with no delay. A reply is mapped the
     * same way: a code of 200 sends the data to soeGetsourceSuccess, and anything else goes to
     * soeGetsourceFail.
     */
    @Override
    public void soeGetsource(Context context, String userId, String sWorkfileId, String sessionId) {
        // Looks up the score by sessionId, through Api rather than the ApiVoice client used for
        // the upload.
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


    /**
     * Forwards bn, api and the five ints in the same order as the parameters. Swapping two int
     * arguments would still compile, so the order must match the service method. On code 200 the
     * server's string data goes to the view as-is.
     */
    @Override
    public void appSubmitDataByCompleteStatus(Context context, String bn, String api, int pictureBookId, int customerId, int completeStatus, int channelType, int lessonPeriodId) {
        Api.getInstance().service.appSubmitDataByCompleteStatus(bn, api, pictureBookId, customerId, completeStatus, channelType, lessonPeriodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> value) {
                        if ("200".equals(value.getCode())) {
                            // The String data is passed on without a null or empty check.
                            getView().appSubmitDataByCompleteStatusSuccess(value.getData());
                        } else {
                            getView().appSubmitDataByCompleteStatusFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            getView().appSubmitDataByCompleteStatusFail();
                        } else {
                            getView().appSubmitDataByCompleteStatusEnd();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as appSubmitDataByCompleteStatus. Here answerUrl is a string sent
     * among six ints, and their order must match the service method exactly.
     */
    @Override
    public void appSubmitDataByFile(Context context, String bn, String api, int pictureBookFileId, int customerId, int score, String answerUrl, int page, int channelType, int pictureLessonRecordId) {
        Api.getInstance().service.appSubmitDataByFile(bn, api, pictureBookFileId, customerId, score, answerUrl, page, channelType, pictureLessonRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<String>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<String> value) {
                        if ("200".equals(value.getCode())) {
                            // value.getData() is never read here, so the view learns only that the
                            // submission succeeded.
                            getView().appSubmitDataByFileSuccess();
                        } else {
                            getView().appSubmitDataByFileFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError) {
                            // An error ends in appSubmitDataByFileFail; a clean end calls
                            // appSubmitDataByFileEnd whatever code onSuccess saw.
                            getView().appSubmitDataByFileFail();
                        } else {
                            getView().appSubmitDataByFileEnd();
                        }
                    }
                });
    }
}
