/*
 * Typed base for the activity_student_wrong_topic_pass layout: an included title binding, two
 * RelativeLayouts and two TextViews, kept in public final fields that the constructor assigns
 * once. Callers get an instance through the static inflate or bind methods. The overloads without
 * a component forward DataBindingUtil's default component to their deprecated counterparts, which
 * hand the layout resource to ViewDataBinding and return the matching concrete subclass.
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

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentWrongTopicPassBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout relayoutCuo;

  @NonNull
  public final RelativeLayout relayoutDui;

  @NonNull
  public final TextView tvCurrentIndex;

  @NonNull
  public final TextView tvTotalIndex;

  protected ActivityStudentWrongTopicPassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RelativeLayout relayoutCuo,
      RelativeLayout relayoutDui, TextView tvCurrentIndex, TextView tvTotalIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registering the title as contained means the title's rebind requests go through this
    // binding.
    setContainedBinding(this.layoutTitle);
    this.relayoutCuo = relayoutCuo;
    this.relayoutDui = relayoutDui;
    this.tvCurrentIndex = tvCurrentIndex;
    this.tvTotalIndex = tvTotalIndex;
  }

  @NonNull
  public static ActivityStudentWrongTopicPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentWrongTopicPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent to inflate against; the result is added to it only if attachToRoot is
    // true.
    return ViewDataBinding.<ActivityStudentWrongTopicPassBinding>inflateInternal(inflater, R.layout.activity_student_wrong_topic_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentWrongTopicPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentWrongTopicPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the inflated view is detached and gets no parent-supplied layout
    // params.
    return ViewDataBinding.<ActivityStudentWrongTopicPassBinding>inflateInternal(inflater, R.layout.activity_student_wrong_topic_pass, null, false, component);
  }

  public static ActivityStudentWrongTopicPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentWrongTopicPassBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating it again.
    return (ActivityStudentWrongTopicPassBinding)bind(component, view, R.layout.activity_student_wrong_topic_pass);
  }
}
