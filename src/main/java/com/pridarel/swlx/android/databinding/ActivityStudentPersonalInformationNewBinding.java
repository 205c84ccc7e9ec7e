/*
 * Gives typed access to the views of the activity_student_personal_information_new layout: the
 * included title binding, a CircleImageView for the head picture, four RelativeLayout rows for
 * head picture, name, phone and sex, and text views for name, phone and sex. It has no WeChat row.
 * The static inflate and bind methods create an instance for that layout id, with the
 * component-less overloads supplying DataBindingUtil's default component, and
 * ActivityStudentPersonalInformationNewBindingImpl fills the fields through the protected
 * constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityStudentPersonalInformationNewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civHeadpic;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlHeadpic;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  /**
   * Parameters are in alphabetical order of field names, so the subclass passes array slots in
   * that order, not in layout order.
   */
  protected ActivityStudentPersonalInformationNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civHeadpic, RegisterTitleLayoutBinding layoutTitle,
      RelativeLayout rlHeadpic, RelativeLayout rlName, RelativeLayout rlPhone,
      RelativeLayout rlSex, TextView tvName, TextView tvPhone, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadpic = civHeadpic;
    this.layoutTitle = layoutTitle;
    // Registers this binding as the container of the title binding, so the title is rebound within
    // this binding's pass.
    setContainedBinding(this.layoutTitle);
    this.rlHeadpic = rlHeadpic;
    this.rlName = rlName;
    this.rlPhone = rlPhone;
    this.rlSex = rlSex;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
  }

  @NonNull
  public static ActivityStudentPersonalInformationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPersonalInformationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, supplies layout params, and attachToRoot then controls whether the view
    // is added to it.
    return ViewDataBinding.<ActivityStudentPersonalInformationNewBinding>inflateInternal(inflater, R.layout.activity_student_personal_information_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentPersonalInformationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPersonalInformationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent for layout params.
    return ViewDataBinding.<ActivityStudentPersonalInformationNewBinding>inflateInternal(inflater, R.layout.activity_student_personal_information_new, null, false, component);
  }

  public static ActivityStudentPersonalInformationNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentPersonalInformationNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_student_personal_information_new layout for
    // the cast to hold.
    return (ActivityStudentPersonalInformationNewBinding)bind(component, view, R.layout.activity_student_personal_information_new);
  }
}
