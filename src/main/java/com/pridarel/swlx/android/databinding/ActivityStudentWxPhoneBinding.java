/*
 * Typed base for the activity_student_wx_phone layout: two EditTexts, an included title binding
 * and two TextViews, held in public final fields the constructor assigns once. Instances come from
 * the static inflate and bind methods. Each overload without a component supplies
 * DataBindingUtil's default component to its deprecated overload, which has ViewDataBinding
 * inflate or bind the layout resource and returns the concrete subclass for it.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentWxPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSmsVerificationCode;

  @NonNull
  public final EditText etUserPhone;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvGetVerificationCode;

  protected ActivityStudentWxPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSmsVerificationCode, EditText etUserPhone,
      RegisterTitleLayoutBinding layoutTitle, TextView tvBind, TextView tvGetVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSmsVerificationCode = etSmsVerificationCode;
    this.etUserPhone = etUserPhone;
    this.layoutTitle = layoutTitle;
    // The title becomes a contained binding, so its rebind requests are routed through this one.
    setContainedBinding(this.layoutTitle);
    this.tvBind = tvBind;
    this.tvGetVerificationCode = tvGetVerificationCode;
  }

  @NonNull
  public static ActivityStudentWxPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentWxPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_student_wx_phone against root, attaching the result only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityStudentWxPhoneBinding>inflateInternal(inflater, R.layout.activity_student_wx_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentWxPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentWxPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false: the view comes back detached, without layout params from a parent.
    return ViewDataBinding.<ActivityStudentWxPhoneBinding>inflateInternal(inflater, R.layout.activity_student_wx_phone, null, false, component);
  }

  public static ActivityStudentWxPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentWxPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout rather than inflating a new one.
    return (ActivityStudentWxPhoneBinding)bind(component, view, R.layout.activity_student_wx_phone);
  }
}
