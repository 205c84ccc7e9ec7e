/*
 * Holds the one view with an id in the activity_student_login_new_org layout, a RecyclerView, and
 * offers static helpers to inflate that layout or bind to an already inflated view; each helper
 * funnels into ViewDataBinding with the layout id.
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

public abstract class ActivityStudentLoginNewOrgBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewOrg;

  protected ActivityStudentLoginNewOrgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewOrg) {
    // A subclass supplies the local field count and the RecyclerView it found in the inflated
    // tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewOrg = recyclerViewOrg;
  }

  @NonNull
  public static ActivityStudentLoginNewOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginNewOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_student_login_new_org under root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityStudentLoginNewOrgBinding>inflateInternal(inflater, R.layout.activity_student_login_new_org, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentLoginNewOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginNewOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached anywhere.
    return ViewDataBinding.<ActivityStudentLoginNewOrgBinding>inflateInternal(inflater, R.layout.activity_student_login_new_org, null, false, component);
  }

  public static ActivityStudentLoginNewOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentLoginNewOrgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of this layout; the cast fails for a binding of another layout.
    return (ActivityStudentLoginNewOrgBinding)bind(component, view, R.layout.activity_student_login_new_org);
  }
}
