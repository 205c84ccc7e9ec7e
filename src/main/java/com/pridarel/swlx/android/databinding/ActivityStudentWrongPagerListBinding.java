/*
 * Typed base for the activity_student_wrong_pager_list layout. It holds the included title
 * binding, a LinearLayout, a RecyclerView and two TextViews in public final fields that the
 * constructor sets once. The static inflate and bind methods are the ways in: each overload
 * without a component passes DataBindingUtil's default component to its deprecated twin. That twin
 * asks ViewDataBinding to inflate or bind the layout resource and returns whichever concrete
 * subclass serves it.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentWrongPagerListBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final RecyclerView recyclerViewWrong;

  @NonNull
  public final TextView tvAllWrong;

  @NonNull
  public final TextView tvTodayWrong;

  protected ActivityStudentWrongPagerListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, LinearLayout llNodata,
      RecyclerView recyclerViewWrong, TextView tvAllWrong, TextView tvTodayWrong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes the title a contained binding of this one, so rebinds that the title requests are
    // routed through this binding.
    setContainedBinding(this.layoutTitle);
    this.llNodata = llNodata;
    this.recyclerViewWrong = recyclerViewWrong;
    this.tvAllWrong = tvAllWrong;
    this.tvTodayWrong = tvTodayWrong;
  }

  @NonNull
  public static ActivityStudentWrongPagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentWrongPagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated against root and added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityStudentWrongPagerListBinding>inflateInternal(inflater, R.layout.activity_student_wrong_pager_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentWrongPagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentWrongPagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached view, without layout params taken from a
    // parent.
    return ViewDataBinding.<ActivityStudentWrongPagerListBinding>inflateInternal(inflater, R.layout.activity_student_wrong_pager_list, null, false, component);
  }

  public static ActivityStudentWrongPagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentWrongPagerListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (ActivityStudentWrongPagerListBinding)bind(component, view, R.layout.activity_student_wrong_pager_list);
  }
}
