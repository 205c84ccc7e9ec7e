/*
 * Loads teaching-assistance data with two requests: a chapter list for a fascicle id, and the
 * details for one chapter id. Both methods pass cmd and the id straight to the shared Api service.
 * Each runs its request on the io scheduler and delivers callbacks on the main thread. Each also
 * registers its subscription with the base presenter and reports to the view through its own
 * Success, Fail and End methods.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.TeacherTeachingAssistanceDataContract;
import com.pridarel.swlx.android.mvp.model.AppTeachingDataInfoBean;
import com.pridarel.swlx.android.mvp.model.ChapterDataListBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TeacherTeachingAssistanceDataPresenter extends MvpBasePresenter<TeacherTeachingAssistanceDataContract.View> implements TeacherTeachingAssistanceDataContract.Presenter {

    /**
     * nFascicleID is passed through unchecked, so an empty id reaches the server unchanged.
     */
    @Override
    public void getChapterDataList(Context context, String cmd, String nFascicleID) {
        // cmd and nFascicleID are forwarded in this order. The method builds no request body of
        // its own.
        Api.getInstance().service.getChapterDataList(cmd, nFascicleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<ChapterDataListBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<ChapterDataListBean> bean) {
                        // Only an exact "200" passes the ChapterDataListBean to the view. A null
                        // code or "0" goes to getChapterDataListFail and the data is never read.
                        if ("200".equals(bean.getCode())) {
                            getView().getChapterDataListSuccess(bean.getData());
                        } else {
                            getView().getChapterDataListFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // An error end reports Fail instead of End, so the view sees End only for
                        // a stream that finished without error.
                        if (isError) {
                            getView().getChapterDataListFail();
                        } else {
                            getView().getChapterDataListEnd();
                        }
                    }
                });
    }

    /**
     * Detail of one teaching-data item. nChapterID is passed through without checks.
     */
    @Override
    public void appTeachingDataInfo(Context context, String cmd, String nChapterID) {
        // Follows the same pattern as the chapter list, but the reply is typed as
        // AppTeachingDataInfoBean and goes to the appTeachingDataInfo callbacks.
        Api.getInstance().service.appTeachingDataInfo(cmd, nChapterID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<AppTeachingDataInfoBean>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<AppTeachingDataInfoBean> bean) {
                        if ("200".equals(bean.getCode())) {
                            getView().appTeachingDataInfoSuccess(bean.getData());
                        } else {
                            getView().appTeachingDataInfoFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Fail here covers the error end. A non-200 code is handled separately in
                        // onSuccess.
                        if (isError) {
                            getView().appTeachingDataInfoFail();
                        } else {
                            getView().appTeachingDataInfoEnd();
                        }
                    }
                });
    }

}
