/*
 * Declares the typed binding for the video-data layout: an included title layout binding, a
 * RecyclerView, a StandardGSYVideoPlayer and a TextView. The constructor stores each of these and
 * registers the title as a contained binding. Static factories inflate activity_common_video_data
 * or bind an existing view, filling in DataBindingUtil's default component when none is given.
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class ActivityCommonVideoDataBinding extends ViewDataBinding {
  /**
   * This is the binding of the included title layout, not a view; the Impl drives its invalidation
   * and rebinds.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvVideoData;

  @NonNull
  public final StandardGSYVideoPlayer sgpPlay;

  @NonNull
  public final TextView tvVideoName;

  protected ActivityCommonVideoDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle, RecyclerView rvVideoData,
      StandardGSYVideoPlayer sgpPlay, TextView tvVideoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes this binding the title's container, so a rebind the title requests is routed through
    // this binding instead of being scheduled on its own.
    setContainedBinding(this.layoutTitle);
    this.rvVideoData = rvVideoData;
    this.sgpPlay = sgpPlay;
    this.tvVideoName = tvVideoName;
  }

  @NonNull
  public static ActivityCommonVideoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVideoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent and attach flag through to the inflation of the layout resource.
    return ViewDataBinding.<ActivityCommonVideoDataBinding>inflateInternal(inflater, R.layout.activity_common_video_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonVideoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVideoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonVideoDataBinding>inflateInternal(inflater, R.layout.activity_common_video_data, null, false, component);
  }

  public static ActivityCommonVideoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonVideoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout.
    return (ActivityCommonVideoDataBinding)bind(component, view, R.layout.activity_common_video_data);
  }
}
