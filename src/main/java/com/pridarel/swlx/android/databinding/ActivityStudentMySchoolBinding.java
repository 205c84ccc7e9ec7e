/*
 * Gives typed access to the views of the activity_student_my_school layout: the included title
 * binding and three text views for school name, address and phone number. The static inflate and
 * bind methods build an instance for that layout id, and ActivityStudentMySchoolBindingImpl fills
 * the public fields through the protected constructor. Overloads without a component argument look
 * up DataBindingUtil's default component and delegate to the overload that takes one.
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

public abstract class ActivityStudentMySchoolBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout, so the subclass must pass its array slots in this order.
   */
  protected ActivityStudentMySchoolBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, TextView tvAddress,
      TextView tvPhoneNumber, TextView tvSchoolName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // setContainedBinding registers this binding as the container of the title binding, so the
    // title is rebound as part of this binding's pass.
    setContainedBinding(this.layoutTitle);
    this.tvAddress = tvAddress;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSchoolName = tvSchoolName;
  }

  @NonNull
  public static ActivityStudentMySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set through DataBindingUtil, to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentMySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout params come from root when it is given, and attachToRoot only adds the inflated view
    // to root when root is non-null.
    return ViewDataBinding.<ActivityStudentMySchoolBinding>inflateInternal(inflater, R.layout.activity_student_my_school, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentMySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentMySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so no parent layout params are applied.
    return ViewDataBinding.<ActivityStudentMySchoolBinding>inflateInternal(inflater, R.layout.activity_student_my_school, null, false, component);
  }

  public static ActivityStudentMySchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentMySchoolBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_student_my_school layout for this cast to
    // hold.
    return (ActivityStudentMySchoolBinding)bind(component, view, R.layout.activity_student_my_school);
  }
}
