/*
 * Exposes the principal main screen's views as typed, non-null fields: the FrameLayout
 * flPrincipalFragment, plus two groups, data and mine, each made of a LinearLayout, an ImageView
 * and a TextView. Callers obtain an instance through inflate, which builds the tree from the
 * activity_principal_main layout, or through bind, which wraps a view already built from it.
 * Overloads without a component pass the default one to the deprecated variants.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityPrincipalMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPrincipalFragment;

  @NonNull
  public final ImageView ivData;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMine;

  /**
   * Views arrive already found, in field order, and are stored as given. There is no included
   * binding here, so nothing is registered as contained.
   */
  protected ActivityPrincipalMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPrincipalFragment, ImageView ivData, ImageView ivMine,
      LinearLayout llData, LinearLayout llMine, TextView tvData, TextView tvMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPrincipalFragment = flPrincipalFragment;
    this.ivData = ivData;
    this.ivMine = ivMine;
    this.llData = llData;
    this.llMine = llMine;
    this.tvData = tvData;
    this.tvMine = tvMine;
  }

  @NonNull
  public static ActivityPrincipalMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // No component is given, so the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrincipalMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise root, if present, only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPrincipalMainBinding>inflateInternal(inflater, R.layout.activity_principal_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrincipalMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrincipalMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent and leaves it unattached for the caller to add.
    return ViewDataBinding.<ActivityPrincipalMainBinding>inflateInternal(inflater, R.layout.activity_principal_main, null, false, component);
  }

  public static ActivityPrincipalMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrincipalMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the binding found or made for it is cast to this type.
    return (ActivityPrincipalMainBinding)bind(component, view, R.layout.activity_principal_main);
  }
}
