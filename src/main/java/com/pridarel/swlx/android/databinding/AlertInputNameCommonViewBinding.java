/*
 * Holds the views of the alert_input_name_common_view layout, a button, an edit text and an image
 * button, as public final fields typed by their widget classes. Static inflate and bind factories
 * create or attach a binding for that layout id. The overloads without a component supply the
 * library's default component and defer to the deprecated variants.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class AlertInputNameCommonViewBinding extends ViewDataBinding {
  /**
   * Typed as Button, so callers can set click listeners and text without casting.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageButton ibtnExit;

  /**
   * _localFieldCount goes to the base class as the number of observable fields; the implementation
   * here passes 0.
   */
  protected AlertInputNameCommonViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCommit, EditText etName, ImageButton ibtnExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etName = etName;
    this.ibtnExit = ibtnExit;
  }

  @NonNull
  public static AlertInputNameCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertInputNameCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertInputNameCommonViewBinding>inflateInternal(inflater, R.layout.alert_input_name_common_view, root, attachToRoot, component);
  }

  @NonNull
  public static AlertInputNameCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertInputNameCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view keeps only its own layout attributes.
    return ViewDataBinding.<AlertInputNameCommonViewBinding>inflateInternal(inflater, R.layout.alert_input_name_common_view, null, false, component);
  }

  public static AlertInputNameCommonViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertInputNameCommonViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an alert_input_name_common_view layout; a view from
    // another layout would not yield this type.
    return (AlertInputNameCommonViewBinding)bind(component, view, R.layout.alert_input_name_common_view);
  }
}
