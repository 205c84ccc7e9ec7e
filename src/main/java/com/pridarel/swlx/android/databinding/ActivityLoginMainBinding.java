/*
 * Gives typed access to the activity_login_main layout through three ImageView handles,
 * ivPresidentLogin, ivStudentLogin and ivTeacherLogin. Static inflate and bind methods all resolve
 * to that layout id. A subclass supplies the three views in its constructor, and because the
 * fields are final they stay fixed afterward.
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

public abstract class ActivityLoginMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPresidentLogin;

  @NonNull
  public final ImageView ivStudentLogin;

  @NonNull
  public final ImageView ivTeacherLogin;

  protected ActivityLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPresidentLogin, ImageView ivStudentLogin, ImageView ivTeacherLogin) {
    // The local field count is passed straight through, and none of the three views is registered
    // as a contained binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPresidentLogin = ivPresidentLogin;
    this.ivStudentLogin = ivStudentLogin;
    this.ivTeacherLogin = ivTeacherLogin;
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<ActivityLoginMainBinding>inflateInternal(inflater, R.layout.activity_login_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view.
    return ViewDataBinding.<ActivityLoginMainBinding>inflateInternal(inflater, R.layout.activity_login_main, null, false, component);
  }

  public static ActivityLoginMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from activity_login_main, and the cast
    // depends on the view having come from that layout.
    return (ActivityLoginMainBinding)bind(component, view, R.layout.activity_login_main);
  }
}
