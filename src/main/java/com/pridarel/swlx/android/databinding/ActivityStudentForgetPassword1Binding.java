/*
 * Typed references for the first forgotten-password screen: two EditTexts, a title include, a
 * TextView and a Button, plus static factories. Component-less overloads forward with
 * DataBindingUtil.getDefaultComponent(); the rest call ViewDataBinding with the
 * activity_student_forget_password_1 resource, which produces the concrete subclass.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentForgetPassword1Binding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etStudentPhone;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvGetPassword1;

  /**
   * Although the name begins with tv, this field holds a Button.
   */
  @NonNull
  public final Button tvNext;

  /**
   * The parameters follow field order; subclasses must pass views in exactly this sequence.
   */
  protected ActivityStudentForgetPassword1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPassword1, EditText etStudentPhone,
      RegisterTitleLayoutBinding layoutTitle, TextView tvGetPassword1, Button tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword1 = etPassword1;
    this.etStudentPhone = etStudentPhone;
    this.layoutTitle = layoutTitle;
    // Registered as a contained binding so rebinds and pending checks cover the title include too.
    setContainedBinding(this.layoutTitle);
    this.tvGetPassword1 = tvGetPassword1;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityStudentForgetPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentForgetPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentForgetPassword1Binding>inflateInternal(inflater, R.layout.activity_student_forget_password_1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentForgetPassword1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentForgetPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached.
    return ViewDataBinding.<ActivityStudentForgetPassword1Binding>inflateInternal(inflater, R.layout.activity_student_forget_password_1, null, false, component);
  }

  public static ActivityStudentForgetPassword1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentForgetPassword1Binding bind(@NonNull View view, @Nullable Object component) {
    // For a view inflated from activity_student_forget_password_1; the cast narrows the returned
    // binding.
    return (ActivityStudentForgetPassword1Binding)bind(component, view, R.layout.activity_student_forget_password_1);
  }
}
