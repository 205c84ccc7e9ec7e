/*
 * Base presenter that keeps one attached view and a CompositeDisposable for the work it starts;
 * destroy() disposes everything collected and then detaches the view, after which getView()
 * returns null.
 */
package com.pridarel.swlx.android.base;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * presenter基类：持有View，收集请求的Disposable，destroy时统一取消
 */
public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void destroy() {
        mCompositeDisposable.dispose();
        detachView();
    }

    @Override
    public void start() {
    }

    protected V getView() {
        return mView;
    }

    /**
     * Once destroy() has run the composite is disposed, and RxJava then disposes anything added
     * here at once.
     */
    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
