/*
 * Loads picture-book data for a view: the files of one picture book, and picture-book information
 * for a customer, channel and lesson period. Each method sends one request through the Api
 * service, runs it on the IO scheduler and observes on the main thread. The result maps to the
 * view's Success, Fail or End callback, and the Disposable goes to the inherited addDisposable.
 * The two requests are independent and share no state besides the view.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentHBDetailsHomeContract;
import com.pridarel.swlx.android.mvp.model.StudentDiscoverHomeBean;
import com.pridarel.swlx.android.mvp.model.StudentHBDetailsQuestionBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * <br>类描述：家长端绘本题库详情首页<br>
 */
public class StudentHBDetailsHomePresenter extends MvpBasePresenter<StudentHBDetailsHomeContract.View> implements StudentHBDetailsHomeContract.Presenter {
    /**
     * Returns a List of StudentHBDetailsQuestionBean for one picture book. The list reaches the
     * view as it arrives, with no null or empty check.
     */
    @Override
    public void appPictureBookFileByPictureBookId(Context context, String bn, String api, int pictureBookId,int customerId,int channelType) {
        // bn and api come first, as in the exercise presenter. pictureBookId, customerId and
        // channelType are passed unchanged.
        Api.getInstance().service.appPictureBookFileByPictureBookId(bn, api, pictureBookId,customerId,channelType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentHBDetailsQuestionBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Hands the subscription to the base presenter with the others.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentHBDetailsQuestionBean>> response) {
                        // A null code counts as failure here, because the comparison starts from
                        // the constant.
                        if ("200".equals(response.getCode())) {
                            getView().appPictureBookFileByPictureBookIdSuccess(response.getData());
                        } else {
                            getView().appPictureBookFileByPictureBookIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            // A stream error lands in the same Fail callback as a non-200 code.
                            getView().appPictureBookFileByPictureBookIdFail();
                        }else {
                            getView().appPictureBookFileByPictureBookIdEnd();
                        }
                    }
                });
    }

    @Override
    public void appGetPictureBookByCustomerId(Context context, String bn, String api, int customerId,int pictureBookId,int channelType,int lessonPeriodId) {
        // The parameters arrive as customerId then pictureBookId, but the service is called with
        // pictureBookId first. Keep this swap in mind when changing either signature: both are
        // ints, so a swap compiles silently.
        Api.getInstance().service.appGetPictureBookByCustomerId(bn, api,pictureBookId,customerId,channelType,lessonPeriodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentDiscoverHomeBean>>(context) {
                    // Registering the Disposable keeps this request with the presenter's others,
                    // as for the file-list request.
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentDiscoverHomeBean> response) {
                        if ("200".equals(response.getCode())) {
                            // The data is a single StudentDiscoverHomeBean, not a list, and goes
                            // to the view unchanged when the code is "200".
                            getView().appGetPictureBookByCustomerIdSuccess(response.getData());
                        } else {
                            getView().appGetPictureBookByCustomerIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Both an error in the stream and a non-200 code reach
                        // appGetPictureBookByCustomerIdFail. End follows only a stream that
                        // finished without error, possibly after a Fail from onSuccess.
                        if (isError){
                            getView().appGetPictureBookByCustomerIdFail();
                        }else {
                            getView().appGetPictureBookByCustomerIdEnd();
                        }
                    }
                });
    }
}
