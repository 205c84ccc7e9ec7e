/*
 * Holds the three text views of the alert_bottom_common layout as public final fields. It offers
 * static inflate and bind factories, and each of them hands the layout id to the data-binding
 * library. The overloads without a component pass the library's default component on to the
 * deprecated overloads that take one.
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

public abstract class AlertBottomCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvTop;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the implementation
   * in this package passes 0.
   */
  protected AlertBottomCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvCenter, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCenter = tvCenter;
    this.tvTop = tvTop;
  }

  @NonNull
  public static AlertBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; root can still supply layout
    // parameters when it is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertBottomCommonBinding>inflateInternal(inflater, R.layout.alert_bottom_common, root, attachToRoot, component);
  }

  @NonNull
  public static AlertBottomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view comes back detached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<AlertBottomCommonBinding>inflateInternal(inflater, R.layout.alert_bottom_common, null, false, component);
  }

  public static AlertBottomCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertBottomCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an inflated alert_bottom_common layout.
    return (AlertBottomCommonBinding)bind(component, view, R.layout.alert_bottom_common);
  }
}
