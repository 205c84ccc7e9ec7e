/*
 * Exposes the eleven views with ids in the activity_student_ai_course_load layout as public final
 * fields, and offers static inflate and bind entry points for that layout. This layout has no
 * include, so every field is a plain view and no nested binding is registered. Overloads without a
 * component add DataBindingUtil.getDefaultComponent() and delegate, so both routes reach the same
 * layout resource through inflateInternal or the inherited bind.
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

import com.pridarel.swlx.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityStudentAiCourseLoadBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civStudent;

  @NonNull
  public final CircleImageView civTeacher;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlGoWeb;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvLable1;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * The subclass must pass the views in exactly this parameter order, each already cast to the
   * declared type.
   */
  protected ActivityStudentAiCourseLoadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civStudent, CircleImageView civTeacher,
      ImageView ivBack, LinearLayout llTime, RelativeLayout rlGoWeb, TextView tvEnd,
      TextView tvLable1, TextView tvStudentName, TextView tvTeacherName, TextView tvTime,
      TextView tvType) {
    // The concrete subclass passes 0 as the local field count, because this layout observes
    // nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.civStudent = civStudent;
    this.civTeacher = civTeacher;
    this.ivBack = ivBack;
    this.llTime = llTime;
    this.rlGoWeb = rlGoWeb;
    this.tvEnd = tvEnd;
    this.tvLable1 = tvLable1;
    this.tvStudentName = tvStudentName;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityStudentAiCourseLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAiCourseLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentAiCourseLoadBinding>inflateInternal(inflater, R.layout.activity_student_ai_course_load, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentAiCourseLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAiCourseLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching, so the result stands alone until the caller places
    // binding.getRoot().
    return ViewDataBinding.<ActivityStudentAiCourseLoadBinding>inflateInternal(inflater, R.layout.activity_student_ai_course_load, null, false, component);
  }

  public static ActivityStudentAiCourseLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentAiCourseLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the inherited helper's ViewDataBinding result to this layout's binding
    // type.
    return (ActivityStudentAiCourseLoadBinding)bind(component, view, R.layout.activity_student_ai_course_load);
  }
}
