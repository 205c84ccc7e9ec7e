/*
 * Declares the eleven view fields for R.layout.fragment_student_ai_course, including a
 * CalendarView, a SmartRefreshLayout and a RecyclerView. It also provides the static entry points
 * that produce a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are final and are filled once, by the
 * constructor a subclass calls with views it has already located.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.pridarel.swlx.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract: a concrete subclass must locate the views and pass them in the parameter order below.
 */
public abstract class FragmentStudentAiCourseBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView cvClassSchedule;

  @NonNull
  public final ImageView ivClassDownorup;

  @NonNull
  public final ImageView ivDownorup;

  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final RelativeLayout relayoutClass;

  @NonNull
  public final RelativeLayout rlClass;

  @NonNull
  public final RelativeLayout rlCourse;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayoutHome;

  @NonNull
  public final TextView textViewBjtext;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvNoClass;

  /**
   * Fields are assigned in parameter order, so a subclass that swaps two same-typed views, such as
   * rlClass and rlCourse, would compile but wire the wrong view.
   */
  protected FragmentStudentAiCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView cvClassSchedule, ImageView ivClassDownorup,
      ImageView ivDownorup, RecyclerView recyclerViewClass, RelativeLayout relayoutClass,
      RelativeLayout rlClass, RelativeLayout rlCourse, SmartRefreshLayout smartRefreshLayoutHome,
      TextView textViewBjtext, TextView tvClass, TextView tvNoClass) {
    // The local field count sets how many observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvClassSchedule = cvClassSchedule;
    this.ivClassDownorup = ivClassDownorup;
    this.ivDownorup = ivDownorup;
    this.recyclerViewClass = recyclerViewClass;
    this.relayoutClass = relayoutClass;
    this.rlClass = rlClass;
    this.rlCourse = rlCourse;
    this.smartRefreshLayoutHome = smartRefreshLayoutHome;
    this.textViewBjtext = textViewBjtext;
    this.tvClass = tvClass;
    this.tvNoClass = tvNoClass;
  }

  /**
   * Inflates with the default component. With attachToRoot true the new layout is added to root,
   * and otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentStudentAiCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id and the caller's component to inflateInternal, which inflates and returns
   * the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static FragmentStudentAiCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentAiCourseBinding>inflateInternal(inflater, R.layout.fragment_student_ai_course, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentStudentAiCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentAiCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path but with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentStudentAiCourseBinding>inflateInternal(inflater, R.layout.fragment_student_ai_course, null, false, component);
  }

  /**
   * Returns a binding for an already inflated view of this layout, using the default component.
   */
  public static FragmentStudentAiCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentAiCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found or created for this layout id is a
    // FragmentStudentAiCourseBinding.
    return (FragmentStudentAiCourseBinding)bind(component, view, R.layout.fragment_student_ai_course);
  }
}
