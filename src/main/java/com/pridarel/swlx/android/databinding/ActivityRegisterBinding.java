/*
 * Holds typed references to the views of the activity_register layout: two edit texts, an included
 * register title binding, two groups of container, image and text named schoolboy and schoolgirl,
 * and the tvStudentReg text view. The static inflate methods build the tree from that layout, and
 * the static bind methods wrap an existing tree built from it. Both go through ViewDataBinding,
 * which creates the concrete subclass and passes the found views to the protected constructor,
 * where each final field is set once.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etStudentName;

  @NonNull
  public final EditText etStudentPhone;

  /**
   * A nested binding of the register title layout, so the title's views are reached through it
   * rather than directly.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final ImageView schoolboyImage;

  @NonNull
  public final LinearLayout schoolboyLinear;

  @NonNull
  public final TextView schoolboyText;

  @NonNull
  public final ImageView schoolgirlImage;

  @NonNull
  public final LinearLayout schoolgirlLinear;

  @NonNull
  public final TextView schoolgirlText;

  @NonNull
  public final TextView tvStudentReg;

  /**
   * Parameters follow the field order; for example, etStudentName comes before etStudentPhone even
   * though its view sits in a later slot.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etStudentName, EditText etStudentPhone, RegisterTitleLayoutBinding layoutTitle,
      ImageView schoolboyImage, LinearLayout schoolboyLinear, TextView schoolboyText,
      ImageView schoolgirlImage, LinearLayout schoolgirlLinear, TextView schoolgirlText,
      TextView tvStudentReg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etStudentName = etStudentName;
    this.etStudentPhone = etStudentPhone;
    this.layoutTitle = layoutTitle;
    // Makes this binding the container of the title binding, so rebinds the title asks for pass
    // through this one.
    setContainedBinding(this.layoutTitle);
    this.schoolboyImage = schoolboyImage;
    this.schoolboyLinear = schoolboyLinear;
    this.schoolboyText = schoolboyText;
    this.schoolgirlImage = schoolgirlImage;
    this.schoolgirlLinear = schoolgirlLinear;
    this.schoolgirlText = schoolgirlText;
    this.tvStudentReg = tvStudentReg;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view has no layout parameters until it is placed in a
    // container.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_register; the cast relies on the
    // class the library builds for it.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
