/*
 * Gives typed access to the activity_student_switch_org layout: the included title binding, a
 * RecyclerView list and an add-organization TextView. Inflate and bind overloads that take no
 * component substitute the default binding component and forward to the overloads that take one.
 * Those pass the layout id to the ViewDataBinding base, which creates the concrete binding. The
 * title binding is registered as contained, so it is rebound together with this one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentSwitchOrgBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAddOrg;

  /**
   * The subclass supplies each view from its binding slot; _localFieldCount is the number of
   * observed slots the base keeps.
   */
  protected ActivityStudentSwitchOrgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RecyclerView rvList,
      TextView tvAddOrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes this binding the container of the title binding so both are rebound in one pass.
    setContainedBinding(this.layoutTitle);
    this.rvList = rvList;
    this.tvAddOrg = tvAddOrg;
  }

  @NonNull
  public static ActivityStudentSwitchOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSwitchOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_student_switch_org; root, if given, supplies layout parameters and only
    // becomes the parent when attachToRoot is true.
    return ViewDataBinding.<ActivityStudentSwitchOrgBinding>inflateInternal(inflater, R.layout.activity_student_switch_org, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSwitchOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSwitchOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a detached root view without parent layout parameters.
    return ViewDataBinding.<ActivityStudentSwitchOrgBinding>inflateInternal(inflater, R.layout.activity_student_switch_org, null, false, component);
  }

  public static ActivityStudentSwitchOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSwitchOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_student_switch_org layout.
    return (ActivityStudentSwitchOrgBinding)bind(component, view, R.layout.activity_student_switch_org);
  }
}
