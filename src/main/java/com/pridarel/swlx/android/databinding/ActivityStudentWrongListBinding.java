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
 * Holds the views of activity_student_wrong_list: the register title and the list. The constructor
 * order is the title, then the list.
 */
public abstract class ActivityStudentWrongListBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerViewWrong;

  protected ActivityStudentWrongListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle,
      RecyclerView recyclerViewWrong) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // The register title becomes a child binding and rebinds along with this one.
    setContainedBinding(this.layoutTitle);
    this.recyclerViewWrong = recyclerViewWrong;
  }

  @NonNull
  public static ActivityStudentWrongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true requires a non-null root, which receives the hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  @NonNull
  public static ActivityStudentWrongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentWrongListBinding>inflateInternal(inflater, R.layout.activity_student_wrong_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentWrongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  @NonNull
  public static ActivityStudentWrongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached with no parent. The caller attaches it, and XML root layout params stay
    // unresolved.
    return ViewDataBinding.<ActivityStudentWrongListBinding>inflateInternal(inflater, R.layout.activity_student_wrong_list, null, false, component);
  }

  public static ActivityStudentWrongListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  public static ActivityStudentWrongListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_student_wrong_list for this cast to hold.
    return (ActivityStudentWrongListBinding)bind(component, view, R.layout.activity_student_wrong_list);
  }
}
