/*
 * Declares the typed binding for the voice-data layout. It holds a cover ImageView and three
 * playback-control ImageViews, an included title binding, a RecyclerView, a SeekBar, and three
 * TextViews for current time, total time and name. The constructor stores them and registers the
 * title as a contained binding. Static factories inflate activity_common_voice_data or bind an
 * existing view, using DataBindingUtil's default component when none is passed.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityCommonVoiceDataBinding extends ViewDataBinding {
  /**
   * Cover image, taken from slot 2 of the Impl's array.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * Included title binding from slot 1; unlike the other fields, it is a binding rather than a
   * view.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvVoiceData;

  @NonNull
  public final SeekBar seekProgress;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvVoiceName;

  /**
   * Parameters are in name order, not layout order, so the Impl passes slots 2, 9, 8, 7, 1, 10, 5,
   * 4, 6, 3.
   */
  protected ActivityCommonVoiceDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivNext, ImageView ivPlayPause,
      ImageView ivPrevious, CommonTitleLayoutBinding layoutTitle, RecyclerView rvVoiceData,
      SeekBar seekProgress, TextView tvCurrentTime, TextView tvTotalTime, TextView tvVoiceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.layoutTitle = layoutTitle;
    // Registered as contained, so the title's rebind requests go through this binding.
    setContainedBinding(this.layoutTitle);
    this.rvVoiceData = rvVoiceData;
    this.seekProgress = seekProgress;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.tvVoiceName = tvVoiceName;
  }

  @NonNull
  public static ActivityCommonVoiceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVoiceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonVoiceDataBinding>inflateInternal(inflater, R.layout.activity_common_voice_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonVoiceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVoiceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment.
    return ViewDataBinding.<ActivityCommonVoiceDataBinding>inflateInternal(inflater, R.layout.activity_common_voice_data, null, false, component);
  }

  public static ActivityCommonVoiceDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonVoiceDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_common_voice_data.
    return (ActivityCommonVoiceDataBinding)bind(component, view, R.layout.activity_common_voice_data);
  }
}
