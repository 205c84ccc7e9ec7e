/*
 * Exposes four identified views of the teacher task layout as final public fields: a radio group,
 * one radio button inside it, a course list and a tab strip. The static inflate overloads use
 * DataBindingUtil's default component when none is given, then call the base class's
 * inflateInternal with this layout's id. bind wraps a view that is already inflated. The protected
 * constructor sets the fields once.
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

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

public abstract class FragmentTeacherTaskBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radiogroupPhb;

  /**
   * Only this one button is exposed; any other buttons in the group are reached through
   * radiogroupPhb.
   */
  @NonNull
  public final RadioButton rbXx;

  @NonNull
  public final RecyclerView rvTeacherOnlineCourse;

  /**
   * Typed as the Material tab layout, so the layout must use that widget under this id.
   */
  @NonNull
  public final TabLayout tablayoutWk;

  /**
   * The parameters are in field-name order, and a subclass must supply the views in exactly that
   * order.
   */
  protected FragmentTeacherTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radiogroupPhb, RadioButton rbXx, RecyclerView rvTeacherOnlineCourse,
      TabLayout tablayoutWk) {
    // The observed-field count is forwarded; only the four views are stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.radiogroupPhb = radiogroupPhb;
    this.rbXx = rbXx;
    this.rvTeacherOnlineCourse = rvTeacherOnlineCourse;
    this.tablayoutWk = tablayoutWk;
  }

  @NonNull
  public static FragmentTeacherTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the view only borrows layout parameters
    // from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; it passes the component on as an Object together with this layout's
    // resource id.
    return ViewDataBinding.<FragmentTeacherTaskBinding>inflateInternal(inflater, R.layout.fragment_teacher_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attach false: the result is detached from any parent.
    return ViewDataBinding.<FragmentTeacherTaskBinding>inflateInternal(inflater, R.layout.fragment_teacher_task, null, false, component);
  }

  public static FragmentTeacherTaskBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class looks up or builds the binding for this layout id, and the cast assumes that
    // layout.
    return (FragmentTeacherTaskBinding)bind(component, view, R.layout.fragment_teacher_task);
  }
}
