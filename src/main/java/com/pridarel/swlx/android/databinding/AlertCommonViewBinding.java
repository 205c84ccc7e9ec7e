/*
 * Holds three text views and a plain View of the alert_common_view layout as public final fields.
 * It supplies static inflate and bind factories for that layout id. The overloads without a
 * component fetch the library's default component and forward to the deprecated variants that take
 * it explicitly.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class AlertCommonViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * A plain View, not a TextView, so only generic View methods are available on it.
   */
  @NonNull
  public final View vLine;

  /**
   * _localFieldCount goes to the base class as the number of observable fields; 0 is passed by the
   * implementation in this package.
   */
  protected AlertCommonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvLeft, TextView tvRight, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.vLine = vLine;
  }

  @NonNull
  public static AlertCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a non-null root with attachToRoot false still lets root supply layout parameters
    // without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertCommonViewBinding>inflateInternal(inflater, R.layout.alert_common_view, root, attachToRoot, component);
  }

  @NonNull
  public static AlertCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached view with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<AlertCommonViewBinding>inflateInternal(inflater, R.layout.alert_common_view, null, false, component);
  }

  public static AlertCommonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertCommonViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated alert_common_view layout.
    return (AlertCommonViewBinding)bind(component, view, R.layout.alert_common_view);
  }
}
