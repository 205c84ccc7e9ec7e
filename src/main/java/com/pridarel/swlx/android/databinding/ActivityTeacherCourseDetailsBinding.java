/*
 * Exposes the teacher course-details layout as eleven typed final fields, among them a list, two
 * tab-like rows each with a text and an image, and a line view, and offers static ways to inflate
 * or bind that layout. There is no included layout, so the constructor only stores the views the
 * subclass found. Each inflate and bind overload ends with
 * R.layout.activity_teacher_course_details. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherCourseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivIntroduction;

  @NonNull
  public final RelativeLayout llCatalog;

  @NonNull
  public final RelativeLayout llIntroduction;

  @NonNull
  public final RelativeLayout rlBlackBack;

  /**
   * Typed as LinearLayout, so callers get LinearLayout methods without a cast.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWhiteBack;

  @NonNull
  public final RecyclerView rvCourseDetails;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvIntroduction;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vTitleLine;

  /**
   * There is no include to register, so unlike layouts with a title there is no
   * setContainedBinding call.
   */
  protected ActivityTeacherCourseDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCatalog, ImageView ivIntroduction,
      RelativeLayout llCatalog, RelativeLayout llIntroduction, RelativeLayout rlBlackBack,
      LinearLayout rlTitle, RelativeLayout rlWhiteBack, RecyclerView rvCourseDetails,
      TextView tvCatalog, TextView tvIntroduction, View vTitleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCatalog = ivCatalog;
    this.ivIntroduction = ivIntroduction;
    this.llCatalog = llCatalog;
    this.llIntroduction = llIntroduction;
    this.rlBlackBack = rlBlackBack;
    this.rlTitle = rlTitle;
    this.rlWhiteBack = rlWhiteBack;
    this.rvCourseDetails = rvCourseDetails;
    this.tvCatalog = tvCatalog;
    this.tvIntroduction = tvIntroduction;
    this.vTitleLine = vTitleLine;
  }

  @NonNull
  public static ActivityTeacherCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and lets the four-argument overload inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityTeacherCourseDetailsBinding>inflateInternal(inflater, R.layout.activity_teacher_course_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must add the returned root itself.
    return ViewDataBinding.<ActivityTeacherCourseDetailsBinding>inflateInternal(inflater, R.layout.activity_teacher_course_details, null, false, component);
  }

  public static ActivityTeacherCourseDetailsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherCourseDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the base class creates or returns, which is cast to this
    // type.
    return (ActivityTeacherCourseDetailsBinding)bind(component, view, R.layout.activity_teacher_course_details);
  }
}
