/*
 * Holds typed handles to the RecyclerView and TabLayout of the class-course layout, plus static
 * methods to inflate R.layout.fragment_teacher_class_course or bind an existing view of it.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind.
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

public abstract class FragmentTeacherClassCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final TabLayout tablayoutClass;

  /**
   * A subclass supplies both views after locating them in the inflated tree. The fields are final,
   * so they never change afterwards.
   */
  protected FragmentTeacherClassCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewClass, TabLayout tablayoutClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewClass = recyclerViewClass;
    this.tablayoutClass = tablayoutClass;
  }

  @NonNull
  public static FragmentTeacherClassCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root gives layout parameters, but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherClassCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherClassCourseBinding>inflateInternal(inflater, R.layout.fragment_teacher_class_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherClassCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherClassCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is detached, and the caller must place it.
    return ViewDataBinding.<FragmentTeacherClassCourseBinding>inflateInternal(inflater, R.layout.fragment_teacher_class_course, null, false, component);
  }

  public static FragmentTeacherClassCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherClassCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on ViewDataBinding.bind returning this layout's binding type for the id.
    return (FragmentTeacherClassCourseBinding)bind(component, view, R.layout.fragment_teacher_class_course);
  }
}
