/*
 * Exposes the back ImageView and the StandardGSYVideoPlayer of the activity_teacher_playback
 * layout as typed final fields. Callers get an instance in one of two ways: they inflate the
 * layout through an inflate overload, and every overload ends in ViewDataBinding.inflateInternal
 * with that layout id, or they wrap an already inflated view through bind. A concrete subclass
 * finds the two views and hands them to the protected constructor, after which they never change.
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

public abstract class ActivityTeacherPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StandardGSYVideoPlayer sgpPlay;

  /**
   * Only subclasses call this, passing views they already found in the inflated tree; the
   * observed-field count goes straight to ViewDataBinding.
   */
  protected ActivityTeacherPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, StandardGSYVideoPlayer sgpPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.sgpPlay = sgpPlay;
  }

  @NonNull
  public static ActivityTeacherPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without a custom component need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherPlaybackBinding>inflateInternal(inflater, R.layout.activity_teacher_playback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ActivityTeacherPlaybackBinding>inflateInternal(inflater, R.layout.activity_teacher_playback, null, false, component);
  }

  public static ActivityTeacherPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_teacher_playback, the layout
    // id passed along.
    return (ActivityTeacherPlaybackBinding)bind(component, view, R.layout.activity_teacher_playback);
  }
}
