/*
 * Declares the two view fields of R.layout.fragment_student_all_courses, a RecyclerView and a
 * SwipeRefreshLayout. It also routes every inflate and bind overload to the ViewDataBinding
 * helpers with that layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridarel.swlx.android.R;

/**
 * A subclass has to find both views and pass them in the order rvAllCourses, swipeRefresh.
 */
public abstract class FragmentStudentAllCoursesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAllCourses;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Both fields are final and are set exactly once here.
   */
  protected FragmentStudentAllCoursesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAllCourses, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAllCourses = rvAllCourses;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Adds the inflated layout to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentStudentAllCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentAllCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation and returns the binding typed as this class.
    return ViewDataBinding.<FragmentStudentAllCoursesBinding>inflateInternal(inflater, R.layout.fragment_student_all_courses, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent, via the component overload.
   */
  @NonNull
  public static FragmentStudentAllCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentAllCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentAllCoursesBinding>inflateInternal(inflater, R.layout.fragment_student_all_courses, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentStudentAllCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentAllCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so it must be the binding registered for this layout id.
    return (FragmentStudentAllCoursesBinding)bind(component, view, R.layout.fragment_student_all_courses);
  }
}
