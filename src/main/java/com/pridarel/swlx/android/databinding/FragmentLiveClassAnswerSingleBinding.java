/*
 * Gives typed, non-null access to the four identified views of the
 * fragment_live_class_answer_single layout and offers static ways to obtain a binding for it. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, while bind wraps a
 * view that is already inflated. The short forms forward to the longer ones with
 * DataBindingUtil.getDefaultComponent(), so most callers never touch the deprecated overloads. A
 * subclass supplies the views once through the protected constructor, and they stay in final
 * fields.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.NoTouchX5WebView;

public abstract class FragmentLiveClassAnswerSingleBinding extends ViewDataBinding {
  @NonNull
  public final NoTouchX5WebView ntxwContent;

  @NonNull
  public final RecyclerView rvImageAnswer;

  @NonNull
  public final RecyclerView rvTextAnswer;

  @NonNull
  public final TextView tvSecondTitle;

  /**
   * Views arrive in field-name order, so a subclass has to cast each slot of its bindings array to
   * the matching type here.
   */
  protected FragmentLiveClassAnswerSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoTouchX5WebView ntxwContent, RecyclerView rvImageAnswer,
      RecyclerView rvTextAnswer, TextView tvSecondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ntxwContent = ntxwContent;
    this.rvImageAnswer = rvImageAnswer;
    this.rvTextAnswer = rvTextAnswer;
    this.tvSecondTitle = tvSecondTitle;
  }

  @NonNull
  public static FragmentLiveClassAnswerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the default component lets callers skip the deprecated overload that takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveClassAnswerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true; otherwise root at most serves
    // as the parent context.
    return ViewDataBinding.<FragmentLiveClassAnswerSingleBinding>inflateInternal(inflater, R.layout.fragment_live_class_answer_single, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveClassAnswerSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveClassAnswerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root detached and without layout params taken
    // from a parent.
    return ViewDataBinding.<FragmentLiveClassAnswerSingleBinding>inflateInternal(inflater, R.layout.fragment_live_class_answer_single, null, false, component);
  }

  public static FragmentLiveClassAnswerSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveClassAnswerSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_live_class_answer_single.
    return (FragmentLiveClassAnswerSingleBinding)bind(component, view, R.layout.fragment_live_class_answer_single);
  }
}
