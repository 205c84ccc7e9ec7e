/*
 * Typed base for the activity_student_yun_class_detail_audio layout: an ImageView, the included
 * title binding, a SeekBar and two TextViews, stored in public final fields set once by the
 * constructor. The static inflate and bind methods produce instances. The overloads without a
 * component pass DataBindingUtil's default component on to their deprecated versions, which let
 * ViewDataBinding inflate or bind the layout resource and return the concrete subclass serving it.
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

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentYunClassDetailAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStartStop;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final SeekBar seekProgress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationAll;

  protected ActivityStudentYunClassDetailAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStartStop, RegisterTitleLayoutBinding layoutTitle,
      SeekBar seekProgress, TextView tvDuration, TextView tvDurationAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStartStop = ivStartStop;
    this.layoutTitle = layoutTitle;
    // The title is made a contained binding, so rebinds it requests are routed through this
    // binding.
    setContainedBinding(this.layoutTitle);
    this.seekProgress = seekProgress;
    this.tvDuration = tvDuration;
    this.tvDurationAll = tvDurationAll;
  }

  @NonNull
  public static ActivityStudentYunClassDetailAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentYunClassDetailAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is inflated against root and attached to it only if attachToRoot is true.
    return ViewDataBinding.<ActivityStudentYunClassDetailAudioBinding>inflateInternal(inflater, R.layout.activity_student_yun_class_detail_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentYunClassDetailAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentYunClassDetailAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and false yields a detached view with no parent-supplied layout
    // params.
    return ViewDataBinding.<ActivityStudentYunClassDetailAudioBinding>inflateInternal(inflater, R.layout.activity_student_yun_class_detail_audio, null, false, component);
  }

  public static ActivityStudentYunClassDetailAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentYunClassDetailAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating another.
    return (ActivityStudentYunClassDetailAudioBinding)bind(component, view, R.layout.activity_student_yun_class_detail_audio);
  }
}
