/*
 * Holds typed references to the CalendarLayout and CalendarView of the header_class_schedule2
 * layout. Every static inflate and bind factory passes R.layout.header_class_schedule2 to
 * ViewDataBinding. ViewDataBinding creates the concrete binding for that layout and fills both
 * fields from one view tree.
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

public abstract class HeaderClassSchedule2Binding extends ViewDataBinding {
  @NonNull
  public final CalendarLayout clClassSchedule;

  @NonNull
  public final CalendarView cvClassSchedule;

  /**
   * Both views are set once here and stay final. _localFieldCount is the number of observable
   * fields ViewDataBinding will watch.
   */
  protected HeaderClassSchedule2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarLayout clClassSchedule, CalendarView cvClassSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClassSchedule = clClassSchedule;
    this.cvClassSchedule = cvClassSchedule;
  }

  @NonNull
  public static HeaderClassSchedule2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static HeaderClassSchedule2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies LayoutParams for the top view and the tree
    // stays detached.
    return ViewDataBinding.<HeaderClassSchedule2Binding>inflateInternal(inflater, R.layout.header_class_schedule2, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderClassSchedule2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static HeaderClassSchedule2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the top view gets no LayoutParams from its XML until it is added
    // to a container.
    return ViewDataBinding.<HeaderClassSchedule2Binding>inflateInternal(inflater, R.layout.header_class_schedule2, null, false, component);
  }

  public static HeaderClassSchedule2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static HeaderClassSchedule2Binding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for the top view of a header_class_schedule2 tree, because the lookup checks
    // the layout id before this cast.
    return (HeaderClassSchedule2Binding)bind(component, view, R.layout.header_class_schedule2);
  }
}
