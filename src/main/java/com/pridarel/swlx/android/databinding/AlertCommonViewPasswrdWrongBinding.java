/*
 * Abstract binding for the alert_common_view_passwrd_wrong layout, holding two text views and one
 * plain view as final fields. Its static inflate and bind factories give callers the binding
 * either by inflating the layout or by wrapping an existing view. The overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated forms, which
 * call the ViewDataBinding helpers with this layout's id and cast the result.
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

public abstract class AlertCommonViewPasswrdWrongBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View vLine;

  /**
   * The local field count goes to ViewDataBinding; the three views come from the subclass's mapped
   * array and are fixed from here on.
   */
  protected AlertCommonViewPasswrdWrongBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLeft, TextView tvRight, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.vLine = vLine;
  }

  @NonNull
  public static AlertCommonViewPasswrdWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need only the inflater, parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertCommonViewPasswrdWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; root may be null, in which case no parent
    // layout params are used.
    return (AlertCommonViewPasswrdWrongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_common_view_passwrd_wrong, root, attachToRoot, component);
  }

  @NonNull
  public static AlertCommonViewPasswrdWrongBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertCommonViewPasswrdWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here; the caller places the returned root view.
    return (AlertCommonViewPasswrdWrongBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_common_view_passwrd_wrong, null, false, component);
  }

  public static AlertCommonViewPasswrdWrongBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertCommonViewPasswrdWrongBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view against this layout's id rather than inflating anything new.
    return (AlertCommonViewPasswrdWrongBinding)bind(component, view, R.layout.alert_common_view_passwrd_wrong);
  }
}
