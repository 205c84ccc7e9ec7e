/*
 * Abstract binding for the activity_change_pass layout: three EditText fields, the included common
 * title binding and three TextViews are exposed as final fields, assigned once in the constructor.
 * The static inflate and bind methods give ViewDataBinding the layout id, using DataBindingUtil's
 * default component unless a deprecated overload passes one.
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

public abstract class ActivityChangePassBinding extends ViewDataBinding {
  @NonNull
  public final EditText etStudentNewPassword;

  @NonNull
  public final EditText etStudentNewPassword2;

  @NonNull
  public final EditText etStudentOldPassword;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStudentOK;

  /**
   * Each view is stored under the parameter in the same position, so callers must pass them in
   * exactly this order.
   */
  protected ActivityChangePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etStudentNewPassword, EditText etStudentNewPassword2, EditText etStudentOldPassword,
      CommonTitleLayoutBinding layoutTitle, TextView tvError, TextView tvPhone,
      TextView tvStudentOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etStudentNewPassword = etStudentNewPassword;
    this.etStudentNewPassword2 = etStudentNewPassword2;
    this.etStudentOldPassword = etStudentOldPassword;
    this.layoutTitle = layoutTitle;
    // Registers the title include as contained, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.layoutTitle);
    this.tvError = tvError;
    this.tvPhone = tvPhone;
    this.tvStudentOK = tvStudentOK;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through: with true the inflated view is added to root.
    return ViewDataBinding.<ActivityChangePassBinding>inflateInternal(inflater, R.layout.activity_change_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root must be added by the caller.
    return ViewDataBinding.<ActivityChangePassBinding>inflateInternal(inflater, R.layout.activity_change_pass, null, false, component);
  }

  public static ActivityChangePassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePassBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view is expected to come from activity_change_pass.
    return (ActivityChangePassBinding)bind(component, view, R.layout.activity_change_pass);
  }
}
