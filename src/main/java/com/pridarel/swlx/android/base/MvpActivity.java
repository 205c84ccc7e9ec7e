/*
 * Ties a presenter to an activity. getPresenter builds it through createPresenter on first use and
 * attaches this view. onDestroy destroys and clears it, so a later getPresenter would build a new
 * one.
 */
package com.pridarel.swlx.android.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

/**
 * activity基类
 */
public abstract class MvpActivity<T extends ViewDataBinding, P extends MvpPresenter> extends BaseActivity<T> implements MvpView {

    private P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    @NonNull
    public abstract P createPresenter();

    /**
     * 获取Presenter，首次调用时创建并绑定View
     */
    protected P getPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
            // createPresenter must not return null, because attachView is called on its result
            // straight away.
            mPresenter.attachView(this);
        }
        return mPresenter;
    }
}
