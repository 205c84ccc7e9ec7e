/*
 * Gives typed access to the picture and the two text views of the header_course_details layout,
 * and static factories to inflate it or wrap an existing view. Overloads without a component fetch
 * DataBindingUtil's default component and delegate to the overload taking one. All paths end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The constructor
 * stores whichever views the subclass resolves.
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

import com.pridarel.swlx.android.R;

public abstract class HeaderCourseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCoursePic;

  @NonNull
  public final TextView tvCourseDate;

  @NonNull
  public final TextView tvCourseName;

  /**
   * Assigns the views in parameter order; _localFieldCount passes straight through to
   * ViewDataBinding.
   */
  protected HeaderCourseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCoursePic, TextView tvCourseDate, TextView tvCourseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoursePic = ivCoursePic;
    this.tvCourseDate = tvCourseDate;
    this.tvCourseName = tvCourseName;
  }

  /**
   * root may be null; attachToRoot decides whether the tree joins it.
   */
  @NonNull
  public static HeaderCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderCourseDetailsBinding>inflateInternal(inflater, R.layout.header_course_details, root, attachToRoot, component);
  }

  /**
   * No parent, no attachment; the caller places the result.
   */
  @NonNull
  public static HeaderCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderCourseDetailsBinding>inflateInternal(inflater, R.layout.header_course_details, null, false, component);
  }

  /**
   * Needs the root view of a header_course_details tree, since the lookup uses that layout id
   * before the cast to this type.
   */
  public static HeaderCourseDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderCourseDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderCourseDetailsBinding)bind(component, view, R.layout.header_course_details);
  }
}
