/*
 * Declares the typed binding for the modify-phone-number layout, whose only exposed view is a
 * FrameLayout field. Static factories inflate the layout or bind an existing view. The overloads
 * without a component pass DataBindingUtil's default component to the ones that take one, and
 * every path names the same layout resource.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityCommonModifyPhoneNumberBinding extends ViewDataBinding {
  /**
   * Holds slot 0 of the Impl's binding array, which is the layout's root view itself.
   */
  @NonNull
  public final FrameLayout flFragment;

  protected ActivityCommonModifyPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
  }

  @NonNull
  public static ActivityCommonModifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonModifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag straight through.
    return ViewDataBinding.<ActivityCommonModifyPhoneNumberBinding>inflateInternal(inflater, R.layout.activity_common_modify_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonModifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonModifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached.
    return ViewDataBinding.<ActivityCommonModifyPhoneNumberBinding>inflateInternal(inflater, R.layout.activity_common_modify_phone_number, null, false, component);
  }

  public static ActivityCommonModifyPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonModifyPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id.
    return (ActivityCommonModifyPhoneNumberBinding)bind(component, view, R.layout.activity_common_modify_phone_number);
  }
}
