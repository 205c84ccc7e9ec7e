/*
 * Binds the layout activity_student_yun_class_detail_video and exposes the included title binding
 * and a StandardGSYVideoPlayer as final fields. The static inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal. The bind overloads wrap an already inflated root. The
 * constructor is protected, so ActivityStudentYunClassDetailVideoBindingImpl supplies the views
 * after mapping them from the tree.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class ActivityStudentYunClassDetailVideoBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final StandardGSYVideoPlayer sgpPlay;

  protected ActivityStudentYunClassDetailVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle,
      StandardGSYVideoPlayer sgpPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers the included title binding as nested in this one. It must follow the assignment
    // above, since it reads layoutTitle.
    setContainedBinding(this.layoutTitle);
    this.sgpPlay = sgpPlay;
  }

  @NonNull
  public static ActivityStudentYunClassDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component. attachToRoot decides whether the new tree
    // is added to root or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentYunClassDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate paths converge here with the one fixed layout id.
    return ViewDataBinding.<ActivityStudentYunClassDetailVideoBinding>inflateInternal(inflater, R.layout.activity_student_yun_class_detail_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentYunClassDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentYunClassDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentYunClassDetailVideoBinding>inflateInternal(inflater, R.layout.activity_student_yun_class_detail_video, null, false, component);
  }

  public static ActivityStudentYunClassDetailVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentYunClassDetailVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of activity_student_yun_class_detail_video for this cast
    // to succeed.
    return (ActivityStudentYunClassDetailVideoBinding)bind(component, view, R.layout.activity_student_yun_class_detail_video);
  }
}
