/*
 * Binds the item_phb_title layout, which exposes no child views, so the binding only wraps the
 * root. The inflate overloads create the layout, and bind wraps a view already built from it. All
 * of them route through ViewDataBinding with this layout, and the component-less forms pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPhbTitleBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no child views with ids to expose.
   */
  protected ItemPhbTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPhbTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated view to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhbTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhbTitleBinding>inflateInternal(inflater, R.layout.item_phb_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhbTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhbTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. The returned view must be added by the caller.
    return ViewDataBinding.<ItemPhbTitleBinding>inflateInternal(inflater, R.layout.item_phb_title, null, false, component);
  }

  public static ItemPhbTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhbTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result. The view should have been inflated from item_phb_title.
    return (ItemPhbTitleBinding)bind(component, view, R.layout.item_phb_title);
  }
}
