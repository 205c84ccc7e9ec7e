/*
 * Holds typed references to the views of the activity_student_security_binding layout. These are
 * two EditText inputs, ImageViews for the agreement check and delete, RelativeLayout and
 * LinearLayout containers, several TextViews, two plain View fields, and the binding of an
 * included title layout of type CommonTitleLayoutBinding. Every field is final and is set once, by
 * the protected constructor. A concrete subclass calls that constructor with the views in
 * parameter order, and the constructor registers layoutTitle as a contained binding. The static
 * inflate and bind overloads that take no component use DataBindingUtil's default component and
 * give the layout id to ViewDataBinding through the deprecated overloads.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

/**
 * Abstract so that callers keep this type while a subclass finds the views and runs the rebind
 * cycle.
 */
public abstract class ActivityStudentSecurityBindingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSmsVerificationCode;

  @NonNull
  public final EditText etUserPhone;

  @NonNull
  public final ImageView ivCheckUserAgreement;

  @NonNull
  public final ImageView ivDelete;

  /**
   * An included layout held as its binding, so its views are reached through
   * CommonTitleLayoutBinding's own fields.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final LinearLayout llStudentLoginAgreement;

  @NonNull
  public final RelativeLayout rlCheckUserAgreement;

  @NonNull
  public final RelativeLayout rlSmsVerificationCode;

  @NonNull
  public final RelativeLayout rlUserPhone;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvLoginPrivacyPolicy;

  @NonNull
  public final TextView tvLoginUserAgreement;

  @NonNull
  public final TextView tvSecurityBindingLogin;

  @NonNull
  public final TextView tvSecurityBingdingSubtitle;

  @NonNull
  public final TextView tvSecurityBingdingTitle;

  /**
   * Typed only as View, so only methods of the base View class can be called without a cast.
   */
  @NonNull
  public final View vSmsVerificationCode;

  @NonNull
  public final View vUserPhone;

  /**
   * The views are passed by position, so this order must match the subclass's casts exactly. A
   * mismatch of two fields of the same type would not be caught by the compiler.
   */
  protected ActivityStudentSecurityBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSmsVerificationCode, EditText etUserPhone,
      ImageView ivCheckUserAgreement, ImageView ivDelete, CommonTitleLayoutBinding layoutTitle,
      LinearLayout llStudentLoginAgreement, RelativeLayout rlCheckUserAgreement,
      RelativeLayout rlSmsVerificationCode, RelativeLayout rlUserPhone,
      TextView tvGetVerificationCode, TextView tvLoginPrivacyPolicy, TextView tvLoginUserAgreement,
      TextView tvSecurityBindingLogin, TextView tvSecurityBingdingSubtitle,
      TextView tvSecurityBingdingTitle, View vSmsVerificationCode, View vUserPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSmsVerificationCode = etSmsVerificationCode;
    this.etUserPhone = etUserPhone;
    this.ivCheckUserAgreement = ivCheckUserAgreement;
    this.ivDelete = ivDelete;
    this.layoutTitle = layoutTitle;
    // Must follow the assignment. It makes this binding the container of layoutTitle, so the
    // child's rebind requests go through this binding.
    setContainedBinding(this.layoutTitle);
    this.llStudentLoginAgreement = llStudentLoginAgreement;
    this.rlCheckUserAgreement = rlCheckUserAgreement;
    this.rlSmsVerificationCode = rlSmsVerificationCode;
    this.rlUserPhone = rlUserPhone;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
    this.tvSecurityBindingLogin = tvSecurityBindingLogin;
    this.tvSecurityBingdingSubtitle = tvSecurityBingdingSubtitle;
    this.tvSecurityBingdingTitle = tvSecurityBingdingTitle;
    this.vSmsVerificationCode = vSmsVerificationCode;
    this.vUserPhone = vUserPhone;
  }

  @NonNull
  public static ActivityStudentSecurityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the new tree is added to root or
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSecurityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding built for its root.
    return ViewDataBinding.<ActivityStudentSecurityBindingBinding>inflateInternal(inflater, R.layout.activity_student_security_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSecurityBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSecurityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached, and the caller must attach
    // binding.getRoot().
    return ViewDataBinding.<ActivityStudentSecurityBindingBinding>inflateInternal(inflater, R.layout.activity_student_security_binding, null, false, component);
  }

  public static ActivityStudentSecurityBindingBinding bind(@NonNull View view) {
    // For a view already inflated from activity_student_security_binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSecurityBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses which binding class to build, and the cast expects that class to be
    // this one.
    return (ActivityStudentSecurityBindingBinding)bind(component, view, R.layout.activity_student_security_binding);
  }
}
