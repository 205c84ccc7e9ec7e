/*
 * Exposes the selection ImageView and the name and published TextViews of the
 * item_select_exercises layout as final fields. Instances come either from inflating the layout or
 * from binding a view already built from it. All factories pass this layout to ViewDataBinding,
 * and the overloads without a component use DataBindingUtil.getDefaultComponent(). The protected
 * constructor fixes the view references for the lifetime of the binding.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ItemSelectExercisesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublished;

  /**
   * Matching is by position: ivSelected, then tvName, then tvPublished. The two TextViews share a
   * type, so passing them in the wrong order would compile and silently swap the fields.
   */
  protected ItemSelectExercisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelected, TextView tvName, TextView tvPublished) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.tvName = tvName;
    this.tvPublished = tvPublished;
  }

  @NonNull
  public static ItemSelectExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectExercisesBinding>inflateInternal(inflater, R.layout.item_select_exercises, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller positions the returned root.
    return ViewDataBinding.<ItemSelectExercisesBinding>inflateInternal(inflater, R.layout.item_select_exercises, null, false, component);
  }

  public static ItemSelectExercisesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectExercisesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from this layout. The result is cast to this type.
    return (ItemSelectExercisesBinding)bind(component, view, R.layout.item_select_exercises);
  }
}
