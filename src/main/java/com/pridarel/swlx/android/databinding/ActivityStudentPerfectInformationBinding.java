/*
 * Gives typed access to the views of the activity_student_perfect_information layout: the included
 * title binding, two RelativeLayout rows for full name and sex, their text views, and a submit
 * text view. The static inflate and bind methods create an instance for that layout id, and the
 * component-less overloads pass DataBindingUtil's default component.
 * ActivityStudentPerfectInformationBindingImpl fills the public fields through the protected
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

public abstract class ActivityStudentPerfectInformationBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlFullName;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameters are in alphabetical order of the field names, not layout order, so the subclass
   * passes its slots out of sequence to match.
   */
  protected ActivityStudentPerfectInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RelativeLayout rlFullName,
      RelativeLayout rlSex, TextView tvSex, TextView tvStudentName, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes this binding the container of the title binding, so rebinding of the title is driven
    // from this binding's pass.
    setContainedBinding(this.layoutTitle);
    this.rlFullName = rlFullName;
    this.rlSex = rlSex;
    this.tvSex = tvSex;
    this.tvStudentName = tvStudentName;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityStudentPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects what is inflated; attachToRoot has an effect only when root is
    // non-null, and root otherwise still supplies layout params.
    return ViewDataBinding.<ActivityStudentPerfectInformationBinding>inflateInternal(inflater, R.layout.activity_student_perfect_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentPerfectInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so no parent layout params apply.
    return ViewDataBinding.<ActivityStudentPerfectInformationBinding>inflateInternal(inflater, R.layout.activity_student_perfect_information, null, false, component);
  }

  public static ActivityStudentPerfectInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentPerfectInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_student_perfect_information layout for the
    // cast to hold.
    return (ActivityStudentPerfectInformationBinding)bind(component, view, R.layout.activity_student_perfect_information);
  }
}
