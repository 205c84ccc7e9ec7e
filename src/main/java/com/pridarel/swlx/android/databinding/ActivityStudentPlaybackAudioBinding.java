/*
 * Holds typed references for the activity_student_playback_audio layout: a MusicCircleImageView,
 * an ImageView, a SeekBar, and the binding of an included register_title_layout. It also offers
 * static inflate and bind factories. The constructor links the included binding to this one
 * through setContainedBinding. The overloads that take no component use DataBindingUtil's default
 * component and delegate to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.MusicCircleImageView;

public abstract class ActivityStudentPlaybackAudioBinding extends ViewDataBinding {
  @NonNull
  public final MusicCircleImageView civCover;

  @NonNull
  public final ImageView imageViewYpml;

  /**
   * The include shows up as its own binding object, not as a View, so its views are reached
   * through that binding's fields.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final SeekBar seekProgress;

  /**
   * The argument order must match the casts in the subclass. _localFieldCount counts layoutTitle
   * as an observed field.
   */
  protected ActivityStudentPlaybackAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MusicCircleImageView civCover, ImageView imageViewYpml,
      RegisterTitleLayoutBinding layoutTitle, SeekBar seekProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civCover = civCover;
    this.imageViewYpml = imageViewYpml;
    this.layoutTitle = layoutTitle;
    // Has to come after the assignment. It makes this binding the container of layoutTitle, so
    // rebinds the child requests go through this binding.
    setContainedBinding(this.layoutTitle);
    this.seekProgress = seekProgress;
  }

  @NonNull
  public static ActivityStudentPlaybackAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPlaybackAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns its binding; attachToRoot decides whether root also
    // becomes the parent.
    return ViewDataBinding.<ActivityStudentPlaybackAudioBinding>inflateInternal(inflater, R.layout.activity_student_playback_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentPlaybackAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPlaybackAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached, and the caller must add it to a window or parent.
    return ViewDataBinding.<ActivityStudentPlaybackAudioBinding>inflateInternal(inflater, R.layout.activity_student_playback_audio, null, false, component);
  }

  public static ActivityStudentPlaybackAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentPlaybackAudioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from activity_student_playback_audio.
    return (ActivityStudentPlaybackAudioBinding)bind(component, view, R.layout.activity_student_playback_audio);
  }
}
