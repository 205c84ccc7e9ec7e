/*
 * Holds typed handles to the RecyclerView and TabLayout of the teaching-data layout, plus static
 * ways to inflate that layout or bind an existing view of it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_student_teaching_data.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

public abstract class FragmentStudentTeachingDataBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTeachingData;

  @NonNull
  public final TabLayout tablayoutTeachingData;

  /**
   * A concrete subclass calls this after it has found both views. The two handles are final, so
   * they are fixed for the life of the binding.
   */
  protected FragmentStudentTeachingDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvTeachingData, TabLayout tablayoutTeachingData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTeachingData = rvTeachingData;
    this.tablayoutTeachingData = tablayoutTeachingData;
  }

  @NonNull
  public static FragmentStudentTeachingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters, but the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentTeachingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentTeachingDataBinding>inflateInternal(inflater, R.layout.fragment_student_teaching_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentTeachingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentTeachingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the returned root view carries no layout parameters from a parent.
    return ViewDataBinding.<FragmentStudentTeachingDataBinding>inflateInternal(inflater, R.layout.fragment_student_teaching_data, null, false, component);
  }

  public static FragmentStudentTeachingDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentTeachingDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding.bind creates for this layout id.
    return (FragmentStudentTeachingDataBinding)bind(component, view, R.layout.fragment_student_teaching_data);
  }
}
