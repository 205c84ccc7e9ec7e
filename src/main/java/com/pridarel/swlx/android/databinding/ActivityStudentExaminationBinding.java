/*
 * Typed view references for the examination layout, a title include and a RecyclerView, with
 * static inflate and bind factories. Overloads without a component forward to their siblings with
 * DataBindingUtil.getDefaultComponent(); the others reach ViewDataBinding.inflateInternal or bind
 * with the activity_student_examination resource.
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

public abstract class ActivityStudentExaminationBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rcData;

  protected ActivityStudentExaminationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RecyclerView rcData) {
    // _localFieldCount tells the superclass how many observed fields to track; the subclass passes
    // 1, for the title include.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes the include a contained binding of this one so the two rebind together.
    setContainedBinding(this.layoutTitle);
    this.rcData = rcData;
  }

  @NonNull
  public static ActivityStudentExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a null root with attachToRoot true leaves nothing to attach to, so the view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentExaminationBinding>inflateInternal(inflater, R.layout.activity_student_examination, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so no parent layout params are applied.
    return ViewDataBinding.<ActivityStudentExaminationBinding>inflateInternal(inflater, R.layout.activity_student_examination, null, false, component);
  }

  public static ActivityStudentExaminationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentExaminationBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_student_examination; the cast narrows the returned
    // binding.
    return (ActivityStudentExaminationBinding)bind(component, view, R.layout.activity_student_examination);
  }
}
