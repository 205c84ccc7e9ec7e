/*
 * Gives typed access to the activity_student_switch_org_add layout: a commit button, the included
 * title binding, two RelativeLayout rows and a TextView in each row. Static inflate and bind
 * overloads without a component argument substitute the default binding component and forward to
 * the overloads that take one. Those overloads pass the layout id to the ViewDataBinding base,
 * which produces the concrete binding. The title binding is registered as contained so it is
 * rebound along with this one.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentSwitchOrgAddBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RelativeLayout rlTwo;

  @NonNull
  public final TextView tvOne2;

  @NonNull
  public final TextView tvTwo2;

  /**
   * Parameters and fields follow the same order, with btnCommit first; the subclass fills each
   * from a numbered slot, and _localFieldCount is how many observed slots the base tracks.
   */
  protected ActivityStudentSwitchOrgAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCommit, RegisterTitleLayoutBinding layoutTitle,
      RelativeLayout rlOne, RelativeLayout rlTwo, TextView tvOne2, TextView tvTwo2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.layoutTitle = layoutTitle;
    // Sets this binding as the container of the included title binding, so rebinding this layout
    // also rebinds the title.
    setContainedBinding(this.layoutTitle);
    this.rlOne = rlOne;
    this.rlTwo = rlTwo;
    this.tvOne2 = tvOne2;
    this.tvTwo2 = tvTwo2;
  }

  @NonNull
  public static ActivityStudentSwitchOrgAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSwitchOrgAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_student_switch_org_add; when attachToRoot is false, root only contributes
    // layout parameters.
    return ViewDataBinding.<ActivityStudentSwitchOrgAddBinding>inflateInternal(inflater, R.layout.activity_student_switch_org_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSwitchOrgAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSwitchOrgAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the new root view is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityStudentSwitchOrgAddBinding>inflateInternal(inflater, R.layout.activity_student_switch_org_add, null, false, component);
  }

  public static ActivityStudentSwitchOrgAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSwitchOrgAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated activity_student_switch_org_add layout for this
    // cast to hold.
    return (ActivityStudentSwitchOrgAddBinding)bind(component, view, R.layout.activity_student_switch_org_add);
  }
}
