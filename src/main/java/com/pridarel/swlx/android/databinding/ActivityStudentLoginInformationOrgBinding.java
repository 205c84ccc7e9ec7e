/*
 * Declares typed public references to the views of the activity_student_login_information_org
 * layout, and static helpers that inflate that layout or attach to a view already inflated from
 * it. Each helper resolves to ViewDataBinding's inflateInternal or bind with the layout id, and a
 * subclass supplies the views through the protected constructor.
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
import com.pridarel.swlx.android.ui.widget.lettertab.search.CharIndexView;

public abstract class ActivityStudentLoginInformationOrgBinding extends ViewDataBinding {
  @NonNull
  public final CharIndexView ivMain;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final View view;

  protected ActivityStudentLoginInformationOrgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CharIndexView ivMain, RegisterTitleLayoutBinding layoutTitle,
      RecyclerView rvMain, TextView tvIndex, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMain = ivMain;
    this.layoutTitle = layoutTitle;
    // Registers the included title binding as a child of this one, so it takes part in this
    // binding's updates.
    setContainedBinding(this.layoutTitle);
    this.rvMain = rvMain;
    this.tvIndex = tvIndex;
    this.view = view;
  }

  @NonNull
  public static ActivityStudentLoginInformationOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginInformationOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; when it is false, root
    // still supplies the layout parameters.
    return ViewDataBinding.<ActivityStudentLoginInformationOrgBinding>inflateInternal(inflater, R.layout.activity_student_login_information_org, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentLoginInformationOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginInformationOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityStudentLoginInformationOrgBinding>inflateInternal(inflater, R.layout.activity_student_login_information_org, null, false, component);
  }

  public static ActivityStudentLoginInformationOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentLoginInformationOrgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind checks view against this layout id; the cast expects a binding of this type.
    return (ActivityStudentLoginInformationOrgBinding)bind(component, view, R.layout.activity_student_login_information_org);
  }
}
