/*
 * Gives typed access to eight views of the register_title_layout layout (a linear container, three
 * relative containers and four text views) and creates the binding by inflating that layout or by
 * binding an existing root. Overloads without a component fetch DataBindingUtil's default
 * component and forward to those that pass the layout id to ViewDataBinding. The concrete subclass
 * finds the views and supplies them to the protected constructor in alphabetical field order. The
 * fields are final, so each always refers to the view found at construction.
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

import com.pridarel.swlx.android.R;

public abstract class RegisterTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearlayoutQhfl;

  @NonNull
  public final RelativeLayout relayoutCtWh;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView textViewFlw;

  @NonNull
  public final TextView textViewRightTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three RelativeLayout and four TextView parameters share a type. A caller passing them in the
   * wrong position gets no compile error, only wrongly wired fields.
   */
  protected RegisterTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearlayoutQhfl, RelativeLayout relayoutCtWh, RelativeLayout rlBack,
      RelativeLayout rlRight, TextView textViewFlw, TextView textViewRightTitle, TextView tvRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearlayoutQhfl = linearlayoutQhfl;
    this.relayoutCtWh = relayoutCtWh;
    this.rlBack = rlBack;
    this.rlRight = rlRight;
    this.textViewFlw = textViewFlw;
    this.textViewRightTitle = textViewRightTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RegisterTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil fills the missing argument; the rest is forwarded
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates register_title_layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<RegisterTitleLayoutBinding>inflateInternal(inflater, R.layout.register_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegisterTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must add the returned root to a parent.
    return ViewDataBinding.<RegisterTitleLayoutBinding>inflateInternal(inflater, R.layout.register_title_layout, null, false, component);
  }

  public static RegisterTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of register_title_layout.
    return (RegisterTitleLayoutBinding)bind(component, view, R.layout.register_title_layout);
  }
}
