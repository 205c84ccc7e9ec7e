/*
 * Holds typed references to the activity_student_pk_result views: a FrameLayout and an included
 * title binding. The inflate methods build a new tree from the layout, and the bind methods wrap a
 * tree that is already inflated. Either way, a concrete subclass fills the final fields through
 * the protected constructor. Overloads without a component use DataBindingUtil's default one.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentPkResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPkResult;

  /**
   * Binding of the included title layout; it is marked contained so that it rebinds through this
   * binding.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  protected ActivityStudentPkResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPkResult, RegisterTitleLayoutBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPkResult = flPkResult;
    this.layoutTitle = layoutTitle;
    // Runs after the assignment, because it registers the stored field as a child binding.
    setContainedBinding(this.layoutTitle);
  }

  @NonNull
  public static ActivityStudentPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree joins root only when attachToRoot is true; otherwise root serves only for layout
    // parameters.
    return ViewDataBinding.<ActivityStudentPkResultBinding>inflateInternal(inflater, R.layout.activity_student_pk_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree is built unattached.
    return ViewDataBinding.<ActivityStudentPkResultBinding>inflateInternal(inflater, R.layout.activity_student_pk_result, null, false, component);
  }

  public static ActivityStudentPkResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentPkResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding tied to this layout id for the view and casts it to this type.
    return (ActivityStudentPkResultBinding)bind(component, view, R.layout.activity_student_pk_result);
  }
}
