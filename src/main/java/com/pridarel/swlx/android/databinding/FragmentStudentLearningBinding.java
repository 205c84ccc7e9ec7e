/*
 * Declares the two RelativeLayout references for the learning fragment's layout and the static
 * entry points that produce a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_student_learning, and both bind overloads attach to a view that is already
 * inflated. The overloads without a component fill in DataBindingUtil's default component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class FragmentStudentLearningBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the view array, the view with id relayout_ctlb_list.
   */
  @NonNull
  public final RelativeLayout relayoutCtlbList;

  /**
   * Filled from slot 2, the view with id relayout_kczy_list.
   */
  @NonNull
  public final RelativeLayout relayoutKczyList;

  /**
   * Only reachable from a subclass, which passes views already resolved from the layout;
   * FragmentStudentLearningBindingImpl passes 0 for _localFieldCount.
   */
  protected FragmentStudentLearningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout relayoutCtlbList, RelativeLayout relayoutKczyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relayoutCtlbList = relayoutCtlbList;
    this.relayoutKczyList = relayoutKczyList;
  }

  /**
   * root supplies the parent for layout parameters; when attachToRoot is true the inflated view is
   * also added to root.
   */
  @NonNull
  public static FragmentStudentLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentLearningBinding>inflateInternal(inflater, R.layout.fragment_student_learning, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false for attach, so the returned root view is detached.
   */
  @NonNull
  public static FragmentStudentLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentLearningBinding>inflateInternal(inflater, R.layout.fragment_student_learning, null, false, component);
  }

  /**
   * Meant for a view already inflated from this layout; the result of the lookup is cast to this
   * type.
   */
  public static FragmentStudentLearningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentLearningBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentLearningBinding)bind(component, view, R.layout.fragment_student_learning);
  }
}
