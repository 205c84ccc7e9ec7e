/*
 * Binds the item_student_hb_rank_week layout. It exposes eight final view fields: a
 * CircleImageView from the de.hdodenhof library, three ImageViews and four TextViews. The inflate
 * overloads build the layout, and bind wraps a view already inflated from it. Every path ends in
 * ViewDataBinding with this layout, and the component-less forms pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives the views
 * positionally, in alphabetical field order.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemStudentHbRankWeekBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civUrl;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivThumbsDown;

  @NonNull
  public final ImageView ivThumbsUp;

  @NonNull
  public final TextView tvBookCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvZanCount;

  /**
   * The eight views must come in exactly this order. The three ImageViews share a type and so do
   * the four TextViews, so a misordered argument compiles and quietly binds a field to the wrong
   * view.
   */
  protected ItemStudentHbRankWeekBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civUrl, ImageView ivRank, ImageView ivThumbsDown,
      ImageView ivThumbsUp, TextView tvBookCount, TextView tvName, TextView tvRank,
      TextView tvZanCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civUrl = civUrl;
    this.ivRank = ivRank;
    this.ivThumbsDown = ivThumbsDown;
    this.ivThumbsUp = ivThumbsUp;
    this.tvBookCount = tvBookCount;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvZanCount = tvZanCount;
  }

  @NonNull
  public static ItemStudentHbRankWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the row is added to root or only
    // takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudentHbRankWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudentHbRankWeekBinding>inflateInternal(inflater, R.layout.item_student_hb_rank_week, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudentHbRankWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStudentHbRankWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent. The caller must place the returned root view.
    return ViewDataBinding.<ItemStudentHbRankWeekBinding>inflateInternal(inflater, R.layout.item_student_hb_rank_week, null, false, component);
  }

  public static ItemStudentHbRankWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudentHbRankWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view is expected to come from item_student_hb_rank_week, and the base result is
    // cast to this type.
    return (ItemStudentHbRankWeekBinding)bind(component, view, R.layout.item_student_hb_rank_week);
  }
}
