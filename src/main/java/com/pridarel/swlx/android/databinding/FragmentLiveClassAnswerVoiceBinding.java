/*
 * Gives typed, non-null access to the six identified views of the fragment_live_class_answer_voice
 * layout: two image views, a relative layout, two text views and a NoTouchX5WebView. It offers
 * static factories for the binding. inflate creates the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that already exists. The overloads
 * without a component forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). Subclasses pass the views in through the protected
 * constructor, and they are kept in final fields.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.NoTouchX5WebView;

public abstract class FragmentLiveClassAnswerVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecordPlayer;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final TextView tvRecordScore;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final NoTouchX5WebView xwvQuestion;

  /**
   * Parameters run in field-name order, ivRecord first and xwvQuestion last, and subclasses must
   * pass their casts in that order.
   */
  protected FragmentLiveClassAnswerVoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRecord, ImageView ivRecordPlayer, RelativeLayout rlVoice,
      TextView tvRecordScore, TextView tvSecondTitle, NoTouchX5WebView xwvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecord = ivRecord;
    this.ivRecordPlayer = ivRecordPlayer;
    this.rlVoice = rlVoice;
    this.tvRecordScore = tvRecordScore;
    this.tvSecondTitle = tvSecondTitle;
    this.xwvQuestion = xwvQuestion;
  }

  @NonNull
  public static FragmentLiveClassAnswerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers of this form avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveClassAnswerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view becomes a child of root; with false, root only
    // shapes the layout params.
    return ViewDataBinding.<FragmentLiveClassAnswerVoiceBinding>inflateInternal(inflater, R.layout.fragment_live_class_answer_voice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveClassAnswerVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveClassAnswerVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the result is a detached view that the caller has to place itself.
    return ViewDataBinding.<FragmentLiveClassAnswerVoiceBinding>inflateInternal(inflater, R.layout.fragment_live_class_answer_voice, null, false, component);
  }

  public static FragmentLiveClassAnswerVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveClassAnswerVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_live_class_answer_voice.
    return (FragmentLiveClassAnswerVoiceBinding)bind(component, view, R.layout.fragment_live_class_answer_voice);
  }
}
