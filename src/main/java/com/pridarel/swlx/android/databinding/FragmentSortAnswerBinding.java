/*
 * Typed handle for the fragment_sort_answer layout with eleven final view fields. They are two
 * ImageViews, one LinearLayout, one RecyclerView, one TagFlowLayout, four TextViews and two
 * NoTouchX5WebViews. The inflate and bind overloads all reduce to library calls keyed on
 * R.layout.fragment_sort_answer, and the non-deprecated forms fill in DataBindingUtil's default
 * component. The library creates the concrete subclass, which supplies every view to the
 * constructor here, and the constructor assigns each field once.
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
import com.pridarel.swlx.android.ui.widget.NoTouchX5WebView;
import com.pridarel.swlx.android.ui.widget.TagFlowLayout;

public abstract class FragmentSortAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSortCorrectAnswer;

  @NonNull
  public final ImageView ivSortErrorAnswer;

  /**
   * lineartlayoutTmjx and textViewZqda share names and types with fields of the single-choice
   * binding. The classes are unrelated, though, so code written for one cannot take the other.
   */
  @NonNull
  public final LinearLayout lineartlayoutTmjx;

  @NonNull
  public final RecyclerView rvSortAnswer;

  @NonNull
  public final TextView textViewZqda;

  @NonNull
  public final TagFlowLayout tflSortAnswer;

  /**
   * This field is spelled tvJiexi, while the single-choice binding has tvJixi. Code shared across
   * both layouts must use each class's own name.
   */
  @NonNull
  public final TextView tvJiexi;

  @NonNull
  public final TextView tvSortSecondTitle;

  @NonNull
  public final TextView tvSortSubmit;

  @NonNull
  public final NoTouchX5WebView xwvSortArticle;

  @NonNull
  public final NoTouchX5WebView xwvSortContent;

  /**
   * The eleven view parameters follow the field declaration order, and the subclass's argument
   * list must keep that order.
   */
  protected FragmentSortAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSortCorrectAnswer, ImageView ivSortErrorAnswer, LinearLayout lineartlayoutTmjx,
      RecyclerView rvSortAnswer, TextView textViewZqda, TagFlowLayout tflSortAnswer,
      TextView tvJiexi, TextView tvSortSecondTitle, TextView tvSortSubmit,
      NoTouchX5WebView xwvSortArticle, NoTouchX5WebView xwvSortContent) {
    // ViewDataBinding must record the root and component before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSortCorrectAnswer = ivSortCorrectAnswer;
    this.ivSortErrorAnswer = ivSortErrorAnswer;
    this.lineartlayoutTmjx = lineartlayoutTmjx;
    this.rvSortAnswer = rvSortAnswer;
    this.textViewZqda = textViewZqda;
    this.tflSortAnswer = tflSortAnswer;
    this.tvJiexi = tvJiexi;
    this.tvSortSecondTitle = tvSortSecondTitle;
    this.tvSortSubmit = tvSortSubmit;
    this.xwvSortArticle = xwvSortArticle;
    this.xwvSortContent = xwvSortContent;
  }

  @NonNull
  public static FragmentSortAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSortAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, adding it to root only when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<FragmentSortAnswerBinding>inflateInternal(inflater, R.layout.fragment_sort_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSortAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSortAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root that the caller must attach.
    return ViewDataBinding.<FragmentSortAnswerBinding>inflateInternal(inflater, R.layout.fragment_sort_answer, null, false, component);
  }

  public static FragmentSortAnswerBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSortAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds around view, and the cast gives it this
    // type.
    return (FragmentSortAnswerBinding)bind(component, view, R.layout.fragment_sort_answer);
  }
}
