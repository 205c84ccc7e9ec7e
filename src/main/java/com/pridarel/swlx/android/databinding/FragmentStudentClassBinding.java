/*
 * Declares the ten view fields of R.layout.fragment_student_class: two LinearLayouts, three
 * RecyclerViews, a RelativeLayout and four TextViews. It exposes static inflate and bind entry
 * points for that layout. Each overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the component overloads are marked deprecated.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

/**
 * Abstract: a concrete subclass supplies the located views through the constructor below.
 */
public abstract class FragmentStudentClassBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearlayoutWjrbj;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RecyclerView recyclerViewExaminationpaper;

  @NonNull
  public final RecyclerView recyclerViewHomework;

  @NonNull
  public final RecyclerView recyclerViewYunketang;

  @NonNull
  public final RelativeLayout relayoutClass;

  @NonNull
  public final TextView textViewBjtext;

  @NonNull
  public final TextView textViewJrclass;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvQiandao;

  /**
   * The three RecyclerView parameters share a type, so passing them out of order would compile but
   * swap which list is which.
   */
  protected FragmentStudentClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearlayoutWjrbj, LinearLayout llAll,
      RecyclerView recyclerViewExaminationpaper, RecyclerView recyclerViewHomework,
      RecyclerView recyclerViewYunketang, RelativeLayout relayoutClass, TextView textViewBjtext,
      TextView textViewJrclass, TextView tvMessage, TextView tvQiandao) {
    // The local field count given here sets how many observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearlayoutWjrbj = linearlayoutWjrbj;
    this.llAll = llAll;
    this.recyclerViewExaminationpaper = recyclerViewExaminationpaper;
    this.recyclerViewHomework = recyclerViewHomework;
    this.recyclerViewYunketang = recyclerViewYunketang;
    this.relayoutClass = relayoutClass;
    this.textViewBjtext = textViewBjtext;
    this.textViewJrclass = textViewJrclass;
    this.tvMessage = tvMessage;
    this.tvQiandao = tvQiandao;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and the layout is not
   * added to it.
   */
  @NonNull
  public static FragmentStudentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id and the given component to inflateInternal, which returns the binding as
    // this type.
    return ViewDataBinding.<FragmentStudentClassBinding>inflateInternal(inflater, R.layout.fragment_student_class, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentStudentClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false.
    return ViewDataBinding.<FragmentStudentClassBinding>inflateInternal(inflater, R.layout.fragment_student_class, null, false, component);
  }

  /**
   * Binds an existing view of this layout with the default component.
   */
  public static FragmentStudentClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding is returned for this layout id to this class.
    return (FragmentStudentClassBinding)bind(component, view, R.layout.fragment_student_class);
  }
}
