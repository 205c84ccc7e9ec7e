/*
 * Gives typed access to the two text views of the header_excellence_team_pk_ranking layout, and
 * static factories to inflate it or wrap an existing view. Overloads without a component fetch
 * DataBindingUtil's default component and call the overload that accepts one. Both inflate paths
 * reach ViewDataBinding.inflateInternal and both bind paths reach ViewDataBinding.bind with this
 * layout id. The constructor stores the two views the subclass resolves.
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

public abstract class HeaderExcellenceTeamPkRankingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTeamAverage;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Keeps the views it is given; _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected HeaderExcellenceTeamPkRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTeamAverage, TextView tvTeamName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTeamAverage = tvTeamAverage;
    this.tvTeamName = tvTeamName;
  }

  /**
   * Optional root; the tree is added to it only when attachToRoot is true.
   */
  @NonNull
  public static HeaderExcellenceTeamPkRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderExcellenceTeamPkRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderExcellenceTeamPkRankingBinding>inflateInternal(inflater, R.layout.header_excellence_team_pk_ranking, root, attachToRoot, component);
  }

  /**
   * Unattached inflation with no parent.
   */
  @NonNull
  public static HeaderExcellenceTeamPkRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderExcellenceTeamPkRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderExcellenceTeamPkRankingBinding>inflateInternal(inflater, R.layout.header_excellence_team_pk_ranking, null, false, component);
  }

  /**
   * The view must be a header_excellence_team_pk_ranking root, since the binding is resolved by
   * that layout id and then cast.
   */
  public static HeaderExcellenceTeamPkRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderExcellenceTeamPkRankingBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderExcellenceTeamPkRankingBinding)bind(component, view, R.layout.header_excellence_team_pk_ranking);
  }
}
