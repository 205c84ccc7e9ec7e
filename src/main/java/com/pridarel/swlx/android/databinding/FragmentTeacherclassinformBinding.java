/*
 * Gives typed access to the ImageView and RecyclerView of the fragment_teacherclassinform layout,
 * and static factories that inflate it or wrap an existing view from it. Overloads without a
 * component fetch DataBindingUtil's default component and call the overload that takes one. All
 * paths end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class FragmentTeacherclassinformBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageAddFbtz;

  @NonNull
  public final RecyclerView recyclerViewNotice;

  /**
   * Stores the views found by the subclass; _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected FragmentTeacherclassinformBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageAddFbtz, RecyclerView recyclerViewNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAddFbtz = imageAddFbtz;
    this.recyclerViewNotice = recyclerViewNotice;
  }

  /**
   * root may be null; the tree joins root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentTeacherclassinformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherclassinformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherclassinformBinding>inflateInternal(inflater, R.layout.fragment_teacherclassinform, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving placement to the caller.
   */
  @NonNull
  public static FragmentTeacherclassinformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherclassinformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherclassinformBinding>inflateInternal(inflater, R.layout.fragment_teacherclassinform, null, false, component);
  }

  /**
   * Works only on the root view of a fragment_teacherclassinform tree, since the binding is
   * resolved by that layout id and then cast.
   */
  public static FragmentTeacherclassinformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherclassinformBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeacherclassinformBinding)bind(component, view, R.layout.fragment_teacherclassinform);
  }
}
