/*
 * A base dialog fragment that inflates its layout with data binding, shows it without a title on a
 * transparent window, and can dock it full width at the bottom. Subclasses fill in the layout, the
 * views and the listeners once the view exists, and react to each dismissal. It changes show and
 * dismiss so they also work once the activity has saved its state.
 */
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 弹窗基类：布局用 data binding 加载，无标题、透明背景；
 * 放在 androidx.fragment.app 包内，show 时可直接设置 DialogFragment 的显示状态，
 * 在 Activity 保存状态后也能显示
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {

    protected T mViewDataBinding;

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 是否从底部弹出
     */
    protected abstract boolean isBottomDialog();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * 弹窗消失时调用
     */
    protected abstract void dismissEvent();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and removes only the title.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached to container; it is returned below and the fragment attaches
        // it.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Dialog dialog = getDialog();
        // There is no dialog when the fragment is not shown as a dialog, so the window settings
        // are skipped.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isBottomDialog()) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
        return mViewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Showing again while already added does nothing, so a repeated show adds no second copy.
        if (isAdded()) {
            return;
        }
        // Sets the same state the base DialogFragment.show sets before committing.
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // When the fragment is not attached there is nothing to dismiss, so the call does nothing.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // dismissEvent runs after the base class has finished its own dismissal.
        super.onDismiss(dialog);
        dismissEvent();
    }
}
