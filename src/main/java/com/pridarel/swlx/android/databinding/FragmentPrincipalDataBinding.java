/*
 * Gives typed, non-null access to the tab layout and view pager of the fragment_principal_data
 * layout and offers static factories for the binding. inflate creates the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated view. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

public abstract class FragmentPrincipalDataBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tablayoutData;

  @NonNull
  public final ViewPager vpData;

  /**
   * The tab layout comes before the pager, in field-name order; subclasses must pass them that
   * way.
   */
  protected FragmentPrincipalDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tablayoutData, ViewPager vpData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayoutData = tablayoutData;
    this.vpData = vpData;
  }

  @NonNull
  public static FragmentPrincipalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrincipalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view joins root only if attachToRoot is true; otherwise root only provides layout
    // params.
    return ViewDataBinding.<FragmentPrincipalDataBinding>inflateInternal(inflater, R.layout.fragment_principal_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrincipalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrincipalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root.
    return ViewDataBinding.<FragmentPrincipalDataBinding>inflateInternal(inflater, R.layout.fragment_principal_data, null, false, component);
  }

  public static FragmentPrincipalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrincipalDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_principal_data.
    return (FragmentPrincipalDataBinding)bind(component, view, R.layout.fragment_principal_data);
  }
}
