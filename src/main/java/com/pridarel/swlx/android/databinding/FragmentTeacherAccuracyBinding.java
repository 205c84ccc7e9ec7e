/*
 * Names the accuracy layout as a binding type that exposes no view fields. It gives static methods
 * to inflate R.layout.fragment_teacher_accuracy or to bind an existing view of it. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads, which call ViewDataBinding.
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

public abstract class FragmentTeacherAccuracyBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because this type exposes no views from the layout.
   */
  protected FragmentTeacherAccuracyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTeacherAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters, but the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherAccuracyBinding>inflateInternal(inflater, R.layout.fragment_teacher_accuracy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root view is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentTeacherAccuracyBinding>inflateInternal(inflater, R.layout.fragment_teacher_accuracy, null, false, component);
  }

  public static FragmentTeacherAccuracyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherAccuracyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind makes for this layout id.
    return (FragmentTeacherAccuracyBinding)bind(component, view, R.layout.fragment_teacher_accuracy);
  }
}
