/*
 * Declares typed handles to the views of the PK result layout, plus static methods that inflate
 * that layout or attach this type to a view of it. Each overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and passes it to a deprecated overload. The
 * inflate overloads then call ViewDataBinding.inflateInternal with
 * R.layout.fragment_student_pk_result, and the bind overloads call ViewDataBinding's bind with the
 * same id. The view fields are set once, in the constructor, which a concrete subclass calls with
 * the views it has located in the inflated tree.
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

public abstract class FragmentStudentPkResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPkResult;

  @NonNull
  public final RelativeLayout rlPkResult;

  @NonNull
  public final RelativeLayout rlRequestFail;

  @NonNull
  public final TextView tvExcellenceTeamAverage;

  @NonNull
  public final TextView tvExcellenceTeamFirstName;

  @NonNull
  public final TextView tvExcellenceTeamMine;

  @NonNull
  public final TextView tvScoreRank;

  @NonNull
  public final TextView tvSurpassingTeamAverage;

  @NonNull
  public final TextView tvSurpassingTeamFirstName;

  @NonNull
  public final TextView tvSurpassingTeamMine;

  @NonNull
  public final TextView tvTimeout;

  /**
   * View parameters run in alphabetical field order, and a subclass must pass each view in exactly
   * that position. Swapping two TextViews still compiles but points the handles at the wrong
   * views.
   */
  protected FragmentStudentPkResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPkResult, RelativeLayout rlPkResult,
      RelativeLayout rlRequestFail, TextView tvExcellenceTeamAverage,
      TextView tvExcellenceTeamFirstName, TextView tvExcellenceTeamMine, TextView tvScoreRank,
      TextView tvSurpassingTeamAverage, TextView tvSurpassingTeamFirstName,
      TextView tvSurpassingTeamMine, TextView tvTimeout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPkResult = ivPkResult;
    this.rlPkResult = rlPkResult;
    this.rlRequestFail = rlRequestFail;
    this.tvExcellenceTeamAverage = tvExcellenceTeamAverage;
    this.tvExcellenceTeamFirstName = tvExcellenceTeamFirstName;
    this.tvExcellenceTeamMine = tvExcellenceTeamMine;
    this.tvScoreRank = tvScoreRank;
    this.tvSurpassingTeamAverage = tvSurpassingTeamAverage;
    this.tvSurpassingTeamFirstName = tvSurpassingTeamFirstName;
    this.tvSurpassingTeamMine = tvSurpassingTeamMine;
    this.tvTimeout = tvTimeout;
  }

  @NonNull
  public static FragmentStudentPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view and
    // does not receive it as a child. When it is true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentPkResultBinding>inflateInternal(inflater, R.layout.fragment_student_pk_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back detached and without
    // layout parameters from any parent.
    return ViewDataBinding.<FragmentStudentPkResultBinding>inflateInternal(inflater, R.layout.fragment_student_pk_result, null, false, component);
  }

  public static FragmentStudentPkResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentPkResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the view. The cast
    // assumes it builds this type.
    return (FragmentStudentPkResultBinding)bind(component, view, R.layout.fragment_student_pk_result);
  }
}
