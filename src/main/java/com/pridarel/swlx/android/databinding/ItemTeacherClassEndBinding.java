/*
 * Wraps the item_teacher_class_end layout, which exposes one text view under the same field name
 * that ItemTeacherClassBinding uses. Static factories inflate this layout or bind an existing
 * view. The short overloads supply DataBindingUtil's default component and delegate to the
 * overloads that pass the layout id to ViewDataBinding. The concrete subclass then finds the view
 * and hands it to the protected constructor.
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

public abstract class ItemTeacherClassEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewTeacherclassName;

  /**
   * Takes the text view from the subclass and keeps it in a final field.
   */
  protected ItemTeacherClassEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewTeacherclassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewTeacherclassName = textViewTeacherclassName;
  }

  @NonNull
  public static ItemTeacherClassEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeacherClassEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_teacher_class_end, not item_teacher_class, even though the exposed field is
    // the same.
    return ViewDataBinding.<ItemTeacherClassEndBinding>inflateInternal(inflater, R.layout.item_teacher_class_end, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherClassEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTeacherClassEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemTeacherClassEndBinding>inflateInternal(inflater, R.layout.item_teacher_class_end, null, false, component);
  }

  public static ItemTeacherClassEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeacherClassEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_teacher_class_end for the cast to this type to succeed.
    return (ItemTeacherClassEndBinding)bind(component, view, R.layout.item_teacher_class_end);
  }
}
