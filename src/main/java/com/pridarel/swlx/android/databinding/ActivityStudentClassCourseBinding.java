/*
 * Exposes the views of the activity_student_class_course layout as typed final fields, together
 * with factory methods that inflate the layout or bind an existing view of it. The inflate
 * variants differ only in parent, attach flag and component, and all of them pass the same layout
 * id to the framework. The included title binding is registered as a child at construction, so its
 * rebinds run under this binding.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

/**
 * 课程
 */
public abstract class ActivityStudentClassCourseBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout; it is rebound as part of this binding.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final LinearLayout llNodata2;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRightList;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View view;

  /**
   * Called by the subclass with views it has already cast from the mapped tree; _localFieldCount
   * is the number of observed local fields.
   */
  protected ActivityStudentClassCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, LinearLayout llNodata,
      LinearLayout llNodata2, LinearLayout llShow, RecyclerView recyclerViewLeft,
      RecyclerView recyclerViewRightList, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Without this link the title would schedule its own rebinds separately rather than through
    // this binding.
    setContainedBinding(this.layoutTitle);
    this.llNodata = llNodata;
    this.llNodata2 = llNodata2;
    this.llShow = llShow;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRightList = recyclerViewRightList;
    this.view = view;
  }

  @NonNull
  public static ActivityStudentClassCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentClassCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the caller must add the
    // returned root view.
    return ViewDataBinding.<ActivityStudentClassCourseBinding>inflateInternal(inflater, R.layout.activity_student_class_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentClassCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentClassCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentClassCourseBinding>inflateInternal(inflater, R.layout.activity_student_class_course, null, false, component);
  }

  public static ActivityStudentClassCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentClassCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityStudentClassCourseBinding)bind(component, view, R.layout.activity_student_class_course);
  }
}
