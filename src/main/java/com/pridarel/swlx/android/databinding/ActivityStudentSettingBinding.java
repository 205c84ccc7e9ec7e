/*
 * Gives typed access to the activity_student_setting layout: the included title binding, a log-out
 * text view and two clickable rows, one for password and one for about. Static inflate and bind
 * overloads without a component argument fill in the default binding component and forward to the
 * overloads that take one. Those overloads pass the layout id to the ViewDataBinding base, which
 * returns the concrete binding. The title binding is registered as contained, so it is rebound
 * together with this one.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentSettingBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final RelativeLayout rlSettingAbout;

  @NonNull
  public final RelativeLayout rlSettingPassword;

  /**
   * Parameters follow the field order; the subclass supplies each view from its binding slot, and
   * _localFieldCount is the number of observed slots the base tracks.
   */
  protected ActivityStudentSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, TextView logOut,
      RelativeLayout rlSettingAbout, RelativeLayout rlSettingPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes this binding the container of the title binding so rebinding this screen also covers
    // the title.
    setContainedBinding(this.layoutTitle);
    this.logOut = logOut;
    this.rlSettingAbout = rlSettingAbout;
    this.rlSettingPassword = rlSettingPassword;
  }

  @NonNull
  public static ActivityStudentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the setting layout; root, when given, supplies layout parameters and receives the
    // view only if attachToRoot is true.
    return ViewDataBinding.<ActivityStudentSettingBinding>inflateInternal(inflater, R.layout.activity_student_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false yields a detached root view with no
    // parent layout parameters.
    return ViewDataBinding.<ActivityStudentSettingBinding>inflateInternal(inflater, R.layout.activity_student_setting, null, false, component);
  }

  public static ActivityStudentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated activity_student_setting
    // layout.
    return (ActivityStudentSettingBinding)bind(component, view, R.layout.activity_student_setting);
  }
}
