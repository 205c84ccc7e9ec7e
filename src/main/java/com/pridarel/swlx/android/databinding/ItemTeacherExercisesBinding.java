/*
 * Gives typed access to seven views of the item_teacher_exercises layout (six text views and one
 * plain view) through static factories that inflate the layout or bind a view that already exists.
 * Overloads lacking a component take DataBindingUtil's default and forward to the overloads that
 * hand the layout id to ViewDataBinding. The resulting concrete subclass locates the views and
 * passes them in, in the protected constructor's parameter order. The parameters follow the field
 * names alphabetically, not the order of the views in the layout.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ItemTeacherExercisesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCompletedNumber;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHomeworkDetail;

  @NonNull
  public final TextView tvHomeworkRemind;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final View vLine;

  /**
   * Parameter order matters: the subclass passes the views positionally, so swapping two TextView
   * parameters would silently swap the fields without any type error.
   */
  protected ItemTeacherExercisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCompletedNumber, TextView tvDate, TextView tvHomeworkDetail,
      TextView tvHomeworkRemind, TextView tvName, TextView tvTeacherName, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCompletedNumber = tvCompletedNumber;
    this.tvDate = tvDate;
    this.tvHomeworkDetail = tvHomeworkDetail;
    this.tvHomeworkRemind = tvHomeworkRemind;
    this.tvName = tvName;
    this.tvTeacherName = tvTeacherName;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemTeacherExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, giving the same result as the explicit-component overload called
    // with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeacherExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attach flag go straight to the library inflation of item_teacher_exercises.
    return ViewDataBinding.<ItemTeacherExercisesBinding>inflateInternal(inflater, R.layout.item_teacher_exercises, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeacherExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the returned root is detached and must be added by the caller.
    return ViewDataBinding.<ItemTeacherExercisesBinding>inflateInternal(inflater, R.layout.item_teacher_exercises, null, false, component);
  }

  public static ItemTeacherExercisesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeacherExercisesBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only if the view is the root of item_teacher_exercises, as the cast requires.
    return (ItemTeacherExercisesBinding)bind(component, view, R.layout.item_teacher_exercises);
  }
}
