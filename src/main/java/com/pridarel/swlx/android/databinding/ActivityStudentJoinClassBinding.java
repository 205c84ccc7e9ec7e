/*
 * Holds the binding of layout activity_student_join_class: an invitation-code field, a join button
 * and an included title layout bound as RegisterTitleLayoutBinding. Static factories inflate
 * through ViewDataBinding.inflateInternal or wrap an existing view through ViewDataBinding.bind,
 * and ActivityStudentJoinClassBindingImpl fills the fields.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

/**
 * Text entry and button are plain views; the title is a nested binding with its own fields.
 */
public abstract class ActivityStudentJoinClassBinding extends ViewDataBinding {
  @NonNull
  public final Button btnJoinClass;

  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  /**
   * Parameters come in the order button, edit text, title, so the subclass must pass its slots in
   * exactly that order.
   */
  protected ActivityStudentJoinClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnJoinClass, EditText etInvitationCode,
      RegisterTitleLayoutBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoinClass = btnJoinClass;
    this.etInvitationCode = etInvitationCode;
    this.layoutTitle = layoutTitle;
    // Registers this binding as the title's container so the child's rebind requests are routed
    // through here; the field must already be set.
    setContainedBinding(this.layoutTitle);
  }

  @NonNull
  public static ActivityStudentJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentJoinClassBinding>inflateInternal(inflater, R.layout.activity_student_join_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityStudentJoinClassBinding>inflateInternal(inflater, R.layout.activity_student_join_class, null, false, component);
  }

  public static ActivityStudentJoinClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentJoinClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails on the cast if the view does not come from activity_student_join_class.
    return (ActivityStudentJoinClassBinding)bind(component, view, R.layout.activity_student_join_class);
  }
}
