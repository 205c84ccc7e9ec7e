/*
 * Binding type for the alert_select_grade layout; it exposes no named views, only the root held by
 * ViewDataBinding. Instances come from inflating the layout through an inflate overload or from
 * wrapping an already inflated root with bind. All overloads end at a ViewDataBinding helper given
 * R.layout.alert_select_grade. Those without a component argument pass DataBindingUtil's default
 * component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class AlertSelectGradeBinding extends ViewDataBinding {
  /**
   * With no view fields, subclasses pass only the component, the root and the local field count.
   */
  protected AlertSelectGradeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AlertSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it lends layout parameters; the inflated view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<AlertSelectGradeBinding>inflateInternal(inflater, R.layout.alert_select_grade, root, attachToRoot, component);
  }

  @NonNull
  public static AlertSelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertSelectGradeBinding>inflateInternal(inflater, R.layout.alert_select_grade, null, false, component);
  }

  public static AlertSelectGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertSelectGradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to alert_select_grade, and the cast narrows the
    // ViewDataBinding result to this class.
    return (AlertSelectGradeBinding)bind(component, view, R.layout.alert_select_grade);
  }
}
