/*
 * Exposes the views of layout activity_student_hb_rank: a circular head picture, back and share
 * images, two clickable rows, five text views, three plain views and a RecyclerView. Static
 * factories inflate the layout through ViewDataBinding.inflateInternal or wrap an existing view
 * through ViewDataBinding.bind, and ActivityStudentHbRankBindingImpl fills every field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * civHeadpic comes from the de.hdodenhof circleimageview library, so that dependency is needed to
 * compile this class.
 */
public abstract class ActivityStudentHbRankBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civHeadpic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlWeek;

  @NonNull
  public final TextView tvAddBookCout;

  @NonNull
  public final TextView tvAddRankCout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWeekBookCout;

  @NonNull
  public final TextView tvWeekRankCout;

  /**
   * Typed as plain View, so only View methods are available on the three line and share views.
   */
  @NonNull
  public final View vAddLine;

  @NonNull
  public final View vShare;

  @NonNull
  public final View vWeekLine;

  /**
   * Parameters follow the fields' alphabetical order, not their order in the layout, so a subclass
   * must pass each view in that exact position. Two views of the same type in swapped places would
   * compile but bind the wrong view.
   */
  protected ActivityStudentHbRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civHeadpic, ImageView ivBack, ImageView ivShare,
      RecyclerView rcvList, RelativeLayout rlAdd, RelativeLayout rlWeek, TextView tvAddBookCout,
      TextView tvAddRankCout, TextView tvName, TextView tvWeekBookCout, TextView tvWeekRankCout,
      View vAddLine, View vShare, View vWeekLine) {
    // Superclass first; every field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadpic = civHeadpic;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.rcvList = rcvList;
    this.rlAdd = rlAdd;
    this.rlWeek = rlWeek;
    this.tvAddBookCout = tvAddBookCout;
    this.tvAddRankCout = tvAddRankCout;
    this.tvName = tvName;
    this.tvWeekBookCout = tvWeekBookCout;
    this.tvWeekRankCout = tvWeekRankCout;
    this.vAddLine = vAddLine;
    this.vShare = vShare;
    this.vWeekLine = vWeekLine;
  }

  @NonNull
  public static ActivityStudentHbRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentHbRankBinding>inflateInternal(inflater, R.layout.activity_student_hb_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentHbRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentHbRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree without a parent, so a RecyclerView or other container adding it must set
    // its layout parameters.
    return ViewDataBinding.<ActivityStudentHbRankBinding>inflateInternal(inflater, R.layout.activity_student_hb_rank, null, false, component);
  }

  public static ActivityStudentHbRankBinding bind(@NonNull View view) {
    // Uses the default component; see the two-argument form for the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentHbRankBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a cast error if the view was not inflated from activity_student_hb_rank.
    return (ActivityStudentHbRankBinding)bind(component, view, R.layout.activity_student_hb_rank);
  }
}
