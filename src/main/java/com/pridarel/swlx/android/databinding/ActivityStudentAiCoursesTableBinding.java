/*
 * Holds the views of the activity_student_ai_courses_table layout: a calendar from the haibin
 * calendarview library, a RecyclerView, a SmartRefreshLayout, navigation areas and the month
 * label. It also holds a nested binding for the included title layout, registered as a contained
 * binding in the constructor. Static inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() when no component is given, then reach the layout resource
 * through inflateInternal or the inherited bind.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pridarel.swlx.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityStudentAiCoursesTableBinding extends ViewDataBinding {
  /**
   * CalendarLayout and CalendarView are separate fields, so the container and the calendar itself
   * can be handled independently.
   */
  @NonNull
  public final CalendarLayout clClassSchedule;

  @NonNull
  public final CalendarView cvClassSchedule;

  /**
   * A nested binding for the included title layout rather than a view; the title's views are
   * reached through it.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RecyclerView rvAllCourses;

  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  /**
   * Declared as a Button even though the name follows the text-view prefix, so callers get
   * Button's type.
   */
  @NonNull
  public final Button tvToday;

  @NonNull
  public final TextView tvYearMonth;

  protected ActivityStudentAiCoursesTableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarLayout clClassSchedule, CalendarView cvClassSchedule,
      RegisterTitleLayoutBinding layoutTitle, RelativeLayout rlLeft, RelativeLayout rlRight,
      RecyclerView rvAllCourses, SmartRefreshLayout swipeRefresh, Button tvToday,
      TextView tvYearMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClassSchedule = clClassSchedule;
    this.cvClassSchedule = cvClassSchedule;
    this.layoutTitle = layoutTitle;
    // The title binding becomes contained in this binding, so its rebinds run through this one.
    // The call must follow the assignment above it.
    setContainedBinding(this.layoutTitle);
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.rvAllCourses = rvAllCourses;
    this.swipeRefresh = swipeRefresh;
    this.tvToday = tvToday;
    this.tvYearMonth = tvYearMonth;
  }

  @NonNull
  public static ActivityStudentAiCoursesTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves root, which may be null, only as a source of layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAiCoursesTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentAiCoursesTableBinding>inflateInternal(inflater, R.layout.activity_student_ai_courses_table, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentAiCoursesTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAiCoursesTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller places the returned root view.
    return ViewDataBinding.<ActivityStudentAiCoursesTableBinding>inflateInternal(inflater, R.layout.activity_student_ai_courses_table, null, false, component);
  }

  public static ActivityStudentAiCoursesTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentAiCoursesTableBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout; the cast narrows the helper's base return
    // type.
    return (ActivityStudentAiCoursesTableBinding)bind(component, view, R.layout.activity_student_ai_courses_table);
  }
}
