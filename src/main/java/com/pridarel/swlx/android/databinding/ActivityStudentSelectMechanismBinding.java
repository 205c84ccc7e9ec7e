/*
 * Exposes the views of the activity_student_select_mechanism layout as typed final fields and
 * offers static factories that either inflate that layout or attach to a view that is already
 * inflated. Each overload without a component argument fills in the default binding component and
 * delegates to the overload that takes one. That overload hands the layout id to the
 * ViewDataBinding base, which builds the concrete binding. The included title binding is
 * registered as contained, so its pending work is handled through this binding.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentSelectMechanismBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvMechanism;

  /**
   * The subclass passes in the views it located in the inflated tree; _localFieldCount tells the
   * base class how many observed slots to track for this binding.
   */
  protected ActivityStudentSelectMechanismBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RecyclerView rvMechanism) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Links the included title binding to this one as its container, so rebinding this binding
    // also covers the title section.
    setContainedBinding(this.layoutTitle);
    this.rvMechanism = rvMechanism;
  }

  @NonNull
  public static ActivityStudentSelectMechanismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSelectMechanismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding; with attachToRoot false, root only
    // supplies layout parameters and the new view is not added to it.
    return ViewDataBinding.<ActivityStudentSelectMechanismBinding>inflateInternal(inflater, R.layout.activity_student_select_mechanism, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSelectMechanismBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSelectMechanismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityStudentSelectMechanismBinding>inflateInternal(inflater, R.layout.activity_student_select_mechanism, null, false, component);
  }

  public static ActivityStudentSelectMechanismBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSelectMechanismBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_student_select_mechanism layout, because
    // the cast assumes the binding found or created for it is of this type.
    return (ActivityStudentSelectMechanismBinding)bind(component, view, R.layout.activity_student_select_mechanism);
  }
}
