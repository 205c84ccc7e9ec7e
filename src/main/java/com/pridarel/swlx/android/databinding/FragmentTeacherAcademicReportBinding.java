/*
 * Exposes the single RecyclerView of the academic-report layout, plus static methods that inflate
 * the layout or bind an inflated view to this type. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those pass
 * R.layout.fragment_teacher_academic_report to ViewDataBinding.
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

import com.pridarel.swlx.android.R;

public abstract class FragmentTeacherAcademicReportBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAcademicReport;

  /**
   * rvAcademicReport is final and is set only here, from the view the subclass located.
   */
  protected FragmentTeacherAcademicReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAcademicReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAcademicReport = rvAcademicReport;
  }

  @NonNull
  public static FragmentTeacherAcademicReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters. The view is added to root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherAcademicReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherAcademicReportBinding>inflateInternal(inflater, R.layout.fragment_teacher_academic_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherAcademicReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherAcademicReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentTeacherAcademicReportBinding>inflateInternal(inflater, R.layout.fragment_teacher_academic_report, null, false, component);
  }

  public static FragmentTeacherAcademicReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherAcademicReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build. The cast assumes it is this
    // type.
    return (FragmentTeacherAcademicReportBinding)bind(component, view, R.layout.fragment_teacher_academic_report);
  }
}
