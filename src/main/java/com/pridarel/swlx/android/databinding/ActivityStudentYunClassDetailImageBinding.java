/*
 * Binds the layout activity_student_yun_class_detail_image and exposes its ImageView and the
 * included title layout's binding as final fields. The static inflate overloads create the layout,
 * and each path ends in ViewDataBinding.inflateInternal with the same layout id. The bind
 * overloads attach to a view tree that has already been inflated. The constructor is protected, so
 * ActivityStudentYunClassDetailImageBindingImpl fills the fields from the views it maps.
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

public abstract class ActivityStudentYunClassDetailImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  protected ActivityStudentYunClassDetailImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivShow, RegisterTitleLayoutBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShow = ivShow;
    this.layoutTitle = layoutTitle;
    // The nested title binding is registered with this binding only after the field is assigned,
    // because the call reads the field.
    setContainedBinding(this.layoutTitle);
  }

  @NonNull
  public static ActivityStudentYunClassDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. When attachToRoot is true, the inflated
    // tree is added to root; when it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentYunClassDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so the layout id is fixed to this one screen whichever
    // overload is called.
    return ViewDataBinding.<ActivityStudentYunClassDetailImageBinding>inflateInternal(inflater, R.layout.activity_student_yun_class_detail_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentYunClassDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentYunClassDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentYunClassDetailImageBinding>inflateInternal(inflater, R.layout.activity_student_yun_class_detail_image, null, false, component);
  }

  public static ActivityStudentYunClassDetailImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentYunClassDetailImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_student_yun_class_detail_image.
    return (ActivityStudentYunClassDetailImageBinding)bind(component, view, R.layout.activity_student_yun_class_detail_image);
  }
}
