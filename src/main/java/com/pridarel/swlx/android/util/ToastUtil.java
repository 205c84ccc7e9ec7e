/*
 * Shows toasts. The two show overloads pass text or a string resource to the ToastUtils library,
 * while showHB builds a plain short Toast from the application context and centers it.
 */
package com.pridarel.swlx.android.util;

import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;
import com.pridarel.swlx.android.base.BaseApplication;

/**
 * 吐司
 */
public class ToastUtil {

    public static void show(CharSequence text) {
        ToastUtils.show(text);
    }

    public static void show(@StringRes int id) {
        ToastUtils.show(id);
    }

    /**
     * 绘本页面用：居中显示
     */
    public static void showHB(CharSequence text) {
        Toast toast = Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
