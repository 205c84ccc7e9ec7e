/*
 * Gives typed access to the student work record layout: its included register title binding, a
 * TabLayout and three TextViews. The static inflate overloads supply the default binding component
 * where none is given and pass this layout's id to ViewDataBinding's inflation. bind wraps an
 * already inflated root view of the same layout. Both paths return the concrete subclass the
 * library creates for this layout.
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

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

public abstract class ActivityStudentWorkRecordBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TabLayout tablayoutJlclass;

  @NonNull
  public final TextView textViewFxbg;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSkTime;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The subclass passes
   * 1, for the title binding.
   */
  protected ActivityStudentWorkRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, TabLayout tablayoutJlclass,
      TextView textViewFxbg, TextView textViewName, TextView textViewSkTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers the include as a child binding, so that its changes run inside this binding's pass
    // instead of on their own schedule.
    setContainedBinding(this.layoutTitle);
    this.tablayoutJlclass = tablayoutJlclass;
    this.textViewFxbg = textViewFxbg;
    this.textViewName = textViewName;
    this.textViewSkTime = textViewSkTime;
  }

  @NonNull
  public static ActivityStudentWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() can be null when no default was set, and the component
    // parameter accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  @NonNull
  public static ActivityStudentWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityStudentWorkRecordBinding>inflateInternal(inflater, R.layout.activity_student_work_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentWorkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  @NonNull
  public static ActivityStudentWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityStudentWorkRecordBinding>inflateInternal(inflater, R.layout.activity_student_work_record, null, false, component);
  }

  public static ActivityStudentWorkRecordBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_student_work_record tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  public static ActivityStudentWorkRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityStudentWorkRecordBinding)bind(component, view, R.layout.activity_student_work_record);
  }
}
