/*
 * Exposes the four identified views of the teacher exercises layout as final public fields and
 * provides static ways to obtain a binding for that layout. The inflate overloads that take no
 * component fetch the default one from DataBindingUtil and forward to versions that call the base
 * class's inflateInternal with this layout's id. The forms without a parent inflate detached, with
 * a null root and no attach. bind wraps a view of this layout that is already inflated. A subclass
 * fills the fields once, in its constructor, so they never change afterwards.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class FragmentTeacherExercisesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeworkAssignment;

  @NonNull
  public final RelativeLayout rlGradeClass;

  @NonNull
  public final RecyclerView rvTeacherExercises;

  @NonNull
  public final TextView tvGradeClass;

  /**
   * Subclasses pass the views already cast to their field types; the count of observed fields goes
   * straight to the base constructor.
   */
  protected FragmentTeacherExercisesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHomeworkAssignment, RelativeLayout rlGradeClass,
      RecyclerView rvTeacherExercises, TextView tvGradeClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeworkAssignment = ivHomeworkAssignment;
    this.rlGradeClass = rlGradeClass;
    this.rvTeacherExercises = rvTeacherExercises;
    this.tvGradeClass = tvGradeClass;
  }

  @NonNull
  public static FragmentTeacherExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; when attachToRoot is true the inflated layout is added
    // to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the component is typed as Object and is passed through to inflateInternal
    // as given, together with this layout's resource id.
    return ViewDataBinding.<FragmentTeacherExercisesBinding>inflateInternal(inflater, R.layout.fragment_teacher_exercises, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the same default-component route as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached view that has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentTeacherExercisesBinding>inflateInternal(inflater, R.layout.fragment_teacher_exercises, null, false, component);
  }

  public static FragmentTeacherExercisesBinding bind(@NonNull View view) {
    // Lets callers wrap an existing view without choosing a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherExercisesBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of view under this layout id and casts the result to
    // this type.
    return (FragmentTeacherExercisesBinding)bind(component, view, R.layout.fragment_teacher_exercises);
  }
}
