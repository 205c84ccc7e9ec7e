/*
 * Requests three server lists, namely subjects, BanBen entries for a subjectId and Ceci entries
 * for a versionId, and hands each to StudentClassSubjectsContract.View. Each method subscribes on
 * the io scheduler, delivers on the Android main thread and registers its Disposable with
 * addDisposable. Failures carry a message: the server's message for a non-200 code and an empty
 * string for a network error. The presenter has no fields, so the three calls do not depend on one
 * another.
 */
package com.pridarel.swlx.android.mvp.presenter;

import android.content.Context;

import com.pridarel.swlx.android.base.MvpBasePresenter;
import com.pridarel.swlx.android.mvp.contract.StudentClassSubjectsContract;
import com.pridarel.swlx.android.mvp.model.StudedntCeciListBean;
import com.pridarel.swlx.android.mvp.model.StudentBanBenListBean;
import com.pridarel.swlx.android.mvp.model.SubjectsListBean;
import com.pridarel.swlx.android.net.Api;
import com.pridarel.swlx.android.net.MyConsumer;
import com.pridarel.swlx.android.net.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudentClassSubjectsPresenter extends MvpBasePresenter<StudentClassSubjectsContract.View> implements StudentClassSubjectsContract.Presenter {


    @Override
    public void appSubjectcsList(Context context, String bn, String api) {
        // bn and api are forwarded unchanged, and the list is delivered as the server
        // returned it.
        Api.getInstance().service.appSubjectsList(bn, api).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<SubjectsListBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        // Registering the Disposable here ties the request to the presenter from
                        // the moment it starts.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<SubjectsListBean>> t) {
                        // Only the exact string "200" counts as success; any other code, null
                        // included, sends the server's message to appSubjectsFail.
                        if ("200".equals(t.getCode())) {
                            getView().appSubjectsSuccess(t.getData());
                        } else {
                            getView().appSubjectsFail(t.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // Network errors pass "" rather than a message, which is the view's only
                        // way to tell them from a server failure that has text.
                        if (isNetError) {
                            getView().appSubjectsFail("");
                        }else {
                            getView().appSubjectsEnd();
                        }
                    }
                });
    }

    @Override
    public void appBanBenList(Context context, String bn, String api, String subjectId, int customerId) {
        // customerId is forwarded as given.
        Api.getInstance().service.appBanBenList(bn, api, subjectId, customerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudentBanBenListBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudentBanBenListBean>> t) {
                        // A 200 reply delivers the list from getData() to appBanBenListSuccess;
                        // any other code delivers t.getMessage() to appBanBenListFail.
                        if ("200".equals(t.getCode())) {
                            getView().appBanBenListSuccess(t.getData());
                        } else {
                            getView().appBanBenListFail(t.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        if (isNetError) {
                            getView().appBanBenListFail("");
                        }else {
                            getView().appBanBenListEnd();
                        }
                    }
                });
    }

    @Override
    public void appCeCiListData(Context context, String bn, String api, String versionId, int customerId) {
        // Takes a versionId instead of a subjectId but otherwise mirrors appBanBenList, returning
        // a list of StudedntCeciListBean.
        Api.getInstance().service.appCeciList(bn, api, versionId, customerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyConsumer<ResponseBean<List<StudedntCeciListBean>>>(context) {
                    @Override
                    protected void onStart(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ResponseBean<List<StudedntCeciListBean>> t) {
                        if ("200".equals(t.getCode())) {
                            // Results of this Ceci request are reported through the view's
                            // appKeMuListData callbacks, not callbacks named after Ceci.
                            getView().appKeMuListDataSuccess(t.getData());
                        } else {
                            getView().appKeMuListDataFail(t.getMessage());
                        }
                    }

                    @Override
                    protected void onEnd(boolean isNetError) {
                        // A network error calls appKeMuListDataFail(""); otherwise
                        // appKeMuListDataEnd runs.
                        if (isNetError) {
                            getView().appKeMuListDataFail("");
                        }else {
                            getView().appKeMuListDataEnd();
                        }
                    }
                });
    }
}
