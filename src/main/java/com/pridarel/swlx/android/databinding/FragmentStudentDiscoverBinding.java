/*
 * Holds typed references to the views of R.layout.fragment_student_discover: three LinearLayouts
 * named Hb, Sp and Tz, each with a TextView and a line ImageView of the same name, plus the
 * FrameLayout flFragment. The inflate and bind overloads all resolve through ViewDataBinding with
 * that layout id, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * protected constructor fills the final fields from views a subclass has already found.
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

public abstract class FragmentStudentDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivHbLine;

  @NonNull
  public final ImageView ivSpLine;

  @NonNull
  public final ImageView ivTzLine;

  @NonNull
  public final LinearLayout llHb;

  @NonNull
  public final LinearLayout llSp;

  @NonNull
  public final LinearLayout llTz;

  @NonNull
  public final TextView tvHb;

  @NonNull
  public final TextView tvSp;

  @NonNull
  public final TextView tvTz;

  /**
   * Parameters are grouped by type and then by name, so the three line ImageViews arrive together
   * rather than beside their LinearLayout and TextView; because they share one type, passing them
   * out of order would not fail.
   */
  protected FragmentStudentDiscoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragment, ImageView ivHbLine, ImageView ivSpLine,
      ImageView ivTzLine, LinearLayout llHb, LinearLayout llSp, LinearLayout llTz, TextView tvHb,
      TextView tvSp, TextView tvTz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
    this.ivHbLine = ivHbLine;
    this.ivSpLine = ivSpLine;
    this.ivTzLine = ivTzLine;
    this.llHb = llHb;
    this.llSp = llSp;
    this.llTz = llTz;
    this.tvHb = tvHb;
    this.tvSp = tvSp;
    this.tvTz = tvTz;
  }

  /**
   * root gives layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentStudentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_student_discover, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as root with attachToRoot false, which leaves the inflated view detached;
   * component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentStudentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentDiscoverBinding>inflateInternal(inflater, R.layout.fragment_student_discover, null, false, component);
  }

  public static FragmentStudentDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for the fragment_student_discover id, so view must
   * come from that layout.
   */
  @Deprecated
  public static FragmentStudentDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentDiscoverBinding)bind(component, view, R.layout.fragment_student_discover);
  }
}
