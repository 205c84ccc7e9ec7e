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
    @Override
    public void appPictureBookFileByPictureBookId(Context mContext, String userId, String accessToken, int id,int pageNum,int pageSize) {
        // Here userId comes before accessToken, the reverse of the token-first order used in the
        // exercise presenter. The picture book id and paging values are passed unchanged.
        Api.getInstance().service.appPictureBookFileByPictureBookId(userId, accessToken, id,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentHBDetailsQuestionBean>>>(mContext) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentHBDetailsQuestionBean>> response) {
                        if ("200".equals(response.getCode())) {
                            getView().appPictureBookFileByPictureBookIdSuccess(response.getData());
                        } else {
                            getView().appPictureBookFileByPictureBookIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        if (isError){
                            getView().appPictureBookFileByPictureBookIdFail();
                        }else {
                            getView().appPictureBookFileByPictureBookIdEnd();
                        }
                    }
                });
    }

    @Override
    public void appGetPictureBookByCustomerId(Context mContext, String userId, String accessToken, int pageSize,int pageNum,int period,int grade) {
        // The parameters arrive as pageSize then pageNum, but the service is called with pageNum
        // first. Keep this swap in mind when changing either signature: otherwise page 2 with a
        // size of 20 would be sent as page 20 with a size of 2.
        Api.getInstance().service.appGetPictureBookByCustomerId(userId, accessToken,pageNum,pageSize,period,grade)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<StudentDiscoverHomeBean>>(mContext) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<StudentDiscoverHomeBean> response) {
                        if ("200".equals(response.getCode())) {
                            // Success delivers one StudentDiscoverHomeBean, while the file query
                            // above delivers a List.
                            getView().appGetPictureBookByCustomerIdSuccess(response.getData());
                        } else {
                            getView().appGetPictureBookByCustomerIdFail();
                        }
                    }

                    @Override
                    protected void onEnd(boolean isError) {
                        // Fail is reported both for a non-200 reply and for an error end.
                        if (isError){
                            getView().appGetPictureBookByCustomerIdFail();
                        }else {
                            getView().appGetPictureBookByCustomerIdEnd();
                        }
                    }
                });
    }
}
