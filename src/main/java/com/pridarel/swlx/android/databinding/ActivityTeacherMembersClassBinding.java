/*
 * Holds typed references to the views of the activity_teacher_members_class layout: an included
 * title binding, a tab layout and a view pager. Every inflate and bind overload ends in a
 * ViewDataBinding call with this same layout resource. The library then builds the concrete
 * subclass, which fills the public fields through the protected constructor.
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

public abstract class ActivityTeacherMembersClassBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TabLayout tablayoutClassRenyuan;

  @NonNull
  public final ViewPager viewFragmentPager;

  protected ActivityTeacherMembersClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle,
      TabLayout tablayoutClassRenyuan, ViewPager viewFragmentPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Marks the title binding as contained by this one, so the library treats it as a child of
    // this binding rather than as a standalone binding.
    setContainedBinding(this.layoutTitle);
    this.tablayoutClassRenyuan = tablayoutClassRenyuan;
    this.viewFragmentPager = viewFragmentPager;
  }

  /**
   * Uses the default component from DataBindingUtil, so callers that have no component of their
   * own still get the app-wide one.
   */
  @NonNull
  public static ActivityTeacherMembersClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherMembersClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; when root is null there
    // is no parent to attach to.
    return ViewDataBinding.<ActivityTeacherMembersClassBinding>inflateInternal(inflater, R.layout.activity_teacher_members_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherMembersClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherMembersClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached from any parent.
    return ViewDataBinding.<ActivityTeacherMembersClassBinding>inflateInternal(inflater, R.layout.activity_teacher_members_class, null, false, component);
  }

  public static ActivityTeacherMembersClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherMembersClassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of activity_teacher_members_class; the layout id
    // tells the library which binding class to build for it.
    return (ActivityTeacherMembersClassBinding)bind(component, view, R.layout.activity_teacher_members_class);
  }
}
