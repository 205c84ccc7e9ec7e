/*
 * Declares the views of the activity_student_main layout: a FrameLayout and five groups of
 * LinearLayout, ImageView and TextView sharing the suffixes AiCourse, Class, Discover, Learning
 * and Mine. Unlike the other layouts here, it includes no nested binding, so the constructor only
 * stores each view in a final field and never calls setContainedBinding. inflate builds the tree
 * from R.layout.activity_student_main, with the shorter overloads supplying DataBindingUtil's
 * default component. bind wraps a view already inflated from that layout.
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

public abstract class ActivityStudentMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStudentFragment;

  @NonNull
  public final ImageView ivAiCourse;

  @NonNull
  public final ImageView ivClass;

  @NonNull
  public final ImageView ivDiscover;

  @NonNull
  public final ImageView ivLearning;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final LinearLayout llAiCourse;

  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final LinearLayout llDiscover;

  @NonNull
  public final LinearLayout llLearning;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final TextView tvAiCourse;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvLearning;

  @NonNull
  public final TextView tvMine;

  /**
   * All sixteen views arrive ready-made from the concrete class, and the parameter order is the
   * order the subclass must pass them in.
   */
  protected ActivityStudentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStudentFragment, ImageView ivAiCourse, ImageView ivClass, ImageView ivDiscover,
      ImageView ivLearning, ImageView ivMine, LinearLayout llAiCourse, LinearLayout llClass,
      LinearLayout llDiscover, LinearLayout llLearning, LinearLayout llMine, TextView tvAiCourse,
      TextView tvClass, TextView tvDiscover, TextView tvLearning, TextView tvMine) {
    // The observed-field count passed up governs how many fields the concrete class may watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here and is final, so a binding's views never change after
    // construction.
    this.flStudentFragment = flStudentFragment;
    this.ivAiCourse = ivAiCourse;
    this.ivClass = ivClass;
    this.ivDiscover = ivDiscover;
    this.ivLearning = ivLearning;
    this.ivMine = ivMine;
    this.llAiCourse = llAiCourse;
    this.llClass = llClass;
    this.llDiscover = llDiscover;
    this.llLearning = llLearning;
    this.llMine = llMine;
    this.tvAiCourse = tvAiCourse;
    this.tvClass = tvClass;
    this.tvDiscover = tvDiscover;
    this.tvLearning = tvLearning;
    this.tvMine = tvMine;
  }

  @NonNull
  public static ActivityStudentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentMainBinding>inflateInternal(inflater, R.layout.activity_student_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives back the layout root detached from any
    // hierarchy.
    return ViewDataBinding.<ActivityStudentMainBinding>inflateInternal(inflater, R.layout.activity_student_main, null, false, component);
  }

  public static ActivityStudentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding the library returns for this layout id.
    return (ActivityStudentMainBinding)bind(component, view, R.layout.activity_student_main);
  }
}
