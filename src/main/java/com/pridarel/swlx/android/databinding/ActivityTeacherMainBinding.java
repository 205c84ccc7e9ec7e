/*
 * Exposes the teacher main layout's sixteen views as typed fields and offers static inflate and
 * bind entry points for R.layout.activity_teacher_main. Unlike the screens with a title include,
 * it contains no included binding, so the constructor only stores references. Apart from a
 * FrameLayout, the views form five groups that share a name suffix, each made of a LinearLayout,
 * an ImageView and a TextView.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherMainBinding extends ViewDataBinding {
  /**
   * The only FrameLayout; the other fields group by suffix.
   */
  @NonNull
  public final FrameLayout flTeacherFragment;

  @NonNull
  public final ImageView ivClass;

  @NonNull
  public final ImageView ivExercises;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivOnlineCourse;

  @NonNull
  public final ImageView ivTeachingResources;

  /**
   * These are the group roots: each LinearLayout shares its suffix with one ImageView field and
   * one TextView field.
   */
  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final LinearLayout llExercises;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llOnlineCourse;

  @NonNull
  public final LinearLayout llTeachingResources;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvExercises;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvOnlineCourse;

  @NonNull
  public final TextView tvTeachingResources;

  /**
   * The sixteen views follow the base arguments in alphabetical field order; the subclass passes 0
   * for _localFieldCount because nothing is observed.
   */
  protected ActivityTeacherMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTeacherFragment, ImageView ivClass, ImageView ivExercises, ImageView ivMine,
      ImageView ivOnlineCourse, ImageView ivTeachingResources, LinearLayout llClass,
      LinearLayout llExercises, LinearLayout llMine, LinearLayout llOnlineCourse,
      LinearLayout llTeachingResources, TextView tvClass, TextView tvExercises, TextView tvMine,
      TextView tvOnlineCourse, TextView tvTeachingResources) {
    // No setContainedBinding call follows, since none of these fields is a binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTeacherFragment = flTeacherFragment;
    this.ivClass = ivClass;
    this.ivExercises = ivExercises;
    this.ivMine = ivMine;
    this.ivOnlineCourse = ivOnlineCourse;
    this.ivTeachingResources = ivTeachingResources;
    this.llClass = llClass;
    this.llExercises = llExercises;
    this.llMine = llMine;
    this.llOnlineCourse = llOnlineCourse;
    this.llTeachingResources = llTeachingResources;
    this.tvClass = tvClass;
    this.tvExercises = tvExercises;
    this.tvMine = tvMine;
    this.tvOnlineCourse = tvOnlineCourse;
    this.tvTeachingResources = tvTeachingResources;
  }

  /**
   * The three-argument form fills in the default component.
   */
  @NonNull
  public static ActivityTeacherMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_teacher_main and returns the binding that the library creates for it.
   */
  @Deprecated
  @NonNull
  public static ActivityTeacherMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherMainBinding>inflateInternal(inflater, R.layout.activity_teacher_main, root, attachToRoot, component);
  }

  /**
   * Inflated without a parent: root is null and attachToRoot is false.
   */
  @NonNull
  public static ActivityTeacherMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherMainBinding>inflateInternal(inflater, R.layout.activity_teacher_main, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_teacher_main.
   */
  public static ActivityTeacherMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of the base bind is cast to this type.
   */
  @Deprecated
  public static ActivityTeacherMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeacherMainBinding)bind(component, view, R.layout.activity_teacher_main);
  }
}
