/*
 * Binds the item_class_people layout and exposes its add-student ImageView and class-student
 * RecyclerView as final fields. Callers either inflate the layout through the inflate overloads or
 * wrap an existing view with bind. Each overload ends in ViewDataBinding with this layout, and
 * DataBindingUtil.getDefaultComponent() is used whenever no component is given. The protected
 * constructor is where the two views are supplied.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ItemClassPeopleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStudentAdd;

  @NonNull
  public final RecyclerView recyclerViewClassStudent;

  /**
   * The ImageView must come before the RecyclerView. The types differ, so swapping them would not
   * compile.
   */
  protected ItemClassPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStudentAdd, RecyclerView recyclerViewClassStudent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStudentAdd = ivStudentAdd;
    this.recyclerViewClassStudent = recyclerViewClassStudent;
  }

  @NonNull
  public static ItemClassPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the same root and attachToRoot semantics as
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClassPeopleBinding>inflateInternal(inflater, R.layout.item_class_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the root view is returned standalone.
    return ViewDataBinding.<ItemClassPeopleBinding>inflateInternal(inflater, R.layout.item_class_people, null, false, component);
  }

  public static ItemClassPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must stem from item_class_people for the base bind to yield this type, which the
    // cast exposes.
    return (ItemClassPeopleBinding)bind(component, view, R.layout.item_class_people);
  }
}
