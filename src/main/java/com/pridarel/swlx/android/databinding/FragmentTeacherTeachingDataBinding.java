/*
 * Gives typed access to three views of the fragment_teacher_teaching_data layout, plus static
 * factories that either inflate that layout or wrap a view already inflated from it. Each overload
 * without a component argument fetches DataBindingUtil's default component and delegates to the
 * overload that takes one. So every inflate path ends in ViewDataBinding.inflateInternal, and
 * every bind path ends in ViewDataBinding.bind, with the same layout id.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class FragmentTeacherTeachingDataBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlGradeClass;

  @NonNull
  public final RecyclerView rvOtherCourse;

  @NonNull
  public final TextView tvGradeClass;

  /**
   * Only stores the views it receives; the subclass finds them in the tree and picks which one
   * fills each field, and _localFieldCount goes to ViewDataBinding to size its observed-field
   * slots.
   */
  protected FragmentTeacherTeachingDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlGradeClass, RecyclerView rvOtherCourse,
      TextView tvGradeClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlGradeClass = rlGradeClass;
    this.rvOtherCourse = rvOtherCourse;
    this.tvGradeClass = tvGradeClass;
  }

  /**
   * With attachToRoot true the new tree is added to root; with a null root nothing is attached.
   */
  @NonNull
  public static FragmentTeacherTeachingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherTeachingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherTeachingDataBinding>inflateInternal(inflater, R.layout.fragment_teacher_teaching_data, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attachment, so the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentTeacherTeachingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherTeachingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherTeachingDataBinding>inflateInternal(inflater, R.layout.fragment_teacher_teaching_data, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_teacher_teaching_data, because the
   * lookup goes by that layout id; the result is cast to this type.
   */
  public static FragmentTeacherTeachingDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherTeachingDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeacherTeachingDataBinding)bind(component, view, R.layout.fragment_teacher_teaching_data);
  }
}
