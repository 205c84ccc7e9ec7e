/*
 * Holds typed references to the activity_teacher_operating_subsidiary layout: an included title
 * binding, a RecyclerView and a TextView. Each inflate overload and each bind overload passes the
 * layout resource to ViewDataBinding. The library then constructs the concrete subclass, which
 * assigns the fields through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherOperatingSubsidiaryBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvTeacher;

  @NonNull
  public final TextView tvZuoyeName;

  protected ActivityTeacherOperatingSubsidiaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RecyclerView rvTeacher,
      TextView tvZuoyeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers the title binding as a child contained in this one, rather than a binding that
    // stands alone.
    setContainedBinding(this.layoutTitle);
    this.rvTeacher = rvTeacher;
    this.tvZuoyeName = tvZuoyeName;
  }

  @NonNull
  public static ActivityTeacherOperatingSubsidiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherOperatingSubsidiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot then has no parent to add the layout to.
    return ViewDataBinding.<ActivityTeacherOperatingSubsidiaryBinding>inflateInternal(inflater, R.layout.activity_teacher_operating_subsidiary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherOperatingSubsidiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherOperatingSubsidiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view is detached.
    return ViewDataBinding.<ActivityTeacherOperatingSubsidiaryBinding>inflateInternal(inflater, R.layout.activity_teacher_operating_subsidiary, null, false, component);
  }

  public static ActivityTeacherOperatingSubsidiaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherOperatingSubsidiaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view whose layout is activity_teacher_operating_subsidiary; the
    // layout id selects the binding class.
    return (ActivityTeacherOperatingSubsidiaryBinding)bind(component, view, R.layout.activity_teacher_operating_subsidiary);
  }
}
