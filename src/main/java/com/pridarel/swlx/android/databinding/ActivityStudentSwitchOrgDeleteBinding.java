/*
 * Gives typed access to the activity_student_switch_org_delete layout: a circular head image, a
 * delete icon, back and organization rows, a RecyclerView list, a manage text and an organization
 * name text. Unlike the other screens here it has no included binding, so the constructor only
 * stores views and registers no contained binding. Inflate and bind overloads without a component
 * argument substitute the default binding component and forward to the overloads that take one.
 * Those pass the layout id to the ViewDataBinding base, which returns the concrete binding.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityStudentSwitchOrgDeleteBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civHeadpic;

  @NonNull
  public final ImageView ivOrgDelete;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlOrg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvOrgName;

  /**
   * The seven view parameters are in the same order as the fields; _localFieldCount is how many
   * observed slots the base tracks.
   */
  protected ActivityStudentSwitchOrgDeleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civHeadpic, ImageView ivOrgDelete,
      RelativeLayout rlBack, RelativeLayout rlOrg, RecyclerView rvList, TextView tvManage,
      TextView tvOrgName) {
    // No contained binding is set afterwards, since none of these seven views is an included
    // layout binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadpic = civHeadpic;
    this.ivOrgDelete = ivOrgDelete;
    this.rlBack = rlBack;
    this.rlOrg = rlOrg;
    this.rvList = rvList;
    this.tvManage = tvManage;
    this.tvOrgName = tvOrgName;
  }

  @NonNull
  public static ActivityStudentSwitchOrgDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSwitchOrgDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_student_switch_org_delete; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityStudentSwitchOrgDeleteBinding>inflateInternal(inflater, R.layout.activity_student_switch_org_delete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSwitchOrgDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSwitchOrgDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityStudentSwitchOrgDeleteBinding>inflateInternal(inflater, R.layout.activity_student_switch_org_delete, null, false, component);
  }

  public static ActivityStudentSwitchOrgDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSwitchOrgDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_student_switch_org_delete layout, since
    // the result is cast to this type.
    return (ActivityStudentSwitchOrgDeleteBinding)bind(component, view, R.layout.activity_student_switch_org_delete);
  }
}
