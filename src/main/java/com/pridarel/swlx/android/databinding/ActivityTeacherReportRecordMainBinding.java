/*
 * Exposes the included title bar binding, the TabLayout and the ViewPager of the
 * activity_teacher_report_record_main layout as typed final fields. The inflate overloads all
 * resolve to ViewDataBinding.inflateInternal with that layout id, and bind wraps an existing view.
 * In both cases a concrete subclass finds the views and passes them to the protected constructor.
 * The title bar arrives as its own CommonTitleLayoutBinding rather than a plain view, and it is
 * linked to this binding as a child.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherReportRecordMainBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final TabLayout tablayoutReport;

  @NonNull
  public final ViewPager vpReport;

  protected ActivityTeacherReportRecordMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle, TabLayout tablayoutReport,
      ViewPager vpReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes this binding the container of the title binding, so a rebind request from the title is
    // routed through this parent rather than scheduled on its own.
    setContainedBinding(this.layoutTitle);
    this.tablayoutReport = tablayoutReport;
    this.vpReport = vpReport;
  }

  @NonNull
  public static ActivityTeacherReportRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherReportRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherReportRecordMainBinding>inflateInternal(inflater, R.layout.activity_teacher_report_record_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherReportRecordMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherReportRecordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<ActivityTeacherReportRecordMainBinding>inflateInternal(inflater, R.layout.activity_teacher_report_record_main, null, false, component);
  }

  public static ActivityTeacherReportRecordMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherReportRecordMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_teacher_report_record_main.
    return (ActivityTeacherReportRecordMainBinding)bind(component, view, R.layout.activity_teacher_report_record_main);
  }
}
