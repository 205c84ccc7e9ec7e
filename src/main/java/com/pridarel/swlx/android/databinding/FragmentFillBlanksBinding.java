/*
 * Abstract binding for the fragment_fill_blanks layout. It holds final references to two answer
 * ImageViews, the lineartlayoutTmjx LinearLayout, the root RelativeLayout, four TextViews and a
 * NoTouchX5WebView for the content. The inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal, with or without a parent and attach flag. The bind overloads
 * wrap a view that has already been inflated. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.NoTouchX5WebView;

public abstract class FragmentFillBlanksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFillBlanksCorrectAnswer;

  @NonNull
  public final ImageView ivFillBlanksErrorAnswer;

  @NonNull
  public final LinearLayout lineartlayoutTmjx;

  /**
   * Holds the root view of the layout itself, not a child view.
   */
  @NonNull
  public final RelativeLayout rlFillBlanksRoot;

  @NonNull
  public final TextView textViewZqda;

  @NonNull
  public final TextView tvFillBlanksSecondTitle;

  @NonNull
  public final TextView tvFillBlanksSubmit;

  @NonNull
  public final TextView tvJiexi;

  @NonNull
  public final NoTouchX5WebView xwvFillBlanksContent;

  /**
   * The parameters take views in alphabetical order of field name, which is not their order in the
   * tree. Subclasses must match each argument to its parameter, because four of the parameters are
   * TextViews and two are ImageViews, and a swap would compile without error.
   */
  protected FragmentFillBlanksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFillBlanksCorrectAnswer, ImageView ivFillBlanksErrorAnswer,
      LinearLayout lineartlayoutTmjx, RelativeLayout rlFillBlanksRoot, TextView textViewZqda,
      TextView tvFillBlanksSecondTitle, TextView tvFillBlanksSubmit, TextView tvJiexi,
      NoTouchX5WebView xwvFillBlanksContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFillBlanksCorrectAnswer = ivFillBlanksCorrectAnswer;
    this.ivFillBlanksErrorAnswer = ivFillBlanksErrorAnswer;
    this.lineartlayoutTmjx = lineartlayoutTmjx;
    this.rlFillBlanksRoot = rlFillBlanksRoot;
    this.textViewZqda = textViewZqda;
    this.tvFillBlanksSecondTitle = tvFillBlanksSecondTitle;
    this.tvFillBlanksSubmit = tvFillBlanksSubmit;
    this.tvJiexi = tvJiexi;
    this.xwvFillBlanksContent = xwvFillBlanksContent;
  }

  @NonNull
  public static FragmentFillBlanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFillBlanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFillBlanksBinding>inflateInternal(inflater, R.layout.fragment_fill_blanks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFillBlanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFillBlanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout params apply and the caller must attach the returned
    // view.
    return ViewDataBinding.<FragmentFillBlanksBinding>inflateInternal(inflater, R.layout.fragment_fill_blanks, null, false, component);
  }

  public static FragmentFillBlanksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFillBlanksBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_fill_blanks; the cast holds only for a view from
    // that layout.
    return (FragmentFillBlanksBinding)bind(component, view, R.layout.fragment_fill_blanks);
  }
}
