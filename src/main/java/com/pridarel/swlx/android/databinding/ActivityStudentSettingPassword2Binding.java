/*
 * Gives typed access to the views of layout activity_student_setting_password_2, which has a text
 * field, an image, two relative layouts, a button and an included title bar. It also provides
 * static factories that inflate the layout or bind an existing root. Each factory ends in
 * ViewDataBinding, which returns the concrete subclass registered for the layout and fills these
 * final fields through the protected constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentSettingPassword2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final ImageView ivGV;

  /**
   * Included title layout, held as its own binding, so its views are reached through it rather
   * than directly.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rlShowOrNoshow;

  @NonNull
  public final Button tvNext;

  protected ActivityStudentSettingPassword2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPassword2, ImageView ivGV,
      CommonTitleLayoutBinding layoutTitle, RelativeLayout rl3, RelativeLayout rlShowOrNoshow,
      Button tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword2 = etPassword2;
    this.ivGV = ivGV;
    this.layoutTitle = layoutTitle;
    // Marks the title binding as contained by this one, which lets this binding drive the title's
    // rebinds.
    setContainedBinding(this.layoutTitle);
    this.rl3 = rl3;
    this.rlShowOrNoshow = rlShowOrNoshow;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityStudentSettingPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil; the four-argument form is the one
    // that takes a component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSettingPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentSettingPassword2Binding>inflateInternal(inflater, R.layout.activity_student_setting_password_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSettingPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root gets no container
    // layout parameters until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSettingPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentSettingPassword2Binding>inflateInternal(inflater, R.layout.activity_student_setting_password_2, null, false, component);
  }

  public static ActivityStudentSettingPassword2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSettingPassword2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Only valid for a view inflated from activity_student_setting_password_2; the cast fixes the
    // return type to this class.
    return (ActivityStudentSettingPassword2Binding)bind(component, view, R.layout.activity_student_setting_password_2);
  }
}
