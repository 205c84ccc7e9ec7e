/*
 * Exposes typed, non-null references to the five identified views of the
 * fragment_online_course_data layout: two radio buttons in a radio group and two recycler views.
 * Static factories produce the binding. inflate creates the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an inflated view. The forms without a component
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent(). The protected
 * constructor is the only place the final view fields are set.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class FragmentOnlineCourseDataBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbThisMonth;

  @NonNull
  public final RadioButton rbThisWeek;

  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final RecyclerView rvCost;

  @NonNull
  public final RecyclerView rvFrozen;

  /**
   * Views are taken in field-name order, starting with rbThisMonth, and subclasses have to match
   * it.
   */
  protected FragmentOnlineCourseDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbThisMonth, RadioButton rbThisWeek, RadioGroup rgTime,
      RecyclerView rvCost, RecyclerView rvFrozen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbThisMonth = rbThisMonth;
    this.rbThisWeek = rbThisWeek;
    this.rgTime = rgTime;
    this.rvCost = rvCost;
    this.rvFrozen = rvFrozen;
  }

  @NonNull
  public static FragmentOnlineCourseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers of this form avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineCourseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; when false, root is used only for
    // layout params.
    return ViewDataBinding.<FragmentOnlineCourseDataBinding>inflateInternal(inflater, R.layout.fragment_online_course_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnlineCourseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineCourseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a root the caller must add to a container itself.
    return ViewDataBinding.<FragmentOnlineCourseDataBinding>inflateInternal(inflater, R.layout.fragment_online_course_data, null, false, component);
  }

  public static FragmentOnlineCourseDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineCourseDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from fragment_online_course_data.
    return (FragmentOnlineCourseDataBinding)bind(component, view, R.layout.fragment_online_course_data);
  }
}
