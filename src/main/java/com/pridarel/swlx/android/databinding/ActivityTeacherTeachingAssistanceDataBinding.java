/*
 * Exposes the views of the activity_teacher_teaching_assistance_data layout as typed final fields:
 * a BetterRecyclerView, the included title bar binding and a TextView. The inflate overloads all
 * reach ViewDataBinding.inflateInternal with that layout id, and bind wraps a view already
 * inflated from it. A concrete subclass passes the views it found to the protected constructor,
 * which records them and registers the title binding as a child of this one.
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
import com.pridarel.swlx.android.ui.widget.BetterRecyclerView;

public abstract class ActivityTeacherTeachingAssistanceDataBinding extends ViewDataBinding {
  @NonNull
  public final BetterRecyclerView brvTeacherTeachingData;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvTeacherTeachingDataTitle;

  /**
   * Arguments arrive in field-name order, and a subclass maps its slot numbers onto this order.
   */
  protected ActivityTeacherTeachingAssistanceDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BetterRecyclerView brvTeacherTeachingData,
      CommonTitleLayoutBinding layoutTitle, TextView tvTeacherTeachingDataTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brvTeacherTeachingData = brvTeacherTeachingData;
    this.layoutTitle = layoutTitle;
    // Makes this binding the container of the title binding, so the title's rebind requests are
    // forwarded through this one.
    setContainedBinding(this.layoutTitle);
    this.tvTeacherTeachingDataTitle = tvTeacherTeachingDataTitle;
  }

  @NonNull
  public static ActivityTeacherTeachingAssistanceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherTeachingAssistanceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherTeachingAssistanceDataBinding>inflateInternal(inflater, R.layout.activity_teacher_teaching_assistance_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherTeachingAssistanceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherTeachingAssistanceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false give a detached root without parent layout params.
    return ViewDataBinding.<ActivityTeacherTeachingAssistanceDataBinding>inflateInternal(inflater, R.layout.activity_teacher_teaching_assistance_data, null, false, component);
  }

  public static ActivityTeacherTeachingAssistanceDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherTeachingAssistanceDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from
    // activity_teacher_teaching_assistance_data.
    return (ActivityTeacherTeachingAssistanceDataBinding)bind(component, view, R.layout.activity_teacher_teaching_assistance_data);
  }
}
