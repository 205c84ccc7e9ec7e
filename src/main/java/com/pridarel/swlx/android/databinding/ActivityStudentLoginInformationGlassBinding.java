/*
 * Declares the views of the activity_student_login_information_glass layout, which are an included
 * title binding, a RecyclerView and a plain View, and the static inflate and bind factories for
 * it. The constructor stores each view in a final field and registers the title binding as
 * contained, so the outer binding can run and invalidate it. Inflate overloads without a component
 * use DataBindingUtil's default, and the inflater-only form inflates with no parent.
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

public abstract class ActivityStudentLoginInformationGlassBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  protected ActivityStudentLoginInformationGlassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RecyclerView recyclerView,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    setContainedBinding(this.layoutTitle);
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @NonNull
  public static ActivityStudentLoginInformationGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginInformationGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the tree from this layout id and returns the concrete binding for it.
    return ViewDataBinding.<ActivityStudentLoginInformationGlassBinding>inflateInternal(inflater, R.layout.activity_student_login_information_glass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentLoginInformationGlassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginInformationGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentLoginInformationGlassBinding>inflateInternal(inflater, R.layout.activity_student_login_information_glass, null, false, component);
  }

  public static ActivityStudentLoginInformationGlassBinding bind(@NonNull View view) {
    // Uses the default component, and the cast happens in the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentLoginInformationGlassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStudentLoginInformationGlassBinding)bind(component, view, R.layout.activity_student_login_information_glass);
  }
}
