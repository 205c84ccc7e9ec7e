/*
 * Declares the typed binding for the playback layout, which exposes a back ImageView and a
 * StandardGSYVideoPlayer from the GSYVideoPlayer library. Static inflate and bind factories
 * resolve the activity_common_playback resource. The overloads without a component argument supply
 * DataBindingUtil's default component and delegate.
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

import com.pridarel.swlx.android.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class ActivityCommonPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Video player view taken from slot 1 of the Impl's bindings; ivBack comes from slot 2.
   */
  @NonNull
  public final StandardGSYVideoPlayer sgpPlay;

  /**
   * Subclasses pass the views in this order: the back button first, then the player.
   */
  protected ActivityCommonPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, StandardGSYVideoPlayer sgpPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.sgpPlay = sgpPlay;
  }

  @NonNull
  public static ActivityCommonPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; a null root skips the parent's
    // layout parameters.
    return ViewDataBinding.<ActivityCommonPlaybackBinding>inflateInternal(inflater, R.layout.activity_common_playback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the same resource with no parent and no attachment.
    return ViewDataBinding.<ActivityCommonPlaybackBinding>inflateInternal(inflater, R.layout.activity_common_playback, null, false, component);
  }

  public static ActivityCommonPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_common_playback.
    return (ActivityCommonPlaybackBinding)bind(component, view, R.layout.activity_common_playback);
  }
}
