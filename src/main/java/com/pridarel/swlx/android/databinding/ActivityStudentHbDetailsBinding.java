/*
 * Holds typed references to the activity_student_hb_details layout: the binding of an included
 * title layout and a ViewPager. The inflate overloads create a new tree from that layout, bind
 * attaches to an existing tree, and overloads lacking a component use DataBindingUtil's default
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
import androidx.viewpager.widget.ViewPager;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentHbDetailsBinding extends ViewDataBinding {
  /**
   * This field is a nested binding for the included title layout, not a view.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final ViewPager vpHbDetails;

  protected ActivityStudentHbDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, ViewPager vpHbDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes the title binding a contained child, so its rebind requests route through this
    // binding. It needs layoutTitle already assigned.
    setContainedBinding(this.layoutTitle);
    this.vpHbDetails = vpHbDetails;
  }

  @NonNull
  public static ActivityStudentHbDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree joins root. Otherwise root, possibly null, only
    // contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the component and this layout's resource id to inflateInternal.
    return ViewDataBinding.<ActivityStudentHbDetailsBinding>inflateInternal(inflater, R.layout.activity_student_hb_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentHbDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving the tree detached.
    return ViewDataBinding.<ActivityStudentHbDetailsBinding>inflateInternal(inflater, R.layout.activity_student_hb_details, null, false, component);
  }

  public static ActivityStudentHbDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentHbDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that the helper returns. view must be the root of a tree
    // built from this layout.
    return (ActivityStudentHbDetailsBinding)bind(component, view, R.layout.activity_student_hb_details);
  }
}
