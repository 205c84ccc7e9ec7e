/*
 * Declares the binding type for the screen that picks a mechanism and a class name, exposing the
 * included title binding, two RelativeLayout rows, their TextViews and a submit TextView.
 * Instances come from the inflate or bind factories tied to
 * R.layout.activity_teacher_mechanism_class, and the constructor stores views already matched by
 * the implementing subclass.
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

public abstract class ActivityTeacherMechanismClassBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlClassName;

  @NonNull
  public final RelativeLayout rlMechanism;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvMechanism;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Views are passed in alphabetical field order; the subclass maps them from its slot array.
   */
  protected ActivityTeacherMechanismClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle, RelativeLayout rlClassName,
      RelativeLayout rlMechanism, TextView tvClassName, TextView tvMechanism, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Links the included title binding to this one immediately after it is stored.
    setContainedBinding(this.layoutTitle);
    this.rlClassName = rlClassName;
    this.rlMechanism = rlMechanism;
    this.tvClassName = tvClassName;
    this.tvMechanism = tvMechanism;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityTeacherMechanismClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherMechanismClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the tree is not added
    // to it.
    return ViewDataBinding.<ActivityTeacherMechanismClassBinding>inflateInternal(inflater, R.layout.activity_teacher_mechanism_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherMechanismClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherMechanismClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherMechanismClassBinding>inflateInternal(inflater, R.layout.activity_teacher_mechanism_class, null, false, component);
  }

  public static ActivityTeacherMechanismClassBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherMechanismClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the activity_teacher_mechanism_class layout id and casts the general result to
    // this type.
    return (ActivityTeacherMechanismClassBinding)bind(component, view, R.layout.activity_teacher_mechanism_class);
  }
}
