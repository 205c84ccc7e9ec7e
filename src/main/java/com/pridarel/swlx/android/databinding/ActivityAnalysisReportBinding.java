/*
 * Abstract binding for the activity_analysis_report layout: it exposes the layout's views and the
 * included title binding as final fields, and its static inflate and bind methods hand the layout
 * id to ViewDataBinding, which builds the concrete subclass. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityAnalysisReportBinding extends ViewDataBinding {
  @NonNull
  public final Button btnJilu;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRightCount;

  @NonNull
  public final TextView tvTitleName;

  protected ActivityAnalysisReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnJilu, RegisterTitleLayoutBinding layoutTitle,
      TextView tvCount, TextView tvRightCount, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJilu = btnJilu;
    this.layoutTitle = layoutTitle;
    // Registers the included title binding as contained in this one, so its rebind requests are
    // handled through this binding.
    setContainedBinding(this.layoutTitle);
    this.tvCount = tvCount;
    this.tvRightCount = tvRightCount;
    this.tvTitleName = tvTitleName;
  }

  @NonNull
  public static ActivityAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component in place of the default.
   */
  @Deprecated
  @NonNull
  public static ActivityAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnalysisReportBinding>inflateInternal(inflater, R.layout.activity_analysis_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnalysisReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false the view comes back unattached, and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ActivityAnalysisReportBinding>inflateInternal(inflater, R.layout.activity_analysis_report, null, false, component);
  }

  public static ActivityAnalysisReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnalysisReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // activity_analysis_report.
    return (ActivityAnalysisReportBinding)bind(component, view, R.layout.activity_analysis_report);
  }
}
