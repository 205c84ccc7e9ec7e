/*
 * Holds typed references to the views of the activity_student_pk_total_result_detail layout and
 * offers static factories that inflate that layout or attach to a view already built from it.
 * Three ranked slots (one, two, three) each have a RelativeLayout container, an ImageView, a
 * CircleImageView and name and score TextViews, while rlMvpFour and rlMvpFive are LinearLayouts
 * with no child fields. Every field is final and is set once, by the protected constructor, which
 * a concrete subclass calls after it has found the views. The inflate and bind overloads that take
 * no component pass DataBindingUtil's default component to the deprecated overloads, and those
 * hand the layout id to ViewDataBinding.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so that callers keep this type while a subclass does the view lookup and the rebind
 * cycle.
 */
public abstract class ActivityStudentPkTotalResultDetailBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civMvpOne;

  @NonNull
  public final CircleImageView civMvpThree;

  @NonNull
  public final CircleImageView civMvpTwo;

  @NonNull
  public final ImageView ivMvpOne;

  @NonNull
  public final ImageView ivMvpThree;

  @NonNull
  public final ImageView ivMvpTwo;

  @NonNull
  public final LinearLayout rlMvpFive;

  @NonNull
  public final LinearLayout rlMvpFour;

  @NonNull
  public final RelativeLayout rlMvpOne;

  @NonNull
  public final RelativeLayout rlMvpThree;

  @NonNull
  public final RelativeLayout rlMvpTwo;

  @NonNull
  public final TextView tvMvpOneName;

  @NonNull
  public final TextView tvMvpOneScore;

  @NonNull
  public final TextView tvMvpThreeName;

  @NonNull
  public final TextView tvMvpThreeScore;

  @NonNull
  public final TextView tvMvpTwoName;

  @NonNull
  public final TextView tvMvpTwoScore;

  /**
   * The views arrive by position, so the order of these parameters must match the order of the
   * casts in the subclass call. _localFieldCount tells ViewDataBinding how many observed fields to
   * track.
   */
  protected ActivityStudentPkTotalResultDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civMvpOne, CircleImageView civMvpThree,
      CircleImageView civMvpTwo, ImageView ivMvpOne, ImageView ivMvpThree, ImageView ivMvpTwo,
      LinearLayout rlMvpFive, LinearLayout rlMvpFour, RelativeLayout rlMvpOne,
      RelativeLayout rlMvpThree, RelativeLayout rlMvpTwo, TextView tvMvpOneName,
      TextView tvMvpOneScore, TextView tvMvpThreeName, TextView tvMvpThreeScore,
      TextView tvMvpTwoName, TextView tvMvpTwoScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civMvpOne = civMvpOne;
    this.civMvpThree = civMvpThree;
    this.civMvpTwo = civMvpTwo;
    this.ivMvpOne = ivMvpOne;
    this.ivMvpThree = ivMvpThree;
    this.ivMvpTwo = ivMvpTwo;
    this.rlMvpFive = rlMvpFive;
    this.rlMvpFour = rlMvpFour;
    this.rlMvpOne = rlMvpOne;
    this.rlMvpThree = rlMvpThree;
    this.rlMvpTwo = rlMvpTwo;
    this.tvMvpOneName = tvMvpOneName;
    this.tvMvpOneScore = tvMvpOneScore;
    this.tvMvpThreeName = tvMvpThreeName;
    this.tvMvpThreeScore = tvMvpThreeScore;
    this.tvMvpTwoName = tvMvpTwoName;
    this.tvMvpTwoScore = tvMvpTwoScore;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout params, as with LayoutInflater.
   */
  @NonNull
  public static ActivityStudentPkTotalResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPkTotalResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id through the data binding machinery and returns the
    // binding for its root view.
    return ViewDataBinding.<ActivityStudentPkTotalResultDetailBinding>inflateInternal(inflater, R.layout.activity_student_pk_total_result_detail, root, attachToRoot, component);
  }

  /**
   * Builds the tree with no parent, so the caller must place binding.getRoot() itself, for example
   * with setContentView.
   */
  @NonNull
  public static ActivityStudentPkTotalResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPkTotalResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no layout params are taken from a parent and the root is left
    // detached.
    return ViewDataBinding.<ActivityStudentPkTotalResultDetailBinding>inflateInternal(inflater, R.layout.activity_student_pk_total_result_detail, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, such as an activity's content view.
   */
  public static ActivityStudentPkTotalResultDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentPkTotalResultDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view. The cast relies on that
    // choice being this class's subclass.
    return (ActivityStudentPkTotalResultDetailBinding)bind(component, view, R.layout.activity_student_pk_total_result_detail);
  }
}
