/*
 * Typed handle for the fragment_single_choice layout, holding seventeen final view fields. They
 * are two GifImageViews, three ImageViews, one LinearLayout, one NoTouchX5WebView, two
 * RelativeLayouts, three RecyclerViews, a SeekBar and four TextViews. Callers get the handle from
 * inflate, which builds the layout from R.layout.fragment_single_choice, or from bind, which wraps
 * a view that was already inflated. In both cases the library creates the concrete subclass, and
 * that subclass passes every field's view from the mapped tree to the constructor here.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.NoTouchX5WebView;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentSingleChoiceBinding extends ViewDataBinding {
  /**
   * GifImageView comes from the pl.droidsonroids.gif package and extends ImageView, so code
   * treating it as a plain ImageView still compiles.
   */
  @NonNull
  public final GifImageView givSingleChoiceBack;

  @NonNull
  public final GifImageView givSingleChoiceFont;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivSingleChoiceBack;

  @NonNull
  public final ImageView ivSingleChoiceFont;

  /**
   * The field name keeps the id's spelling in camel case, so lineartlayout_tmjx becomes
   * lineartlayoutTmjx.
   */
  @NonNull
  public final LinearLayout lineartlayoutTmjx;

  @NonNull
  public final NoTouchX5WebView ntxwSingleChoiceContent;

  @NonNull
  public final RelativeLayout rlPlayVoice;

  @NonNull
  public final RelativeLayout rlSingleChoiceContent;

  @NonNull
  public final RecyclerView rvSingleChoiceGif;

  @NonNull
  public final RecyclerView rvSingleChoiceImage;

  @NonNull
  public final RecyclerView rvSingleChoiceText;

  @NonNull
  public final SeekBar seekProgress;

  /**
   * From textView_zqda: the underscore is dropped and the next letter capitalized, while the
   * existing capital V is kept.
   */
  @NonNull
  public final TextView textViewZqda;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvJixi;

  @NonNull
  public final TextView tvSingleChoiceSecondTitle;

  /**
   * The seventeen view parameters come in the same order as the fields are declared. The
   * subclass's argument list must match that order, or a view lands in the wrong field or a cast
   * fails.
   */
  protected FragmentSingleChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView givSingleChoiceBack, GifImageView givSingleChoiceFont, ImageView ivPlayPause,
      ImageView ivSingleChoiceBack, ImageView ivSingleChoiceFont, LinearLayout lineartlayoutTmjx,
      NoTouchX5WebView ntxwSingleChoiceContent, RelativeLayout rlPlayVoice,
      RelativeLayout rlSingleChoiceContent, RecyclerView rvSingleChoiceGif,
      RecyclerView rvSingleChoiceImage, RecyclerView rvSingleChoiceText, SeekBar seekProgress,
      TextView textViewZqda, TextView tvDuration, TextView tvJixi,
      TextView tvSingleChoiceSecondTitle) {
    // The super call must come first, so the fields are assigned only after ViewDataBinding has
    // recorded the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.givSingleChoiceBack = givSingleChoiceBack;
    this.givSingleChoiceFont = givSingleChoiceFont;
    this.ivPlayPause = ivPlayPause;
    this.ivSingleChoiceBack = ivSingleChoiceBack;
    this.ivSingleChoiceFont = ivSingleChoiceFont;
    this.lineartlayoutTmjx = lineartlayoutTmjx;
    this.ntxwSingleChoiceContent = ntxwSingleChoiceContent;
    this.rlPlayVoice = rlPlayVoice;
    this.rlSingleChoiceContent = rlSingleChoiceContent;
    this.rvSingleChoiceGif = rvSingleChoiceGif;
    this.rvSingleChoiceImage = rvSingleChoiceImage;
    this.rvSingleChoiceText = rvSingleChoiceText;
    this.seekProgress = seekProgress;
    this.textViewZqda = textViewZqda;
    this.tvDuration = tvDuration;
    this.tvJixi = tvJixi;
    this.tvSingleChoiceSecondTitle = tvSingleChoiceSecondTitle;
  }

  @NonNull
  public static FragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_single_choice under root and returns the binding built for
    // it.
    return ViewDataBinding.<FragmentSingleChoiceBinding>inflateInternal(inflater, R.layout.fragment_single_choice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the parentless path through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not yet in any
    // hierarchy.
    return ViewDataBinding.<FragmentSingleChoiceBinding>inflateInternal(inflater, R.layout.fragment_single_choice, null, false, component);
  }

  public static FragmentSingleChoiceBinding bind(@NonNull View view) {
    // For a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's generic binding to this type, with the layout id telling the
    // library which binding to build.
    return (FragmentSingleChoiceBinding)bind(component, view, R.layout.fragment_single_choice);
  }
}
