/*
 * Declares public fields for the 22 views with ids in the activity_student_login_new layout
 * (buttons, edit texts, image views, text views and layouts), plus static helpers that inflate the
 * layout or bind to a view already inflated from it. No variables or observable fields are
 * declared here, so the class serves as a typed view holder. A subclass supplies the views through
 * the protected constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public abstract class ActivityStudentLoginNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCheckUserAgreement;

  @NonNull
  public final ImageView ivGV;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llStudentLoginAgreement;

  @NonNull
  public final LinearLayout llWxShow;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rlCheckUserAgreement;

  @NonNull
  public final RelativeLayout rlShowOrNoshow;

  /**
   * This field is typed as LinearLayout even though other rl-prefixed fields are RelativeLayout;
   * code that uses it must follow the declared type.
   */
  @NonNull
  public final LinearLayout rlStudentPhone;

  @NonNull
  public final TextView tvFaogetPassword;

  @NonNull
  public final TextView tvGetPassword1;

  @NonNull
  public final TextView tvLineindex;

  @NonNull
  public final TextView tvLoginPrivacyPolicy;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvLoginUserAgreement;

  @NonNull
  public final TextView tvStudentLoginMessage;

  @NonNull
  public final TextView tvStudentLoginTitle;

  /**
   * Parameters arrive in alphabetical field order, which the subclass must match when it casts its
   * slot array.
   */
  protected ActivityStudentLoginNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, EditText etPassword1, EditText etPassword2,
      EditText etPhone, ImageView ivCheckUserAgreement, ImageView ivGV, ImageView ivWx,
      LinearLayout ll2, LinearLayout llStudentLoginAgreement, LinearLayout llWxShow,
      RelativeLayout rl3, RelativeLayout rlCheckUserAgreement, RelativeLayout rlShowOrNoshow,
      LinearLayout rlStudentPhone, TextView tvFaogetPassword, TextView tvGetPassword1,
      TextView tvLineindex, TextView tvLoginPrivacyPolicy, TextView tvLoginType,
      TextView tvLoginUserAgreement, TextView tvStudentLoginMessage, TextView tvStudentLoginTitle) {
    // _localFieldCount sizes the table of observed fields in ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.etPhone = etPhone;
    this.ivCheckUserAgreement = ivCheckUserAgreement;
    this.ivGV = ivGV;
    this.ivWx = ivWx;
    this.ll2 = ll2;
    this.llStudentLoginAgreement = llStudentLoginAgreement;
    this.llWxShow = llWxShow;
    this.rl3 = rl3;
    this.rlCheckUserAgreement = rlCheckUserAgreement;
    this.rlShowOrNoshow = rlShowOrNoshow;
    this.rlStudentPhone = rlStudentPhone;
    this.tvFaogetPassword = tvFaogetPassword;
    this.tvGetPassword1 = tvGetPassword1;
    this.tvLineindex = tvLineindex;
    this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
    this.tvLoginType = tvLoginType;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
    this.tvStudentLoginMessage = tvStudentLoginMessage;
    this.tvStudentLoginTitle = tvStudentLoginTitle;
  }

  @NonNull
  public static ActivityStudentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_student_login_new and creates its binding; with
    // attachToRoot true, the root view is added to root.
    return ViewDataBinding.<ActivityStudentLoginNewBinding>inflateInternal(inflater, R.layout.activity_student_login_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload without a parent; it chains to the component version below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached: the caller adds binding.getRoot() to a view hierarchy or sets it
    // as content.
    return ViewDataBinding.<ActivityStudentLoginNewBinding>inflateInternal(inflater, R.layout.activity_student_login_new, null, false, component);
  }

  public static ActivityStudentLoginNewBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentLoginNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_student_login_new layout; the cast expects the binding
    // for that layout.
    return (ActivityStudentLoginNewBinding)bind(component, view, R.layout.activity_student_login_new);
  }
}
