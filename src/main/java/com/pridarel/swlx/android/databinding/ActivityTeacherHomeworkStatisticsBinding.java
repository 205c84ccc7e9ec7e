/*
 * Exposes the teacher homework-statistics layout as typed final fields, namely an included title,
 * a tab strip, a ranking list and commit-count views, and offers static ways to inflate or bind
 * that layout. The protected constructor stores the views a subclass found and registers the title
 * binding as a child. Every inflate and bind overload ends with
 * R.layout.activity_teacher_homework_statistics. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherHomeworkStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final LinearLayout llCommit;

  @NonNull
  public final RecyclerView rvPaihang;

  @NonNull
  public final TabLayout tablayoutStatistics;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvNocommit;

  /**
   * Parameters come in name order; a subclass must pass each view from its own mapped slot.
   */
  protected ActivityTeacherHomeworkStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle, LinearLayout llCommit,
      RecyclerView rvPaihang, TabLayout tablayoutStatistics, TextView tvCommit,
      TextView tvNocommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes the title binding a child of this one, so rebinds and pending checks reach it through
    // this binding.
    setContainedBinding(this.layoutTitle);
    this.llCommit = llCommit;
    this.rvPaihang = rvPaihang;
    this.tablayoutStatistics = tablayoutStatistics;
    this.tvCommit = tvCommit;
    this.tvNocommit = tvNocommit;
  }

  @NonNull
  public static ActivityTeacherHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityTeacherHomeworkStatisticsBinding>inflateInternal(inflater, R.layout.activity_teacher_homework_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherHomeworkStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root unattached for the caller to place.
    return ViewDataBinding.<ActivityTeacherHomeworkStatisticsBinding>inflateInternal(inflater, R.layout.activity_teacher_homework_statistics, null, false, component);
  }

  public static ActivityTeacherHomeworkStatisticsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherHomeworkStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class uses the layout id to return or create the matching binding, which is cast to
    // this type.
    return (ActivityTeacherHomeworkStatisticsBinding)bind(component, view, R.layout.activity_teacher_homework_statistics);
  }
}
