/*
 * Exposes the views of layout activity_student_hb_details_page as typed fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. The object they return is ActivityStudentHbDetailsPageBindingImpl,
 * whose constructor fills the four view fields.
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
import androidx.viewpager.widget.ViewPager;

import com.pridarel.swlx.android.R;

/**
 * Abstract so callers see only the view fields, while the Impl subclass keeps the dirty-flag
 * bookkeeping.
 */
public abstract class ActivityStudentHbDetailsPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final ViewPager vpHbDetails;

  protected ActivityStudentHbDetailsPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RelativeLayout rlTop, TextView tvPage,
      ViewPager vpHbDetails) {
    // The superclass must be set up first; only then are the views passed in by the subclass
    // stored, and they are never looked up again here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTop = rlTop;
    this.tvPage = tvPage;
    this.vpHbDetails = vpHbDetails;
  }

  @NonNull
  public static ActivityStudentHbDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(), which is null unless the app
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentHbDetailsPageBinding>inflateInternal(inflater, R.layout.activity_student_hb_details_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentHbDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityStudentHbDetailsPageBinding>inflateInternal(inflater, R.layout.activity_student_hb_details_page, null, false, component);
  }

  public static ActivityStudentHbDetailsPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentHbDetailsPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout.
    return (ActivityStudentHbDetailsPageBinding)bind(component, view, R.layout.activity_student_hb_details_page);
  }
}
