/*
 * Exposes the activity_student_online_details layout through a single public field, the included
 * title binding; no other view of that layout is reachable from this class. Static inflate and
 * bind methods create instances for that layout id, with the component-less overloads filling in
 * DataBindingUtil's default component. ActivityStudentOnlineDetailsBindingImpl supplies the title
 * through the protected constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentOnlineDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  protected ActivityStudentOnlineDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers this binding as the container of the title binding, so the title is rebound during
    // this binding's pass.
    setContainedBinding(this.layoutTitle);
  }

  @NonNull
  public static ActivityStudentOnlineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentOnlineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout params come from root when it is given; attachToRoot adds the view to root only when
    // root is non-null.
    return ViewDataBinding.<ActivityStudentOnlineDetailsBinding>inflateInternal(inflater, R.layout.activity_student_online_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentOnlineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentOnlineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent, so parent layout params are not applied.
    return ViewDataBinding.<ActivityStudentOnlineDetailsBinding>inflateInternal(inflater, R.layout.activity_student_online_details, null, false, component);
  }

  public static ActivityStudentOnlineDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentOnlineDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is already inflated; view must be the root of
    // activity_student_online_details for the cast to succeed.
    return (ActivityStudentOnlineDetailsBinding)bind(component, view, R.layout.activity_student_online_details);
  }
}
