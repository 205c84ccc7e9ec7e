/*
 * Exposes the activity_student_pk_total_result views as typed fields: an included title binding
 * and one RecyclerView. The inflate methods create a new tree from the layout, and the bind
 * methods wrap an existing one. Both return a concrete subclass, which sets the fields through the
 * protected constructor. Calls that omit a component fall back to DataBindingUtil's default.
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

public abstract class ActivityStudentPkTotalResultBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout; it is registered as contained, so its rebinds are routed
   * through this binding.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvTotalResult;

  protected ActivityStudentPkTotalResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RecyclerView rvTotalResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Must run after the field is set, since it registers that reference as a child binding.
    setContainedBinding(this.layoutTitle);
    this.rvTotalResult = rvTotalResult;
  }

  @NonNull
  public static ActivityStudentPkTotalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPkTotalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<ActivityStudentPkTotalResultBinding>inflateInternal(inflater, R.layout.activity_student_pk_total_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentPkTotalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPkTotalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a tree that is not attached anywhere.
    return ViewDataBinding.<ActivityStudentPkTotalResultBinding>inflateInternal(inflater, R.layout.activity_student_pk_total_result, null, false, component);
  }

  public static ActivityStudentPkTotalResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentPkTotalResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout id on the view and casts it to this type.
    return (ActivityStudentPkTotalResultBinding)bind(component, view, R.layout.activity_student_pk_total_result);
  }
}
