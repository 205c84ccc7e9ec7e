/*
 * Holds typed references to four views of the header_analysis_report layout: a NoTouchX5WebView, a
 * MyRadarChart and two TextViews. The static inflate and bind factories pass
 * R.layout.header_analysis_report to ViewDataBinding. ViewDataBinding creates the concrete binding
 * for that layout and fills these fields from one view tree.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.MyRadarChart;
import com.pridarel.swlx.android.ui.widget.NoTouchX5WebView;

public abstract class HeaderAnalysisReportBinding extends ViewDataBinding {
  @NonNull
  public final NoTouchX5WebView ntxwAnalysisReport;

  @NonNull
  public final MyRadarChart rcAnalysisReport;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  /**
   * The views must come in this parameter order. tvOne and tvTwo share a type, so swapping them
   * still compiles but binds the wrong text view.
   */
  protected HeaderAnalysisReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoTouchX5WebView ntxwAnalysisReport, MyRadarChart rcAnalysisReport, TextView tvOne,
      TextView tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ntxwAnalysisReport = ntxwAnalysisReport;
    this.rcAnalysisReport = rcAnalysisReport;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @NonNull
  public static HeaderAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static HeaderAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends LayoutParams to the top view, and the tree joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<HeaderAnalysisReportBinding>inflateInternal(inflater, R.layout.header_analysis_report, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAnalysisReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static HeaderAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the top view without LayoutParams from its XML until it is added to a
    // container.
    return ViewDataBinding.<HeaderAnalysisReportBinding>inflateInternal(inflater, R.layout.header_analysis_report, null, false, component);
  }

  public static HeaderAnalysisReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static HeaderAnalysisReportBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top view of a header_analysis_report tree; otherwise the lookup by layout
    // id fails instead of yielding this type.
    return (HeaderAnalysisReportBinding)bind(component, view, R.layout.header_analysis_report);
  }
}
