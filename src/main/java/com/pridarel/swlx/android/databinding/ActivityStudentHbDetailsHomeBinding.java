/*
 * Holds typed references to twenty views of the activity_student_hb_details_home layout: ten
 * ImageViews, three LinearLayouts, two RelativeLayouts, four TextViews and one plain View. Unlike
 * the other layouts here, it has no included binding, so the constructor only stores references.
 * The inflate overloads build a new tree from the layout, bind wraps an existing one, and
 * overloads without a component use DataBindingUtil's default component. Every field is final and
 * set once in the constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentHbDetailsHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivHeng;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelHeng;

  @NonNull
  public final ImageView ivPaihang;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShu;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final LinearLayout llHeng;

  @NonNull
  public final LinearLayout llShu;

  /**
   * Typed as a LinearLayout despite its rl prefix; the Impl casts slot 17 to that same type.
   */
  @NonNull
  public final LinearLayout rlCount;

  /**
   * A RelativeLayout, as is rlTop below.
   */
  @NonNull
  public final RelativeLayout rlRead;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBookname;

  @NonNull
  public final TextView tvCountWord;

  @NonNull
  public final TextView tvHengCount;

  @NonNull
  public final TextView tvShuCount;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vShare;

  /**
   * Parameters run in alphabetical order of the field names, and the Impl passes its slots in this
   * same order.
   */
  protected ActivityStudentHbDetailsHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivEnd, ImageView ivHeng, ImageView ivLevel,
      ImageView ivLevelHeng, ImageView ivPaihang, ImageView ivShare, ImageView ivShu,
      ImageView ivStar2, ImageView ivStar3, LinearLayout llHeng, LinearLayout llShu,
      LinearLayout rlCount, RelativeLayout rlRead, RelativeLayout rlTop, TextView tvBookname,
      TextView tvCountWord, TextView tvHengCount, TextView tvShuCount, View vShare) {
    // No setContainedBinding call follows, because no view here is a nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEnd = ivEnd;
    this.ivHeng = ivHeng;
    this.ivLevel = ivLevel;
    this.ivLevelHeng = ivLevelHeng;
    this.ivPaihang = ivPaihang;
    this.ivShare = ivShare;
    this.ivShu = ivShu;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.llHeng = llHeng;
    this.llShu = llShu;
    this.rlCount = rlCount;
    this.rlRead = rlRead;
    this.rlTop = rlTop;
    this.tvBookname = tvBookname;
    this.tvCountWord = tvCountWord;
    this.tvHengCount = tvHengCount;
    this.tvShuCount = tvShuCount;
    this.vShare = vShare;
  }

  @NonNull
  public static ActivityStudentHbDetailsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. false only borrows root's layout parameters, and
    // root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbDetailsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the component and this layout's resource id to inflateInternal.
    return ViewDataBinding.<ActivityStudentHbDetailsHomeBinding>inflateInternal(inflater, R.layout.activity_student_hb_details_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentHbDetailsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbDetailsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the tree comes back detached.
    return ViewDataBinding.<ActivityStudentHbDetailsHomeBinding>inflateInternal(inflater, R.layout.activity_student_hb_details_home, null, false, component);
  }

  public static ActivityStudentHbDetailsHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentHbDetailsHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base type returned by the shared helper. view should be the root of a tree built
    // from this layout.
    return (ActivityStudentHbDetailsHomeBinding)bind(component, view, R.layout.activity_student_hb_details_home);
  }
}
