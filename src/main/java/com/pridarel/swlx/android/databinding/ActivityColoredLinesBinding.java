/*
 * Declares the typed binding for the colored-lines layout, which exposes no views or variables
 * beyond the root. Static factories either inflate that layout or bind an existing view to it, and
 * each shorter overload fills in DataBindingUtil's default component before delegating to the
 * longer one.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityColoredLinesBinding extends ViewDataBinding {
  protected ActivityColoredLinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityColoredLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityColoredLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return ViewDataBinding.<ActivityColoredLinesBinding>inflateInternal(inflater, R.layout.activity_colored_lines, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityColoredLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityColoredLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, parent layout parameters are not applied and the view is returned
    // unattached.
    return ViewDataBinding.<ActivityColoredLinesBinding>inflateInternal(inflater, R.layout.activity_colored_lines, null, false, component);
  }

  public static ActivityColoredLinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColoredLinesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the base bind returns for this view and layout id.
    return (ActivityColoredLinesBinding)bind(component, view, R.layout.activity_colored_lines);
  }
}
