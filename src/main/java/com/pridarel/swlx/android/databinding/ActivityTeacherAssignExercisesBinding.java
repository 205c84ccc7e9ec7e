/*
 * Exposes the assign-exercises layout as typed final fields: an included title, three row
 * containers and three text views, which the concrete subclass passes to the protected
 * constructor. Static inflate and bind overloads all resolve to
 * R.layout.activity_teacher_assign_exercises. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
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

import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherAssignExercisesBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlDueDate;

  @NonNull
  public final RelativeLayout rlSelectClass;

  @NonNull
  public final RelativeLayout rlSelectExercises;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvExercisesName;

  /**
   * Parameters arrive in name order, not layout order; the subclass picks each view from its
   * mapped slot.
   */
  protected ActivityTeacherAssignExercisesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle, RelativeLayout rlDueDate,
      RelativeLayout rlSelectClass, RelativeLayout rlSelectExercises, TextView tvClassName,
      TextView tvDueDate, TextView tvExercisesName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes the title binding a child of this one, so rebinds and pending checks can reach it
    // through this binding.
    setContainedBinding(this.layoutTitle);
    this.rlDueDate = rlDueDate;
    this.rlSelectClass = rlSelectClass;
    this.rlSelectExercises = rlSelectExercises;
    this.tvClassName = tvClassName;
    this.tvDueDate = tvDueDate;
    this.tvExercisesName = tvExercisesName;
  }

  @NonNull
  public static ActivityTeacherAssignExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherAssignExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityTeacherAssignExercisesBinding>inflateInternal(inflater, R.layout.activity_teacher_assign_exercises, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherAssignExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherAssignExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root stands alone until the caller attaches it.
    return ViewDataBinding.<ActivityTeacherAssignExercisesBinding>inflateInternal(inflater, R.layout.activity_teacher_assign_exercises, null, false, component);
  }

  public static ActivityTeacherAssignExercisesBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherAssignExercisesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding registered for this layout id and casts it to this type.
    return (ActivityTeacherAssignExercisesBinding)bind(component, view, R.layout.activity_teacher_assign_exercises);
  }
}
