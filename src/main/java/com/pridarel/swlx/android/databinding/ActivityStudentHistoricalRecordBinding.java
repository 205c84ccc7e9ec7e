/*
 * Holds the binding of layout activity_student_historical_record, whose only exposed part is an
 * included title layout bound as its own RegisterTitleLayoutBinding. Static factories inflate
 * through ViewDataBinding.inflateInternal or wrap an existing view through ViewDataBinding.bind,
 * and ActivityStudentHistoricalRecordBindingImpl fills layoutTitle.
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

public abstract class ActivityStudentHistoricalRecordBinding extends ViewDataBinding {
  /**
   * A child binding rather than a view, so its own fields and rebinds are reached through it.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  protected ActivityStudentHistoricalRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Marks this binding as the child's container so the child's rebind requests are routed
    // through this one; it must come after the field is assigned.
    setContainedBinding(this.layoutTitle);
  }

  @NonNull
  public static ActivityStudentHistoricalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHistoricalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentHistoricalRecordBinding>inflateInternal(inflater, R.layout.activity_student_historical_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentHistoricalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHistoricalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent; the included title is inflated with it.
    return ViewDataBinding.<ActivityStudentHistoricalRecordBinding>inflateInternal(inflater, R.layout.activity_student_historical_record, null, false, component);
  }

  public static ActivityStudentHistoricalRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentHistoricalRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs a view inflated from activity_student_historical_record, otherwise the cast fails.
    return (ActivityStudentHistoricalRecordBinding)bind(component, view, R.layout.activity_student_historical_record);
  }
}
