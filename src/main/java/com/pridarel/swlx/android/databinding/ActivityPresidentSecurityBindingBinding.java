/*
 * Holds typed, non-null references to the views of the president security binding screen. These
 * are the phone and SMS code EditTexts, a delete icon, an agreement check icon, the agreement and
 * privacy TextViews, the login TextView, two plain Views and the included title binding. An
 * instance is built only by a subclass constructor that receives views already located. Callers
 * use inflate, which builds the tree from the activity_president_security_binding layout, or bind,
 * which wraps an existing view from it. The overloads without a component pass the default
 * component to the deprecated ones, which call the ViewDataBinding helpers with this layout id.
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

public abstract class ActivityPresidentSecurityBindingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSmsVerificationCode;

  @NonNull
  public final EditText etUserPhone;

  @NonNull
  public final ImageView ivCheckUserAgreement;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final LinearLayout llLoginAgreement;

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

  @NonNull
  public final View vSmsVerificationCode;

  @NonNull
  public final View vUserPhone;

  /**
   * Arguments come in the order of the fields and each is stored unchanged. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected ActivityPresidentSecurityBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSmsVerificationCode, EditText etUserPhone,
      ImageView ivCheckUserAgreement, ImageView ivDelete, CommonTitleLayoutBinding layoutTitle,
      LinearLayout llLoginAgreement, RelativeLayout rlCheckUserAgreement,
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
    // Registers this binding as the title binding's container, right after the title field is set,
    // so rebind requests from the title go through this one.
    setContainedBinding(this.layoutTitle);
    this.llLoginAgreement = llLoginAgreement;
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
  public static ActivityPresidentSecurityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // No component is given, so the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPresidentSecurityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true; otherwise root, if any, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPresidentSecurityBindingBinding>inflateInternal(inflater, R.layout.activity_president_security_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPresidentSecurityBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPresidentSecurityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the returned tree stands alone until the caller adds it.
    return ViewDataBinding.<ActivityPresidentSecurityBindingBinding>inflateInternal(inflater, R.layout.activity_president_security_binding, null, false, component);
  }

  public static ActivityPresidentSecurityBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPresidentSecurityBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout and casts it to this
    // type.
    return (ActivityPresidentSecurityBindingBinding)bind(component, view, R.layout.activity_president_security_binding);
  }
}
