/*
 * Gives typed access to the two text views of the header_surpassing_team_pk_ranking layout, either
 * by inflating that layout or by wrapping a view already inflated from it. Each inflate and bind
 * overload ends in a ViewDataBinding call that names this one layout. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The view references arrive
 * through the protected constructor, which the subclass calls.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class HeaderSurpassingTeamPkRankingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTeamAverage;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Both fields are final and assigned only here. The caller matches views to parameters by
   * position, so the two TextView arguments must come in this order.
   */
  protected HeaderSurpassingTeamPkRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTeamAverage, TextView tvTeamName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTeamAverage = tvTeamAverage;
    this.tvTeamName = tvTeamName;
  }

  @NonNull
  public static HeaderSurpassingTeamPkRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflater can still use root to build layout
    // parameters without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderSurpassingTeamPkRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderSurpassingTeamPkRankingBinding>inflateInternal(inflater, R.layout.header_surpassing_team_pk_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderSurpassingTeamPkRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderSurpassingTeamPkRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the returned root is detached and has no parent layout parameters.
    // The caller has to add it to a container itself.
    return ViewDataBinding.<HeaderSurpassingTeamPkRankingBinding>inflateInternal(inflater, R.layout.header_surpassing_team_pk_ranking, null, false, component);
  }

  public static HeaderSurpassingTeamPkRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderSurpassingTeamPkRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call works from this layout and the given view, and its result is cast down to
    // this binding type.
    return (HeaderSurpassingTeamPkRankingBinding)bind(component, view, R.layout.header_surpassing_team_pk_ranking);
  }
}
