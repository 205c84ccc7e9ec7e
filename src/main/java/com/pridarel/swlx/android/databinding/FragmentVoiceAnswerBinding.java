/*
 * Holds typed references to the sixteen views of the fragment_voice_answer layout that carry ids:
 * two GifImageViews, six ImageViews, a LinearLayout, two RelativeLayouts, four TextViews and a
 * NoTouchX5WebView. Callers get an instance through the static inflate and bind factories. Each
 * factory hands R.layout.fragment_voice_answer to ViewDataBinding, which creates the concrete
 * binding for this layout and locates its views. The protected constructor only stores the views
 * it is given, so every field is final and points into the same tree as the binding's root view.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract: the factories return the concrete subclass that matches the layout id, and callers see
 * only these fields.
 */
public abstract class FragmentVoiceAnswerBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView givVoiceBack;

  @NonNull
  public final GifImageView givVoiceFont;

  @NonNull
  public final ImageView ivAudioPlayer;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecordAnimate;

  @NonNull
  public final ImageView ivRecordPlayer;

  @NonNull
  public final ImageView ivVoiceBack;

  @NonNull
  public final ImageView ivVoiceFont;

  @NonNull
  public final LinearLayout llTvThisTimeScore;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final RelativeLayout rlVoiceQuestion;

  @NonNull
  public final TextView tvRecordScore;

  @NonNull
  public final TextView tvThisTimeScore;

  @NonNull
  public final TextView tvVoiceSecondTitle;

  @NonNull
  public final TextView tvVoiceState;

  @NonNull
  public final NoTouchX5WebView xwvQuestion;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The views arrive
   * already looked up, and a subclass must pass them in exactly this parameter order, because two
   * same-typed views that are swapped would land in each other's fields without any error.
   */
  protected FragmentVoiceAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView givVoiceBack, GifImageView givVoiceFont, ImageView ivAudioPlayer,
      ImageView ivRecord, ImageView ivRecordAnimate, ImageView ivRecordPlayer,
      ImageView ivVoiceBack, ImageView ivVoiceFont, LinearLayout llTvThisTimeScore,
      RelativeLayout rlVoice, RelativeLayout rlVoiceQuestion, TextView tvRecordScore,
      TextView tvThisTimeScore, TextView tvVoiceSecondTitle, TextView tvVoiceState,
      NoTouchX5WebView xwvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.givVoiceBack = givVoiceBack;
    this.givVoiceFont = givVoiceFont;
    this.ivAudioPlayer = ivAudioPlayer;
    this.ivRecord = ivRecord;
    this.ivRecordAnimate = ivRecordAnimate;
    this.ivRecordPlayer = ivRecordPlayer;
    this.ivVoiceBack = ivVoiceBack;
    this.ivVoiceFont = ivVoiceFont;
    this.llTvThisTimeScore = llTvThisTimeScore;
    this.rlVoice = rlVoice;
    this.rlVoiceQuestion = rlVoiceQuestion;
    this.tvRecordScore = tvRecordScore;
    this.tvThisTimeScore = tvThisTimeScore;
    this.tvVoiceSecondTitle = tvVoiceSecondTitle;
    this.tvVoiceState = tvVoiceState;
    this.xwvQuestion = xwvQuestion;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app registered one.
   */
  @NonNull
  public static FragmentVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies LayoutParams for the layout's top view; the new tree is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentVoiceAnswerBinding>inflateInternal(inflater, R.layout.fragment_voice_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view's XML layout attributes get no LayoutParams until the caller
    // adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoiceAnswerBinding>inflateInternal(inflater, R.layout.fragment_voice_answer, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout instead of inflating a new one.
   */
  public static FragmentVoiceAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentVoiceAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top view of a fragment_voice_answer tree, because the lookup checks its
    // layout tag against this layout id before the cast.
    return (FragmentVoiceAnswerBinding)bind(component, view, R.layout.fragment_voice_answer);
  }
}
