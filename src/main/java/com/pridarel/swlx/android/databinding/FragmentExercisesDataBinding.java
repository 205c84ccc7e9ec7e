/*
 * Abstract binding for the fragment_exercises_data layout. It exposes two RadioButtons, the
 * RadioGroup that contains them and a RecyclerView as final fields. The inflate overloads pass the
 * layout id to ViewDataBinding.inflateInternal, with or without a parent and attach flag. The bind
 * overloads wrap a view that has already been inflated, and overloads that take no component use
 * DataBindingUtil's default component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class FragmentExercisesDataBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbThisMonth;

  @NonNull
  public final RadioButton rbThisWeek;

  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final RecyclerView rvExercisesData;

  /**
   * Subclasses pass each view found in the tree in parameter order; swapping the two RadioButton
   * arguments would silently swap rbThisMonth and rbThisWeek, since both have the same type.
   */
  protected FragmentExercisesDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbThisMonth, RadioButton rbThisWeek, RadioGroup rgTime,
      RecyclerView rvExercisesData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbThisMonth = rbThisMonth;
    this.rbThisWeek = rbThisWeek;
    this.rgTime = rgTime;
    this.rvExercisesData = rvExercisesData;
  }

  @NonNull
  public static FragmentExercisesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExercisesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExercisesDataBinding>inflateInternal(inflater, R.layout.fragment_exercises_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExercisesDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExercisesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout params apply and the caller must attach the returned
    // view.
    return ViewDataBinding.<FragmentExercisesDataBinding>inflateInternal(inflater, R.layout.fragment_exercises_data, null, false, component);
  }

  public static FragmentExercisesDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExercisesDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_exercises_data; the cast holds only for a view
    // from that layout.
    return (FragmentExercisesDataBinding)bind(component, view, R.layout.fragment_exercises_data);
  }
}
