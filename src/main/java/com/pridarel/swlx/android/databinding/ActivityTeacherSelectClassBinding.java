/*
 * Exposes the included title bar binding and the class RecyclerView of the
 * activity_teacher_select_class layout as typed final fields. Instances come from the inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with that layout id, or from bind on
 * an already inflated view. A concrete subclass passes the views it found to the protected
 * constructor.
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

public abstract class ActivityTeacherSelectClassBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvClass;

  protected ActivityTeacherSelectClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle, RecyclerView rvClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers this as the title binding's container, so the title's rebind requests are
    // forwarded through this binding instead of being scheduled separately.
    setContainedBinding(this.layoutTitle);
    this.rvClass = rvClass;
  }

  @NonNull
  public static ActivityTeacherSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherSelectClassBinding>inflateInternal(inflater, R.layout.activity_teacher_select_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherSelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give back a detached root with no parent layout params.
    return ViewDataBinding.<ActivityTeacherSelectClassBinding>inflateInternal(inflater, R.layout.activity_teacher_select_class, null, false, component);
  }

  public static ActivityTeacherSelectClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherSelectClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_teacher_select_class.
    return (ActivityTeacherSelectClassBinding)bind(component, view, R.layout.activity_teacher_select_class);
  }
}
