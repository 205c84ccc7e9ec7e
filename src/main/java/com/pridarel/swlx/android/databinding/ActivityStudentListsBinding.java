/*
 * Holds the binding of layout activity_student_lists: an included title layout bound as
 * RegisterTitleLayoutBinding and a RecyclerView. Static factories inflate through
 * ViewDataBinding.inflateInternal or wrap an existing view through ViewDataBinding.bind, returning
 * an object built by a subclass that supplies both fields.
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

/**
 * Callers reach the list through rvLists and the title's views through the nested layoutTitle
 * binding.
 */
public abstract class ActivityStudentListsBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvLists;

  protected ActivityStudentListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegisterTitleLayoutBinding layoutTitle, RecyclerView rvLists) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers this binding as the container of the title so the title's rebind requests are
    // routed through it.
    setContainedBinding(this.layoutTitle);
    this.rvLists = rvLists;
  }

  @NonNull
  public static ActivityStudentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentListsBinding>inflateInternal(inflater, R.layout.activity_student_lists, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityStudentListsBinding>inflateInternal(inflater, R.layout.activity_student_lists, null, false, component);
  }

  public static ActivityStudentListsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentListsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_student_lists.
    return (ActivityStudentListsBinding)bind(component, view, R.layout.activity_student_lists);
  }
}
