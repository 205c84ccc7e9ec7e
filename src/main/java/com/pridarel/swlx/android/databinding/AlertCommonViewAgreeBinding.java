/*
 * Holds the four text views of the alert_common_view_agree layout as public final fields and
 * offers static inflate and bind factories for that layout id. Each overload without a component
 * supplies the library's default component and delegates to the deprecated overload that accepts
 * one.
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

public abstract class AlertCommonViewAgreeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeNo;

  @NonNull
  public final TextView tvContext1;

  @NonNull
  public final TextView tvContext2;

  /**
   * The base class sizes its table of observed fields from _localFieldCount; the implementation
   * here passes 0.
   */
  protected AlertCommonViewAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAgree, TextView tvAgreeNo, TextView tvContext1, TextView tvContext2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvAgreeNo = tvAgreeNo;
    this.tvContext1 = tvContext1;
    this.tvContext2 = tvContext2;
  }

  @NonNull
  public static AlertCommonViewAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, and the returned binding still
    // wraps the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertCommonViewAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertCommonViewAgreeBinding>inflateInternal(inflater, R.layout.alert_common_view_agree, root, attachToRoot, component);
  }

  @NonNull
  public static AlertCommonViewAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertCommonViewAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view to a
    // container itself.
    return ViewDataBinding.<AlertCommonViewAgreeBinding>inflateInternal(inflater, R.layout.alert_common_view_agree, null, false, component);
  }

  public static AlertCommonViewAgreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertCommonViewAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated alert_common_view_agree layout.
    return (AlertCommonViewAgreeBinding)bind(component, view, R.layout.alert_common_view_agree);
  }
}
