/*
 * Holds typed references to the activity_student_hb_details_heng layout, which exposes the same
 * kinds of views as the details layout above: an included title binding and a ViewPager. The
 * inflate overloads build a new tree from this layout, bind wraps an existing tree, and overloads
 * without a component take DataBindingUtil's default component.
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

public abstract class ActivityStudentHbDetailsHengBinding extends ViewDataBinding {
  /**
   * This is the included title layout's binding object, not a view.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final ViewPager vpHbDetails;

  protected ActivityStudentHbDetailsHengBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, ViewPager vpHbDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers the title binding as contained so its rebind requests pass through this one. The
    // field must be assigned first.
    setContainedBinding(this.layoutTitle);
    this.vpHbDetails = vpHbDetails;
  }

  @NonNull
  public static ActivityStudentHbDetailsHengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true inserts the tree into root. false uses root, which may be null, only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbDetailsHengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the component and this layout's resource id to inflateInternal.
    return ViewDataBinding.<ActivityStudentHbDetailsHengBinding>inflateInternal(inflater, R.layout.activity_student_hb_details_heng, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentHbDetailsHengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbDetailsHengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the result is a detached tree.
    return ViewDataBinding.<ActivityStudentHbDetailsHengBinding>inflateInternal(inflater, R.layout.activity_student_hb_details_heng, null, false, component);
  }

  public static ActivityStudentHbDetailsHengBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentHbDetailsHengBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the helper returns the base binding type. view should be the root
    // of a tree built from this layout.
    return (ActivityStudentHbDetailsHengBinding)bind(component, view, R.layout.activity_student_hb_details_heng);
  }
}
