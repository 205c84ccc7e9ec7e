/*
 * Gives typed access to the views of the activity_student_pk_ranking layout: an included title
 * binding and two RecyclerViews. The static inflate methods build a new view tree from that
 * layout, and the bind methods wrap a tree that already exists. Both paths return a concrete
 * subclass, which fills the final fields through the protected constructor. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentPkRankingBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout; the constructor registers it as contained, so its rebind
   * requests go through this binding.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvExcellenceTeam;

  @NonNull
  public final RecyclerView rvSurpassingTeam;

  protected ActivityStudentPkRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RecyclerView rvExcellenceTeam,
      RecyclerView rvSurpassingTeam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Must come after the field is assigned, because it registers the stored reference as a child
    // of this binding.
    setContainedBinding(this.layoutTitle);
    this.rvExcellenceTeam = rvExcellenceTeam;
    this.rvSurpassingTeam = rvSurpassingTeam;
  }

  @NonNull
  public static ActivityStudentPkRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPkRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new tree is added to root only when attachToRoot is true; a non-null root still supplies
    // layout parameters.
    return ViewDataBinding.<ActivityStudentPkRankingBinding>inflateInternal(inflater, R.layout.activity_student_pk_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentPkRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPkRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build the tree detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityStudentPkRankingBinding>inflateInternal(inflater, R.layout.activity_student_pk_ranking, null, false, component);
  }

  public static ActivityStudentPkRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentPkRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (ActivityStudentPkRankingBinding)bind(component, view, R.layout.activity_student_pk_ranking);
  }
}
