/*
 * Abstract binding for the alert_common_view_org layout. It exposes two text views and one plain
 * view as final fields, and its static factories either inflate the layout fresh or attach to a
 * view that already exists. Each factory without a component argument forwards to its deprecated
 * twin using DataBindingUtil's default component, and that twin casts what the ViewDataBinding
 * helper returns.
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

public abstract class AlertCommonViewOrgBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View vLine;

  /**
   * Subclasses pass views taken from the mapped array; each field is assigned once here and never
   * changes.
   */
  protected AlertCommonViewOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLeft, TextView tvRight, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.vLine = vLine;
  }

  @NonNull
  public static AlertCommonViewOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with root null no parent layout
    // params apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertCommonViewOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.alert_common_view_org and returns the binding built for it, cast to this
    // type.
    return (AlertCommonViewOrgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_common_view_org, root, attachToRoot, component);
  }

  @NonNull
  public static AlertCommonViewOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertCommonViewOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the caller must add the returned root view to a hierarchy
    // itself.
    return (AlertCommonViewOrgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_common_view_org, null, false, component);
  }

  public static AlertCommonViewOrgBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertCommonViewOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one, using this layout's
    // id.
    return (AlertCommonViewOrgBinding)bind(component, view, R.layout.alert_common_view_org);
  }
}
