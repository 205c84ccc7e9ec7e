/*
 * Declares seven view references for the newer online course fragment layout. They come in pairs
 * of LinearLayout, ImageView and TextView for "all courses" and "class schedule", plus a
 * FrameLayout, flCourseFragment. The static inflate overloads inflate
 * R.layout.fragment_student_online_course_new through inflateInternal, and the bind overloads
 * attach to a view already inflated from it. Callers that give no component get DataBindingUtil's
 * default component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class FragmentStudentOnlineCourseNewBinding extends ViewDataBinding {
  /**
   * The only FrameLayout in this binding.
   */
  @NonNull
  public final FrameLayout flCourseFragment;

  @NonNull
  public final ImageView ivAllCourses;

  @NonNull
  public final ImageView ivClassSchedule;

  /**
   * Held alongside ivAllCourses and tvAllCourses; the parameter order keeps these three apart, so
   * a subclass must pass them by position.
   */
  @NonNull
  public final LinearLayout llAllCourses;

  @NonNull
  public final LinearLayout llClassSchedule;

  @NonNull
  public final TextView tvAllCourses;

  @NonNull
  public final TextView tvClassSchedule;

  /**
   * Parameters follow alphabetical field order: flCourseFragment first, then the two ImageViews,
   * the two LinearLayouts and the two TextViews.
   */
  protected FragmentStudentOnlineCourseNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCourseFragment, ImageView ivAllCourses,
      ImageView ivClassSchedule, LinearLayout llAllCourses, LinearLayout llClassSchedule,
      TextView tvAllCourses, TextView tvClassSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCourseFragment = flCourseFragment;
    this.ivAllCourses = ivAllCourses;
    this.ivClassSchedule = ivClassSchedule;
    this.llAllCourses = llAllCourses;
    this.llClassSchedule = llClassSchedule;
    this.tvAllCourses = tvAllCourses;
    this.tvClassSchedule = tvClassSchedule;
  }

  /**
   * root provides layout parameters; attachToRoot true also adds the inflated view to root.
   */
  @NonNull
  public static FragmentStudentOnlineCourseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentOnlineCourseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentOnlineCourseNewBinding>inflateInternal(inflater, R.layout.fragment_student_online_course_new, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, leaving the returned root unattached.
   */
  @NonNull
  public static FragmentStudentOnlineCourseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentOnlineCourseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentOnlineCourseNewBinding>inflateInternal(inflater, R.layout.fragment_student_online_course_new, null, false, component);
  }

  /**
   * Binds to a view already inflated from fragment_student_online_course_new, with the default
   * component.
   */
  public static FragmentStudentOnlineCourseNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentOnlineCourseNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentOnlineCourseNewBinding)bind(component, view, R.layout.fragment_student_online_course_new);
  }
}
