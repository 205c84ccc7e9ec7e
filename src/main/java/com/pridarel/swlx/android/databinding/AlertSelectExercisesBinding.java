/*
 * Exposes the close ImageView and the RecyclerView of the alert_select_exercises layout as final
 * fields fixed in the constructor. Callers either inflate the layout through an inflate overload
 * or wrap an inflated root with bind. Every overload ends at a ViewDataBinding helper given
 * R.layout.alert_select_exercises. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class AlertSelectExercisesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvExercises;

  /**
   * Subclasses supply views they have already located; the final fields cannot be reassigned
   * afterwards.
   */
  protected AlertSelectExercisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvExercises) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvExercises = rvExercises;
  }

  @NonNull
  public static AlertSelectExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertSelectExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertSelectExercisesBinding>inflateInternal(inflater, R.layout.alert_select_exercises, root, attachToRoot, component);
  }

  @NonNull
  public static AlertSelectExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertSelectExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it to a view hierarchy.
    return ViewDataBinding.<AlertSelectExercisesBinding>inflateInternal(inflater, R.layout.alert_select_exercises, null, false, component);
  }

  public static AlertSelectExercisesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertSelectExercisesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the lookup run against alert_select_exercises, and the cast narrows the
    // ViewDataBinding result to this class.
    return (AlertSelectExercisesBinding)bind(component, view, R.layout.alert_select_exercises);
  }
}
