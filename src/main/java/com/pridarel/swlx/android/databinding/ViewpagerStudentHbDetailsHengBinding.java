/*
 * Gives typed access to seven views of the viewpager_student_hb_details_heng layout, including a
 * HalfRoundedImageView from this app and a GifImageView from the android-gif-drawable library,
 * alongside plain image, text and container views. Static factories inflate that layout or bind an
 * existing root. The overloads without a component use DataBindingUtil's default component and
 * forward to those that give the layout id to ViewDataBinding. The concrete subclass then locates
 * the views and passes them in through the protected constructor.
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
import com.pridarel.swlx.android.ui.widget.HalfRoundedImageView;
import pl.droidsonroids.gif.GifImageView;

public abstract class ViewpagerStudentHbDetailsHengBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final GifImageView ivRudio;

  @NonNull
  public final HalfRoundedImageView ivUrl;

  @NonNull
  public final RelativeLayout rlPop;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvText;

  /**
   * The views arrive positionally from the subclass. The two ImageView and two TextView parameters
   * can be swapped without any compile error.
   */
  protected ViewpagerStudentHbDetailsHengBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlay, ImageView ivReplay, GifImageView ivRudio,
      HalfRoundedImageView ivUrl, RelativeLayout rlPop, TextView tvLevel, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.ivReplay = ivReplay;
    this.ivRudio = ivRudio;
    this.ivUrl = ivUrl;
    this.rlPop = rlPop;
    this.tvLevel = tvLevel;
    this.tvText = tvText;
  }

  @NonNull
  public static ViewpagerStudentHbDetailsHengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates the rest unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerStudentHbDetailsHengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation of viewpager_student_hb_details_heng requires the custom widget classes to be
    // loadable, because the layout names them.
    return ViewDataBinding.<ViewpagerStudentHbDetailsHengBinding>inflateInternal(inflater, R.layout.viewpager_student_hb_details_heng, root, attachToRoot, component);
  }

  @NonNull
  public static ViewpagerStudentHbDetailsHengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewpagerStudentHbDetailsHengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root stands alone until the caller adds it.
    return ViewDataBinding.<ViewpagerStudentHbDetailsHengBinding>inflateInternal(inflater, R.layout.viewpager_student_hb_details_heng, null, false, component);
  }

  public static ViewpagerStudentHbDetailsHengBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewpagerStudentHbDetailsHengBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of viewpager_student_hb_details_heng.
    return (ViewpagerStudentHbDetailsHengBinding)bind(component, view, R.layout.viewpager_student_hb_details_heng);
  }
}
