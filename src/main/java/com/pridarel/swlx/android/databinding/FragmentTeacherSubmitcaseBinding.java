/*
 * Declares the binding type for the teacher submit-case layout, which exposes no named views, only
 * the binding itself. The static inflate overloads use the default component from DataBindingUtil
 * when none is given and hand this layout's id to the base class's inflateInternal. bind wraps a
 * view that is already inflated. The constructor only forwards its arguments to the base class.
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

public abstract class FragmentTeacherSubmitcaseBinding extends ViewDataBinding {
  /**
   * There are no view fields to set; the observed-field count goes straight to the base class.
   */
  protected FragmentTeacherSubmitcaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTeacherSubmitcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root supplies layout parameters and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherSubmitcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the component is an untyped Object, and this layout's resource id selects
    // what is inflated.
    return ViewDataBinding.<FragmentTeacherSubmitcaseBinding>inflateInternal(inflater, R.layout.fragment_teacher_submitcase, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherSubmitcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherSubmitcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the inflated view detached.
    return ViewDataBinding.<FragmentTeacherSubmitcaseBinding>inflateInternal(inflater, R.layout.fragment_teacher_submitcase, null, false, component);
  }

  public static FragmentTeacherSubmitcaseBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherSubmitcaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class resolves the binding for this layout id, and the result is cast to this type.
    return (FragmentTeacherSubmitcaseBinding)bind(component, view, R.layout.fragment_teacher_submitcase);
  }
}
