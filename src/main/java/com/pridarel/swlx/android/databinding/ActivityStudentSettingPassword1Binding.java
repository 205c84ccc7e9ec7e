/*
 * Holds typed references to the views of layout activity_student_setting_password_1, which has a
 * text field, an image, two relative layouts, a text view, a button and an included title bar. It
 * also offers static ways to build the binding, either by inflating the layout or by binding a
 * root view that is already inflated. Every creation path ends in ViewDataBinding, which picks the
 * concrete subclass for the layout and fills the final fields through the protected constructor.
 * The included title bar is exposed as its own binding and is tied to this one during
 * construction.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentSettingPassword1Binding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final ImageView ivGV;

  /**
   * Binding of the included title layout rather than a plain view; the title's own views are
   * reached through it.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rlShowOrNoshow;

  @NonNull
  public final TextView tvFaogetPassword;

  @NonNull
  public final Button tvNext;

  protected ActivityStudentSettingPassword1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPassword2, ImageView ivGV,
      CommonTitleLayoutBinding layoutTitle, RelativeLayout rl3, RelativeLayout rlShowOrNoshow,
      TextView tvFaogetPassword, Button tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword2 = etPassword2;
    this.ivGV = ivGV;
    this.layoutTitle = layoutTitle;
    // Registers the included binding as contained by this one, so the title bar is rebound as part
    // of this binding instead of on its own.
    setContainedBinding(this.layoutTitle);
    this.rl3 = rl3;
    this.rlShowOrNoshow = rlShowOrNoshow;
    this.tvFaogetPassword = tvFaogetPassword;
    this.tvNext = tvNext;
  }

  /**
   * Uses the default component held by DataBindingUtil, which is null when none was set.
   */
  @NonNull
  public static ActivityStudentSettingPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSettingPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated views are also added to root; if it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityStudentSettingPassword1Binding>inflateInternal(inflater, R.layout.activity_student_setting_password_1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSettingPassword1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSettingPassword1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentSettingPassword1Binding>inflateInternal(inflater, R.layout.activity_student_setting_password_1, null, false, component);
  }

  public static ActivityStudentSettingPassword1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSettingPassword1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a layout inflated from
    // activity_student_setting_password_1.
    return (ActivityStudentSettingPassword1Binding)bind(component, view, R.layout.activity_student_setting_password_1);
  }
}
