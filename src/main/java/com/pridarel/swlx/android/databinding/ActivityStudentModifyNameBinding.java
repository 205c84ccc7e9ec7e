/*
 * Exposes the full-name field, delete icon, save label and included title binding of the student
 * modify-name layout, plus static factories for them. The factories without a component supply
 * DataBindingUtil's default component and defer to the overloads that accept one. Those hand
 * R.layout.activity_student_modify_name to ViewDataBinding to inflate the layout or to bind to a
 * given view. The constructor stores the views it receives and registers the title binding as
 * contained.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentModifyNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFullName;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Binding of the included title layout; its views are reached through this object.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvSave;

  /**
   * The parameters follow field declaration order, so layoutTitle comes third, between ivDelete
   * and tvSave.
   */
  protected ActivityStudentModifyNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etFullName, ImageView ivDelete,
      RegisterTitleLayoutBinding layoutTitle, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFullName = etFullName;
    this.ivDelete = ivDelete;
    this.layoutTitle = layoutTitle;
    // Must follow the assignment above, since it registers the already stored title binding with
    // this parent.
    setContainedBinding(this.layoutTitle);
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityStudentModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is allowed; attachToRoot decides whether the inflated view is added to
    // root.
    return ViewDataBinding.<ActivityStudentModifyNameBinding>inflateInternal(inflater, R.layout.activity_student_modify_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent; the caller places the returned root.
    return ViewDataBinding.<ActivityStudentModifyNameBinding>inflateInternal(inflater, R.layout.activity_student_modify_name, null, false, component);
  }

  public static ActivityStudentModifyNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentModifyNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from the modify-name layout whose id is passed here.
    return (ActivityStudentModifyNameBinding)bind(component, view, R.layout.activity_student_modify_name);
  }
}
