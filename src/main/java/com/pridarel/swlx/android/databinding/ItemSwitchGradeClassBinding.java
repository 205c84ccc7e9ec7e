/*
 * Gives typed access to three views of the item_switch_grade_class layout (an image, a text and a
 * plain view) and creates instances either by inflating that layout or by binding a view that is
 * already inflated. Each overload without an explicit component fetches the default component from
 * DataBindingUtil and forwards it to the overload that takes one. That overload passes the layout
 * id to ViewDataBinding, which builds the concrete subclass. The subclass locates the views and
 * hands them to the protected constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ItemSwitchGradeClassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGradeClass;

  @NonNull
  public final TextView tvGradeClass;

  @NonNull
  public final View vLine;

  /**
   * Only subclasses call this, after they have found the views. The local field count is forwarded
   * to ViewDataBinding unchanged.
   */
  protected ItemSwitchGradeClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGradeClass, TextView tvGradeClass, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGradeClass = ivGradeClass;
    this.tvGradeClass = tvGradeClass;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemSwitchGradeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may have been set application-wide through DataBindingUtil. Reading it
    // here means callers of the short overload pick up that setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSwitchGradeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the inflated root is added to root is decided by attachToRoot. The binding is
    // returned in either case.
    return ViewDataBinding.<ItemSwitchGradeClassBinding>inflateInternal(inflater, R.layout.item_switch_grade_class, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSwitchGradeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSwitchGradeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<ItemSwitchGradeClassBinding>inflateInternal(inflater, R.layout.item_switch_grade_class, null, false, component);
  }

  public static ItemSwitchGradeClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSwitchGradeClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, so the view must be the root of
    // item_switch_grade_class for the cast to hold.
    return (ItemSwitchGradeClassBinding)bind(component, view, R.layout.item_switch_grade_class);
  }
}
