/*
 * Binding type for the alert_voice_list layout; it exposes no named views, only the root kept by
 * ViewDataBinding. Instances come from an inflate overload or from bind on an already inflated
 * root. Every overload ends at a ViewDataBinding helper given R.layout.alert_voice_list, and those
 * without a component argument pass DataBindingUtil's default component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class AlertVoiceListBinding extends ViewDataBinding {
  /**
   * Subclasses pass only the component, the root and the local field count, since there are no
   * view fields.
   */
  protected AlertVoiceListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AlertVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertVoiceListBinding>inflateInternal(inflater, R.layout.alert_voice_list, root, attachToRoot, component);
  }

  @NonNull
  public static AlertVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root receives no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<AlertVoiceListBinding>inflateInternal(inflater, R.layout.alert_voice_list, null, false, component);
  }

  public static AlertVoiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertVoiceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for alert_voice_list to this class.
    return (AlertVoiceListBinding)bind(component, view, R.layout.alert_voice_list);
  }
}
