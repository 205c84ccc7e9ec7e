/*
 * Abstract binding for the fragment_flash_card layout. It holds final references to a
 * GifImageView, two ImageViews (ivFlashCard and ivFlashCardPlay) and a second-title TextView. The
 * inflate overloads pass the layout id to ViewDataBinding.inflateInternal, with or without a
 * parent and attach flag. The bind overloads wrap a view that has already been inflated, and
 * overloads without a component use DataBindingUtil's default component.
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
import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentFlashCardBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView givFlashCard;

  @NonNull
  public final ImageView ivFlashCard;

  @NonNull
  public final ImageView ivFlashCardPlay;

  @NonNull
  public final TextView tvFlashCardSecondTitle;

  /**
   * Subclasses pass the views found in the tree in parameter order. The two ImageView parameters
   * share a type, so swapping them would compile and then bind the wrong view.
   */
  protected FragmentFlashCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView givFlashCard, ImageView ivFlashCard, ImageView ivFlashCardPlay,
      TextView tvFlashCardSecondTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.givFlashCard = givFlashCard;
    this.ivFlashCard = ivFlashCard;
    this.ivFlashCardPlay = ivFlashCardPlay;
    this.tvFlashCardSecondTitle = tvFlashCardSecondTitle;
  }

  @NonNull
  public static FragmentFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFlashCardBinding>inflateInternal(inflater, R.layout.fragment_flash_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout params apply and the caller must attach the returned
    // view.
    return ViewDataBinding.<FragmentFlashCardBinding>inflateInternal(inflater, R.layout.fragment_flash_card, null, false, component);
  }

  public static FragmentFlashCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlashCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_flash_card; the cast holds only for a view from
    // that layout.
    return (FragmentFlashCardBinding)bind(component, view, R.layout.fragment_flash_card);
  }
}
