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
import com.pridarel.swlx.android.ui.widget.BetterRecyclerView;

/**
 * Holds the views of activity_student_teaching_assistance_data. Each field is final and set only
 * in the constructor, so adding a view means adding a constructor parameter here and in the
 * implementation.
 */
public abstract class ActivityStudentTeachingAssistanceDataBinding extends ViewDataBinding {
  @NonNull
  public final BetterRecyclerView brvStudentTeachingData;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvStudentTeachingDataTitle;

  protected ActivityStudentTeachingAssistanceDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BetterRecyclerView brvStudentTeachingData,
      CommonTitleLayoutBinding layoutTitle, TextView tvStudentTeachingDataTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brvStudentTeachingData = brvStudentTeachingData;
    this.layoutTitle = layoutTitle;
    // Registers the included title binding as a child so its pending changes and rebinds run with
    // this binding instead of on their own.
    setContainedBinding(this.layoutTitle);
    this.tvStudentTeachingDataTitle = tvStudentTeachingDataTitle;
  }

  @NonNull
  public static ActivityStudentTeachingAssistanceDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true needs a non-null root. The inflated hierarchy is then added to root, and
    // layout params come from root in either case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  @NonNull
  public static ActivityStudentTeachingAssistanceDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_student_teaching_assistance_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentTeachingAssistanceDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  @NonNull
  public static ActivityStudentTeachingAssistanceDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, root layout params from the XML are not resolved, and the view stays
    // detached for the caller to add.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_student_teaching_assistance_data, null, false, component);
  }

  public static ActivityStudentTeachingAssistanceDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  public static ActivityStudentTeachingAssistanceDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_student_teaching_assistance_data. The cast assumes the
    // binding made for that layout id is this class.
    return (ActivityStudentTeachingAssistanceDataBinding)bind(component, view, R.layout.activity_student_teaching_assistance_data);
  }
}
