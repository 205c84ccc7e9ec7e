/*
 * Holds typed references to the views of R.layout.fragment_student_exercises. These are three
 * RecyclerViews named examinationpaper, homework and yunketang, a RelativeLayout relayoutClass and
 * a TextView textViewBjtext. Every inflate and bind overload reaches ViewDataBinding with that
 * layout id, falling back to DataBindingUtil.getDefaultComponent() when no component is passed.
 * The protected constructor fills the final fields from views a subclass has located.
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

public abstract class FragmentStudentExercisesBinding extends ViewDataBinding {
  /**
   * The three RecyclerViews get no adapter or layout manager here; they show no items until
   * whoever owns the binding sets both.
   */
  @NonNull
  public final RecyclerView recyclerViewExaminationpaper;

  @NonNull
  public final RecyclerView recyclerViewHomework;

  @NonNull
  public final RecyclerView recyclerViewYunketang;

  @NonNull
  public final RelativeLayout relayoutClass;

  @NonNull
  public final TextView textViewBjtext;

  /**
   * All three lists share the RecyclerView type, so passing them out of order would put the wrong
   * list in a field without any error.
   */
  protected FragmentStudentExercisesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewExaminationpaper,
      RecyclerView recyclerViewHomework, RecyclerView recyclerViewYunketang,
      RelativeLayout relayoutClass, TextView textViewBjtext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewExaminationpaper = recyclerViewExaminationpaper;
    this.recyclerViewHomework = recyclerViewHomework;
    this.recyclerViewYunketang = recyclerViewYunketang;
    this.relayoutClass = relayoutClass;
    this.textViewBjtext = textViewBjtext;
  }

  /**
   * root gives layout parameters and is the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentStudentExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentExercisesBinding>inflateInternal(inflater, R.layout.fragment_student_exercises, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentExercisesBinding>inflateInternal(inflater, R.layout.fragment_student_exercises, null, false, component);
  }

  public static FragmentStudentExercisesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding for the fragment_student_exercises id; view must be that layout's root.
   */
  @Deprecated
  public static FragmentStudentExercisesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentExercisesBinding)bind(component, view, R.layout.fragment_student_exercises);
  }
}
