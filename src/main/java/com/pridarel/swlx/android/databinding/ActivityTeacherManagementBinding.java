/*
 * Declares the teacher management layout's two references, its included title binding and a
 * RecyclerView, plus the static factories for R.layout.activity_teacher_management. The factories
 * go through ViewDataBinding.inflateInternal or bind, and the resulting binding fills both fields
 * through the protected constructor.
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

public abstract class ActivityTeacherManagementBinding extends ViewDataBinding {
  /**
   * The included title layout's binding, registered as a child in the constructor.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvTeacherManagement;

  protected ActivityTeacherManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle,
      RecyclerView rvTeacherManagement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registering the child routes rebind requests from the title through this binding.
    setContainedBinding(this.layoutTitle);
    this.rvTeacherManagement = rvTeacherManagement;
  }

  /**
   * The variant that uses the default component.
   */
  @NonNull
  public static ActivityTeacherManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherManagementBinding>inflateInternal(inflater, R.layout.activity_teacher_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation: the root is null and the view is not attached.
   */
  @Deprecated
  @NonNull
  public static ActivityTeacherManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherManagementBinding>inflateInternal(inflater, R.layout.activity_teacher_management, null, false, component);
  }

  public static ActivityTeacherManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's binding for the view to this type.
   */
  @Deprecated
  public static ActivityTeacherManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeacherManagementBinding)bind(component, view, R.layout.activity_teacher_management);
  }
}
