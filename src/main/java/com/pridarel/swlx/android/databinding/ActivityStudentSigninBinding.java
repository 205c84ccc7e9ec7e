/*
 * Exposes the views of layout activity_student_signin as final fields: two calendar widgets, five
 * text views, two relative layouts and an included title bar. It also offers static factories that
 * inflate the layout or bind a root that is already inflated. All factories go through
 * ViewDataBinding, which chooses the concrete subclass for the layout and passes the views to the
 * protected constructor. The title here is a RegisterTitleLayoutBinding, unlike the
 * CommonTitleLayoutBinding used by the password layouts.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pridarel.swlx.android.R;

public abstract class ActivityStudentSigninBinding extends ViewDataBinding {
  /**
   * The calendar layout and calendar view come from the calendar library imported above, not from
   * the Android framework.
   */
  @NonNull
  public final CalendarLayout clClassSchedule;

  @NonNull
  public final CalendarView cvClassSchedule;

  /**
   * Binding of the included register_title_layout rather than a view; the title's views are
   * reached through it.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvSaveSign;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final TextView tvTodayTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvYearMonth;

  protected ActivityStudentSigninBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarLayout clClassSchedule, CalendarView cvClassSchedule,
      RegisterTitleLayoutBinding layoutTitle, RelativeLayout rlLeft, RelativeLayout rlRight,
      TextView tvSaveSign, TextView tvSignCount, TextView tvTodayTime, TextView tvTotalTime,
      TextView tvYearMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clClassSchedule = clClassSchedule;
    this.cvClassSchedule = cvClassSchedule;
    this.layoutTitle = layoutTitle;
    // Registers the included binding as contained, so this binding controls when the title
    // rebinds.
    setContainedBinding(this.layoutTitle);
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvSaveSign = tvSaveSign;
    this.tvSignCount = tvSignCount;
    this.tvTodayTime = tvTodayTime;
    this.tvTotalTime = tvTotalTime;
    this.tvYearMonth = tvYearMonth;
  }

  @NonNull
  public static ActivityStudentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated views are added to root; if it is false, root is only
    // used for layout parameters.
    return ViewDataBinding.<ActivityStudentSigninBinding>inflateInternal(inflater, R.layout.activity_student_signin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the caller must place getRoot() into the view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentSigninBinding>inflateInternal(inflater, R.layout.activity_student_signin, null, false, component);
  }

  public static ActivityStudentSigninBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentSigninBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be a root inflated from activity_student_signin for the cast to hold.
    return (ActivityStudentSigninBinding)bind(component, view, R.layout.activity_student_signin);
  }
}
