/*
 * Provides the binding type for R.layout.fragment_student_discover_tab2. It exposes no view
 * fields, so callers get only the root view and ViewDataBinding's own methods. The inflate and
 * bind overloads all pass that layout id to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is supplied.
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

public abstract class FragmentStudentDiscoverTab2Binding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; there are no views to store.
   */
  protected FragmentStudentDiscoverTab2Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root gives layout parameters and is the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentStudentDiscoverTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentDiscoverTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentDiscoverTab2Binding>inflateInternal(inflater, R.layout.fragment_student_discover_tab2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentDiscoverTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view comes back detached.
   */
  @Deprecated
  @NonNull
  public static FragmentStudentDiscoverTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentDiscoverTab2Binding>inflateInternal(inflater, R.layout.fragment_student_discover_tab2, null, false, component);
  }

  public static FragmentStudentDiscoverTab2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding for the fragment_student_discover_tab2 id; view must be that layout's root.
   */
  @Deprecated
  public static FragmentStudentDiscoverTab2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentDiscoverTab2Binding)bind(component, view, R.layout.fragment_student_discover_tab2);
  }
}
