/*
 * Presenter lifecycle contract bound to one MvpView subtype, with all four methods marked for
 * calls on the UI thread.
 */
package com.pridarel.swlx.android.mvp;

import androidx.annotation.UiThread;

/**
 * ================================================
 * 基类
 * <p>
 * ================================================
 */
public interface MvpPresenter<V extends MvpView> {

    @UiThread
    void attachView(V view);

    @UiThread
    void detachView();

    @UiThread
    void destroy();

    @UiThread
    void start();

}
