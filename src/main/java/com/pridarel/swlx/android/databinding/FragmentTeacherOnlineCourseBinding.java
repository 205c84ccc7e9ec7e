/*
 * Exposes four identified views of the teacher online course layout as final public fields: an
 * empty-state linear layout, a class header row, a course list and a text label. The static
 * inflate overloads fill in the default component from DataBindingUtil when none is given, then
 * call the base class's inflateInternal with this layout's id. bind attaches a binding to a view
 * that is already inflated. The fields are set once, in the protected constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class FragmentTeacherOnlineCourseBinding extends ViewDataBinding {
  /**
   * The linear layout here is a separate view from the root; a subclass fills it from the bindings
   * array.
   */
  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final RelativeLayout relayoutClass;

  @NonNull
  public final RecyclerView rvHdktCourses;

  @NonNull
  public final TextView textViewBjtext;

  /**
   * The parameters are in field-name order; a subclass must pass its views in exactly this order.
   */
  protected FragmentTeacherOnlineCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNodata, RelativeLayout relayoutClass,
      RecyclerView rvHdktCourses, TextView textViewBjtext) {
    // The observed-field count goes straight to the base class; this class keeps only the four
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.llNodata = llNodata;
    this.relayoutClass = relayoutClass;
    this.rvHdktCourses = rvHdktCourses;
    this.textViewBjtext = textViewBjtext;
  }

  @NonNull
  public static FragmentTeacherOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; whether the view is added to root depends only on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; it takes the component as an Object and inflates this layout's resource
    // id.
    return ViewDataBinding.<FragmentTeacherOnlineCourseBinding>inflateInternal(inflater, R.layout.fragment_teacher_online_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherOnlineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the hierarchy is returned detached.
    return ViewDataBinding.<FragmentTeacherOnlineCourseBinding>inflateInternal(inflater, R.layout.fragment_teacher_online_course, null, false, component);
  }

  public static FragmentTeacherOnlineCourseBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherOnlineCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class looks up or builds the binding under this layout id, and the cast assumes the
    // view belongs to this layout.
    return (FragmentTeacherOnlineCourseBinding)bind(component, view, R.layout.fragment_teacher_online_course);
  }
}
