/*
 * Gives typed access to the views of activity_student_classification_customers, including a
 * TabLayout, a RecyclerView and an included title binding. The static inflate and bind methods
 * select the concrete binding by layout id through ViewDataBinding. The constructor stores the
 * views it is given and attaches the title binding as a contained child.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

/**
 *   分类 （客户）
 */
public abstract class ActivityStudentClassificationCustomersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagee;

  /**
   * Binding of the included title layout, whose widgets are reached through its own fields.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final TabLayout tablayoutFlzy;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical order of field name, so the subclass must pass each mapped
   * view in that order, not by its slot.
   */
  protected ActivityStudentClassificationCustomersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imagee, RegisterTitleLayoutBinding layoutTitle,
      RecyclerView recyclerViewList, TabLayout tablayoutFlzy, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagee = imagee;
    this.layoutTitle = layoutTitle;
    setContainedBinding(this.layoutTitle);
    this.recyclerViewList = recyclerViewList;
    this.tablayoutFlzy = tablayoutFlzy;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityStudentClassificationCustomersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentClassificationCustomersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id selects which concrete binding the framework creates, so inflate and bind
    // target the same layout.
    return ViewDataBinding.<ActivityStudentClassificationCustomersBinding>inflateInternal(inflater, R.layout.activity_student_classification_customers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentClassificationCustomersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentClassificationCustomersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentClassificationCustomersBinding>inflateInternal(inflater, R.layout.activity_student_classification_customers, null, false, component);
  }

  public static ActivityStudentClassificationCustomersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentClassificationCustomersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout for the cast to hold.
    return (ActivityStudentClassificationCustomersBinding)bind(component, view, R.layout.activity_student_classification_customers);
  }
}
