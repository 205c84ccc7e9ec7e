/*
 * Abstract binding for the alert_delivery layout, exposing six views: an image view, the root
 * LinearLayout, a TabLayout, two text views and a ViewPager2. Static factories produce it by
 * inflating the layout or by wrapping an existing view. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which call the
 * ViewDataBinding helpers with R.layout.alert_delivery and cast the result to this type.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

public abstract class AlertDeliveryBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  /**
   * The root of the layout itself, so the subclass passes slot 0 of its mapped array here.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * The TabLayout and the ViewPager2 below are exposed as plain fields; any link between them is
   * made by whoever uses this binding.
   */
  @NonNull
  public final TabLayout tlDelivery;

  @NonNull
  public final TextView tvDeliveryContent;

  @NonNull
  public final TextView tvDeliveryTo;

  @NonNull
  public final ViewPager2 vpDelivery;

  /**
   * Fields are assigned once from the views the subclass has mapped and cannot be replaced later.
   */
  protected AlertDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llRoot, TabLayout tlDelivery, TextView tvDeliveryContent,
      TextView tvDeliveryTo, ViewPager2 vpDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.tlDelivery = tlDelivery;
    this.tvDeliveryContent = tvDeliveryContent;
    this.tvDeliveryTo = tvDeliveryTo;
    this.vpDelivery = vpDelivery;
  }

  @NonNull
  public static AlertDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller pick a parent and whether to attach, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the parent only supplies layout params; with
    // true the tree is added to it.
    return (AlertDeliveryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static AlertDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned root view to a hierarchy itself.
    return (AlertDeliveryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_delivery, null, false, component);
  }

  public static AlertDeliveryBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view as this layout's root instead of inflating a new tree.
    return (AlertDeliveryBinding)bind(component, view, R.layout.alert_delivery);
  }
}
