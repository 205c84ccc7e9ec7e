package com.pridarel.swlx.android.mvp;

/**
 * ================================================
 * 基类
 * <p>
 * ================================================
 */

public interface MvpView {
}
