/*
 * Gives typed references to the views of layout activity_student_switch_class, which has two
 * relative layouts, three text views and an included title bar. It also provides static factories
 * that either inflate the layout or bind an existing root view. Creation always passes through
 * ViewDataBinding, which selects the concrete subclass for the layout and fills the final fields
 * through the protected constructor. The included title binding is attached to this binding in
 * that constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentSwitchClassBinding extends ViewDataBinding {
  /**
   * Included title layout, held as its own binding; its views are reached through it.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlClassName;

  @NonNull
  public final RelativeLayout rlMechanism;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvMechanism;

  @NonNull
  public final TextView tvSubmit;

  protected ActivityStudentSwitchClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle, RelativeLayout rlClassName,
      RelativeLayout rlMechanism, TextView tvClassName, TextView tvMechanism, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers the title binding as contained by this one right after it is assigned, so it is
    // managed as part of this binding.
    setContainedBinding(this.layoutTitle);
    this.rlClassName = rlClassName;
    this.rlMechanism = rlMechanism;
    this.tvClassName = tvClassName;
    this.tvMechanism = tvMechanism;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityStudentSwitchClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSwitchClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root or whether root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityStudentSwitchClassBinding>inflateInternal(inflater, R.layout.activity_student_switch_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSwitchClassBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated detached from any parent, so the caller must add getRoot() to a view
    // tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSwitchClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentSwitchClassBinding>inflateInternal(inflater, R.layout.activity_student_switch_class, null, false, component);
  }

  public static ActivityStudentSwitchClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSwitchClassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be a root inflated from activity_student_switch_class, or the cast does not
    // hold.
    return (ActivityStudentSwitchClassBinding)bind(component, view, R.layout.activity_student_switch_class);
  }
}
