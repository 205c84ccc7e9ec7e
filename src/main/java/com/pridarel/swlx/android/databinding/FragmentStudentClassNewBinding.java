/*
 * Declares the eight view fields of R.layout.fragment_student_class_new, including a
 * SmartRefreshLayout, a RecyclerView and a plain View. It also offers the static inflate and bind
 * overloads for that layout. Every overload passes the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract: a subclass supplies the views, in the parameter order of the constructor below.
 */
public abstract class FragmentStudentClassNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDownorup;

  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final RelativeLayout relayoutClass;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayoutHome;

  @NonNull
  public final TextView textViewBjtext;

  @NonNull
  public final TextView textViewJrclass;

  @NonNull
  public final TextView tvMessage;

  /**
   * Typed as View, so any kind of view with this id satisfies the field.
   */
  @NonNull
  public final View vLine;

  /**
   * The three TextView parameters share a type, so the compiler would not catch them being
   * swapped.
   */
  protected FragmentStudentClassNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDownorup, RecyclerView recyclerViewClass,
      RelativeLayout relayoutClass, SmartRefreshLayout smartRefreshLayoutHome,
      TextView textViewBjtext, TextView textViewJrclass, TextView tvMessage, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownorup = ivDownorup;
    this.recyclerViewClass = recyclerViewClass;
    this.relayoutClass = relayoutClass;
    this.smartRefreshLayoutHome = smartRefreshLayoutHome;
    this.textViewBjtext = textViewBjtext;
    this.textViewJrclass = textViewJrclass;
    this.tvMessage = tvMessage;
    this.vLine = vLine;
  }

  /**
   * The layout is added to root only when attachToRoot is true; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentStudentClassNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentClassNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding as this type.
    return ViewDataBinding.<FragmentStudentClassNewBinding>inflateInternal(inflater, R.layout.fragment_student_class_new, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent.
   */
  @NonNull
  public static FragmentStudentClassNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentClassNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentClassNewBinding>inflateInternal(inflater, R.layout.fragment_student_class_new, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static FragmentStudentClassNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentClassNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding returned for this layout id to be of this class.
    return (FragmentStudentClassNewBinding)bind(component, view, R.layout.fragment_student_class_new);
  }
}
