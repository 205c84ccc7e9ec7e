/*
 * Exposes the single image view of layout activity_student_hb_level_show and gives static
 * factories to inflate that layout or wrap a view already inflated from it. The inflate overloads
 * go through ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind.
 * ActivityStudentHbLevelShowBindingImpl supplies the field value.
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

import com.pridarel.swlx.android.R;

/**
 * Callers use ivShowLevel only; the subclass maps it from the view tree.
 */
public abstract class ActivityStudentHbLevelShowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShowLevel;

  protected ActivityStudentHbLevelShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivShowLevel) {
    // Sets up the superclass before the field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShowLevel = ivShowLevel;
  }

  @NonNull
  public static ActivityStudentHbLevelShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless the app set one, to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbLevelShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentHbLevelShowBinding>inflateInternal(inflater, R.layout.activity_student_hb_level_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentHbLevelShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbLevelShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters.
    return ViewDataBinding.<ActivityStudentHbLevelShowBinding>inflateInternal(inflater, R.layout.activity_student_hb_level_show, null, false, component);
  }

  public static ActivityStudentHbLevelShowBinding bind(@NonNull View view) {
    // Goes through the default-component overload below; the view must come from
    // activity_student_hb_level_show for the cast there to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentHbLevelShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStudentHbLevelShowBinding)bind(component, view, R.layout.activity_student_hb_level_show);
  }
}
