/*
 * Exposes the teacher homework-detail layout's included title, tab strip and list as typed final
 * fields, and offers static ways to inflate or bind that layout. The protected constructor stores
 * the views the subclass found and registers the title binding as a child. Every inflate and bind
 * overload ends with R.layout.activity_teacher_homework_detail. The overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherHomeworkDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvHomeworkDetail;

  /**
   * A Material TabLayout, so tabs are added or selected through that class's own methods.
   */
  @NonNull
  public final TabLayout tablayoutHomework;

  protected ActivityTeacherHomeworkDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle, RecyclerView rvHomeworkDetail,
      TabLayout tablayoutHomework) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers the title binding as a child, so it rebinds along with this one.
    setContainedBinding(this.layoutTitle);
    this.rvHomeworkDetail = rvHomeworkDetail;
    this.tablayoutHomework = tablayoutHomework;
  }

  @NonNull
  public static ActivityTeacherHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the tree is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityTeacherHomeworkDetailBinding>inflateInternal(inflater, R.layout.activity_teacher_homework_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is not attached to any parent.
    return ViewDataBinding.<ActivityTeacherHomeworkDetailBinding>inflateInternal(inflater, R.layout.activity_teacher_homework_detail, null, false, component);
  }

  public static ActivityTeacherHomeworkDetailBinding bind(@NonNull View view) {
    // Binds a view that already exists, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherHomeworkDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to give back, and the result is cast to
    // this type.
    return (ActivityTeacherHomeworkDetailBinding)bind(component, view, R.layout.activity_teacher_homework_detail);
  }
}
