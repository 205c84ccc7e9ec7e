/*
 * Holds typed references to the views of R.layout.fragment_student_discover_tab1. There are four
 * sets named Jm, Ql, Yc and Zj, each with a LinearLayout, a TextView, a book ImageView and True
 * and False ImageViews, plus the RecyclerView rcvBook. All inflate and bind overloads go through
 * ViewDataBinding with that layout id, defaulting the component to
 * DataBindingUtil.getDefaultComponent(). The protected constructor fills the twenty-one final
 * fields from views a subclass has found.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class FragmentStudentDiscoverTab1Binding extends ViewDataBinding {
  /**
   * The twelve ImageView fields are three per set, in False, True, book order, and each set shares
   * its name with one LinearLayout and one TextView below.
   */
  @NonNull
  public final ImageView ivJmFalse;

  @NonNull
  public final ImageView ivJmTrue;

  @NonNull
  public final ImageView ivJmbook;

  @NonNull
  public final ImageView ivQlFalse;

  @NonNull
  public final ImageView ivQlTrue;

  @NonNull
  public final ImageView ivQlbook;

  @NonNull
  public final ImageView ivYcFalse;

  @NonNull
  public final ImageView ivYcTrue;

  @NonNull
  public final ImageView ivYcbook;

  @NonNull
  public final ImageView ivZjFalse;

  @NonNull
  public final ImageView ivZjTrue;

  @NonNull
  public final ImageView ivZjbook;

  @NonNull
  public final LinearLayout llJmbook;

  @NonNull
  public final LinearLayout llQlbook;

  @NonNull
  public final LinearLayout llYcbook;

  @NonNull
  public final LinearLayout llZjbook;

  /**
   * rcvBook is a plain androidx RecyclerView; nothing here gives it an adapter or layout manager,
   * and it shows no items until the owner sets both.
   */
  @NonNull
  public final RecyclerView rcvBook;

  @NonNull
  public final TextView tvJmbook;

  @NonNull
  public final TextView tvQlbook;

  @NonNull
  public final TextView tvYcbook;

  @NonNull
  public final TextView tvZjbook;

  /**
   * Parameters are ordered by type and then by name, so each set's views are spread across the
   * list. Since twelve of them share the ImageView type, passing them in a different order would
   * swap fields silently rather than fail.
   */
  protected FragmentStudentDiscoverTab1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivJmFalse, ImageView ivJmTrue, ImageView ivJmbook,
      ImageView ivQlFalse, ImageView ivQlTrue, ImageView ivQlbook, ImageView ivYcFalse,
      ImageView ivYcTrue, ImageView ivYcbook, ImageView ivZjFalse, ImageView ivZjTrue,
      ImageView ivZjbook, LinearLayout llJmbook, LinearLayout llQlbook, LinearLayout llYcbook,
      LinearLayout llZjbook, RecyclerView rcvBook, TextView tvJmbook, TextView tvQlbook,
      TextView tvYcbook, TextView tvZjbook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivJmFalse = ivJmFalse;
    this.ivJmTrue = ivJmTrue;
    this.ivJmbook = ivJmbook;
    this.ivQlFalse = ivQlFalse;
    this.ivQlTrue = ivQlTrue;
    this.ivQlbook = ivQlbook;
    this.ivYcFalse = ivYcFalse;
    this.ivYcTrue = ivYcTrue;
    this.ivYcbook = ivYcbook;
    this.ivZjFalse = ivZjFalse;
    this.ivZjTrue = ivZjTrue;
    this.ivZjbook = ivZjbook;
    this.llJmbook = llJmbook;
    this.llQlbook = llQlbook;
    this.llYcbook = llYcbook;
    this.llZjbook = llZjbook;
    this.rcvBook = rcvBook;
    this.tvJmbook = tvJmbook;
    this.tvQlbook = tvQlbook;
    this.tvYcbook = tvYcbook;
    this.tvZjbook = tvZjbook;
  }

  /**
   * root provides layout parameters and is the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentStudentDiscoverTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentDiscoverTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentDiscoverTab1Binding>inflateInternal(inflater, R.layout.fragment_student_discover_tab1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentDiscoverTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent; component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentStudentDiscoverTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentDiscoverTab1Binding>inflateInternal(inflater, R.layout.fragment_student_discover_tab1, null, false, component);
  }

  public static FragmentStudentDiscoverTab1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding returned for the fragment_student_discover_tab1 id, so view must be that
   * layout's root.
   */
  @Deprecated
  public static FragmentStudentDiscoverTab1Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentDiscoverTab1Binding)bind(component, view, R.layout.fragment_student_discover_tab1);
  }
}
