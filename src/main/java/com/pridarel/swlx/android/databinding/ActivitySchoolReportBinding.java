/*
 * Holds typed references to the views of the activity_school_report layout: a back row container,
 * a swipe-to-refresh container and a web view from the imported SDK. The static inflate methods
 * build the tree from that layout, and the static bind methods wrap an existing tree built from
 * it. Both go through ViewDataBinding, which creates the concrete subclass and passes the found
 * views to the protected constructor, where each final field is set once.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridarel.swlx.android.R;
import com.tencent.smtt.sdk.WebView;

public abstract class ActivitySchoolReportBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as the SDK's own WebView, not the platform's android.webkit.WebView, so the layout must
   * declare that class.
   */
  @NonNull
  public final WebView xwvLoad;

  /**
   * There is no included binding here, so unlike layouts with a title nothing is registered as
   * contained.
   */
  protected ActivitySchoolReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlBack, SwipeRefreshLayout swipeRefresh, WebView xwvLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlBack = rlBack;
    this.swipeRefresh = swipeRefresh;
    this.xwvLoad = xwvLoad;
  }

  @NonNull
  public static ActivitySchoolReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<ActivitySchoolReportBinding>inflateInternal(inflater, R.layout.activity_school_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySchoolReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySchoolReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ActivitySchoolReportBinding>inflateInternal(inflater, R.layout.activity_school_report, null, false, component);
  }

  public static ActivitySchoolReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchoolReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_school_report.
    return (ActivitySchoolReportBinding)bind(component, view, R.layout.activity_school_report);
  }
}
