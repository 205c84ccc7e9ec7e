/*
 * Typed handle to the activity_student_course_learning layout: a teacher avatar and text views,
 * course and examination rows, a RecyclerView and an included title bar that has its own binding.
 * The constructor stores the views and registers that nested binding with this one. The static
 * inflate and bind methods reach the ViewDataBinding helpers with this layout's id, using
 * DataBindingUtil's default component unless one is passed.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityStudentCourseLearningBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivTeacherIcon;

  /**
   * A binding rather than a view, because the title bar comes from an include; its views are
   * reached through layoutTitle's own fields.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rcData;

  @NonNull
  public final RelativeLayout rlCourse;

  @NonNull
  public final RelativeLayout rlExamination;

  @NonNull
  public final RelativeLayout rlRed;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassTime;

  @NonNull
  public final TextView tvExamination;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * _localFieldCount counts observed fields; ActivityStudentCourseLearningBindingImpl passes 1,
   * the slot it uses to watch layoutTitle.
   */
  protected ActivityStudentCourseLearningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView ivTeacherIcon, RegisterTitleLayoutBinding layoutTitle,
      RecyclerView rcData, RelativeLayout rlCourse, RelativeLayout rlExamination,
      RelativeLayout rlRed, TextView tvClassName, TextView tvClassTime, TextView tvExamination,
      TextView tvTeacherName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeacherIcon = ivTeacherIcon;
    this.layoutTitle = layoutTitle;
    // Makes this binding the container of layoutTitle, so a rebind requested by the title bar is
    // passed up and run together with this one. It must follow the assignment above, since it
    // reads the field.
    setContainedBinding(this.layoutTitle);
    this.rcData = rcData;
    this.rlCourse = rlCourse;
    this.rlExamination = rlExamination;
    this.rlRed = rlRed;
    this.tvClassName = tvClassName;
    this.tvClassTime = tvClassTime;
    this.tvExamination = tvExamination;
    this.tvTeacherName = tvTeacherName;
  }

  @NonNull
  public static ActivityStudentCourseLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentCourseLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityStudentCourseLearningBinding>inflateInternal(inflater, R.layout.activity_student_course_learning, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentCourseLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentCourseLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches getRoot() where needed.
    return ViewDataBinding.<ActivityStudentCourseLearningBinding>inflateInternal(inflater, R.layout.activity_student_course_learning, null, false, component);
  }

  /**
   * For a view already inflated from this layout.
   */
  public static ActivityStudentCourseLearningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentCourseLearningBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup by this layout id is cast to this type.
    return (ActivityStudentCourseLearningBinding)bind(component, view, R.layout.activity_student_course_learning);
  }
}
