/*
 * Gives typed, non-null access to the principal login screen's views. These are the phone and
 * password EditTexts, icons for delete, show-or-hide and agreement check, the login and agreement
 * TextViews, a quick-login row and the included title binding. Callers get an instance through
 * inflate, which builds the view tree from the activity_principal_login layout, or through bind,
 * which wraps a view already built from it. The overloads without a component fall through to the
 * deprecated ones with the default component.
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

public abstract class ActivityPrincipalLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPrincipalPassword;

  @NonNull
  public final EditText etPrincipalPhone;

  @NonNull
  public final ImageView ivCheckUserAgreement;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShowOrHide;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final LinearLayout llWechatQuickLogin;

  @NonNull
  public final RelativeLayout rlCheckUserAgreement;

  @NonNull
  public final RelativeLayout rlShowOrHide;

  @NonNull
  public final TextView tvLoginPrivacyPolicy;

  @NonNull
  public final TextView tvLoginUserAgreement;

  @NonNull
  public final TextView tvPrincipalLogin;

  /**
   * The subclass passes views already found, in field order, and each is stored as given.
   * _localFieldCount sets how many observable fields the base class tracks.
   */
  protected ActivityPrincipalLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPrincipalPassword, EditText etPrincipalPhone,
      ImageView ivCheckUserAgreement, ImageView ivDelete, ImageView ivShowOrHide,
      CommonTitleLayoutBinding layoutTitle, LinearLayout llWechatQuickLogin,
      RelativeLayout rlCheckUserAgreement, RelativeLayout rlShowOrHide,
      TextView tvLoginPrivacyPolicy, TextView tvLoginUserAgreement, TextView tvPrincipalLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPrincipalPassword = etPrincipalPassword;
    this.etPrincipalPhone = etPrincipalPhone;
    this.ivCheckUserAgreement = ivCheckUserAgreement;
    this.ivDelete = ivDelete;
    this.ivShowOrHide = ivShowOrHide;
    this.layoutTitle = layoutTitle;
    // Right after the title field is set, this binding becomes the title binding's container, so
    // the title's rebind requests are routed through here.
    setContainedBinding(this.layoutTitle);
    this.llWechatQuickLogin = llWechatQuickLogin;
    this.rlCheckUserAgreement = rlCheckUserAgreement;
    this.rlShowOrHide = rlShowOrHide;
    this.tvLoginPrivacyPolicy = tvLoginPrivacyPolicy;
    this.tvLoginUserAgreement = tvLoginUserAgreement;
    this.tvPrincipalLogin = tvPrincipalLogin;
  }

  @NonNull
  public static ActivityPrincipalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // No component is given, so the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrincipalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the tree to root only when attachToRoot is true; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPrincipalLoginBinding>inflateInternal(inflater, R.layout.activity_principal_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrincipalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrincipalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent and leaves it unattached for the caller to add.
    return ViewDataBinding.<ActivityPrincipalLoginBinding>inflateInternal(inflater, R.layout.activity_principal_login, null, false, component);
  }

  public static ActivityPrincipalLoginBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrincipalLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from this layout; the binding found or made for it is cast to this
    // type.
    return (ActivityPrincipalLoginBinding)bind(component, view, R.layout.activity_principal_login);
  }
}
