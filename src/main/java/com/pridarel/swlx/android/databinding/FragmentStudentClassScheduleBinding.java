/*
 * Holds typed references to the views of R.layout.fragment_student_class_schedule: a
 * BetterRecyclerView inside a SwipeRefreshLayout, a year-month TextView and two RelativeLayouts
 * named left and right. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The views reach the final fields through the protected
 * constructor, which a subclass calls after locating them.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.BetterRecyclerView;

public abstract class FragmentStudentClassScheduleBinding extends ViewDataBinding {
  @NonNull
  public final BetterRecyclerView brvClassSchedule;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * Stores each view exactly as passed; _localFieldCount goes to ViewDataBinding as the number of
   * observed fields.
   */
  protected FragmentStudentClassScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BetterRecyclerView brvClassSchedule, RelativeLayout rlLeft,
      RelativeLayout rlRight, SwipeRefreshLayout swipeRefresh, TextView tvYearMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brvClassSchedule = brvClassSchedule;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.swipeRefresh = swipeRefresh;
    this.tvYearMonth = tvYearMonth;
  }

  /**
   * root supplies layout parameters and becomes the parent of the inflated view only when
   * attachToRoot is true, following LayoutInflater.
   */
  @NonNull
  public static FragmentStudentClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentClassScheduleBinding>inflateInternal(inflater, R.layout.fragment_student_class_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is detached.
   */
  @Deprecated
  @NonNull
  public static FragmentStudentClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentClassScheduleBinding>inflateInternal(inflater, R.layout.fragment_student_class_schedule, null, false, component);
  }

  public static FragmentStudentClassScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentClassScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentClassScheduleBinding)bind(component, view, R.layout.fragment_student_class_schedule);
  }
}
