/*
 * Declares typed handles to the eleven views with ids in the activity_student_course_details
 * layout, plus the static inflate and bind entry points for it. Unlike the bindings that include a
 * title, it holds only plain views, so the constructor just stores each one and links no child
 * binding. The inflate overloads all reach ViewDataBinding.inflateInternal with the same layout
 * id, and the bind overloads cast the framework's result to this type.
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

/**
 * 课程详情
 */
public abstract class ActivityStudentCourseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivIntroduction;

  /**
   * Declared as RelativeLayout despite the ll prefix; the type comes from the layout, so treat the
   * name only as a label.
   */
  @NonNull
  public final RelativeLayout llCatalog;

  @NonNull
  public final RelativeLayout llIntroduction;

  @NonNull
  public final RelativeLayout rlBlackBack;

  /**
   * A LinearLayout despite the rl prefix, unlike rlBlackBack and rlWhiteBack.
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
   * Plain View; only generic View methods apply.
   */
  @NonNull
  public final View vTitleLine;

  /**
   * Called by the subclass with the views it has located; with no included layout, nothing here
   * calls setContainedBinding.
   */
  protected ActivityStudentCourseDetailsBinding(Object _bindingComponent, View _root,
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
  public static ActivityStudentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null; otherwise the layout is inflated
    // unattached.
    return ViewDataBinding.<ActivityStudentCourseDetailsBinding>inflateInternal(inflater, R.layout.activity_student_course_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentCourseDetailsBinding>inflateInternal(inflater, R.layout.activity_student_course_details, null, false, component);
  }

  public static ActivityStudentCourseDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentCourseDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Use this on a view already inflated from this layout; the cast assumes the framework built
    // this layout's binding.
    return (ActivityStudentCourseDetailsBinding)bind(component, view, R.layout.activity_student_course_details);
  }
}
