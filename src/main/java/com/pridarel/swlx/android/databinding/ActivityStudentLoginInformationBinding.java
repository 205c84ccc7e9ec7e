/*
 * Declares the view fields of the student login information layout and the static ways to obtain
 * one: inflate creates the view tree from R.layout.activity_student_login_information, and bind
 * attaches to a view already inflated from it. Shorter overloads fill in DataBindingUtil's default
 * component. The inflater-only forms also pass no parent and no attaching. The constructor stores
 * every view once, so the fields stay fixed for the binding's life, and it registers the included
 * title binding as contained.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentLoginInformationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ImageView btnMan;

  @NonNull
  public final ImageView btnWoman;

  @NonNull
  public final EditText etThree2;

  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlFour;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RelativeLayout rlTwo;

  @NonNull
  public final TextView tvFour2;

  @NonNull
  public final TextView tvOne2;

  @NonNull
  public final TextView tvThree1;

  @NonNull
  public final TextView tvTwo2;

  protected ActivityStudentLoginInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCommit, ImageView btnMan, ImageView btnWoman,
      EditText etThree2, RegisterTitleLayoutBinding layoutTitle, RelativeLayout rlFour,
      RelativeLayout rlOne, RelativeLayout rlTwo, TextView tvFour2, TextView tvOne2,
      TextView tvThree1, TextView tvTwo2) {
    // _localFieldCount is the number of observed fields the concrete class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnMan = btnMan;
    this.btnWoman = btnWoman;
    this.etThree2 = etThree2;
    this.layoutTitle = layoutTitle;
    // Registers the title binding as nested in this one, so its pending work and invalidation can
    // be driven through the outer binding. This call must follow the assignment, since it reads
    // the field.
    setContainedBinding(this.layoutTitle);
    this.rlFour = rlFour;
    this.rlOne = rlOne;
    this.rlTwo = rlTwo;
    this.tvFour2 = tvFour2;
    this.tvOne2 = tvOne2;
    this.tvThree1 = tvThree1;
    this.tvTwo2 = tvTwo2;
  }

  @NonNull
  public static ActivityStudentLoginInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component once per call and hands it to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentLoginInformationBinding>inflateInternal(inflater, R.layout.activity_student_login_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentLoginInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentLoginInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns the layout's own root, detached.
    return ViewDataBinding.<ActivityStudentLoginInformationBinding>inflateInternal(inflater, R.layout.activity_student_login_information, null, false, component);
  }

  public static ActivityStudentLoginInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentLoginInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general binding for the layout id, and the cast narrows it to this
    // type.
    return (ActivityStudentLoginInformationBinding)bind(component, view, R.layout.activity_student_login_information);
  }
}
