/*
 * Holds typed references to the CalendarLayout and CalendarView of the header_class_schedule
 * layout. The static inflate and bind factories all route to ViewDataBinding with
 * R.layout.header_class_schedule. ViewDataBinding builds the concrete binding for that layout and
 * fills both fields from the same view tree.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pridarel.swlx.android.R;

public abstract class HeaderClassScheduleBinding extends ViewDataBinding {
  @NonNull
  public final CalendarLayout clClassSchedule;

  @NonNull
  public final CalendarView cvClassSchedule;

  /**
   * Stores the two views once, as final fields. _localFieldCount tells ViewDataBinding how many
   * observable fields it must watch.
   */
  protected HeaderClassScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarLayout clClassSchedule, CalendarView cvClassSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClassSchedule = clClassSchedule;
    this.cvClassSchedule = cvClassSchedule;
  }

  @NonNull
  public static HeaderClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static HeaderClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides LayoutParams for the top view; the tree is added to root only if attachToRoot
    // is true.
    return ViewDataBinding.<HeaderClassScheduleBinding>inflateInternal(inflater, R.layout.header_class_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static HeaderClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the top view's XML layout attributes are not applied until the view is
    // placed in a container.
    return ViewDataBinding.<HeaderClassScheduleBinding>inflateInternal(inflater, R.layout.header_class_schedule, null, false, component);
  }

  public static HeaderClassScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static HeaderClassScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the top view of a header_class_schedule tree, because the layout id is checked
    // before the cast.
    return (HeaderClassScheduleBinding)bind(component, view, R.layout.header_class_schedule);
  }
}
