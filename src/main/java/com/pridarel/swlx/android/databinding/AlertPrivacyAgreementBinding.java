/*
 * Exposes the close ImageView and the WebView of the alert_privacy_agreement layout as final
 * fields, each set once by the constructor. Callers get an instance in one of two ways: they
 * inflate the layout with an inflate overload, or they wrap an already inflated root with bind.
 * Every path reaches a ViewDataBinding helper given R.layout.alert_privacy_agreement. The
 * overloads without a component argument only add DataBindingUtil's default component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import com.tencent.smtt.sdk.WebView;

public abstract class AlertPrivacyAgreementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WebView xwbLoad;

  /**
   * Only subclasses call this, passing views they have already found in the tree; the local field
   * count is forwarded to ViewDataBinding unchanged.
   */
  protected AlertPrivacyAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, WebView xwbLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.xwbLoad = xwbLoad;
  }

  @NonNull
  public static AlertPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters and
    // the inflated view is not added to it.
    return ViewDataBinding.<AlertPrivacyAgreementBinding>inflateInternal(inflater, R.layout.alert_privacy_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static AlertPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertPrivacyAgreementBinding>inflateInternal(inflater, R.layout.alert_privacy_agreement, null, false, component);
  }

  public static AlertPrivacyAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertPrivacyAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so the cast narrows the result to this class.
    return (AlertPrivacyAgreementBinding)bind(component, view, R.layout.alert_privacy_agreement);
  }
}
