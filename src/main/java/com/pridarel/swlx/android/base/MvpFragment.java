/*
 * Base fragment that creates its presenter on the first getPresenter() call and attaches itself as
 * the view; onDestroy destroys and drops it, and a later getPresenter() would build a new one.
 */
package com.pridarel.swlx.android.base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.mvp.MvpPresenter;
import com.pridarel.swlx.android.mvp.MvpView;

/**
 * fragment基类
 */
public abstract class MvpFragment<T extends ViewDataBinding, P extends MvpPresenter> extends BaseFragment<T> implements MvpView {

    private P mPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when getPresenter() was never called.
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
            mPresenter.attachView(this);
        }
        return mPresenter;
    }
}
