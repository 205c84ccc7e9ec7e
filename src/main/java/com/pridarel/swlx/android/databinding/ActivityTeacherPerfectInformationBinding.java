/*
 * Gives typed access to the activity_teacher_perfect_information layout. Its views are an SMS code
 * EditText, an included common title binding, six RelativeLayout rows, and seven TextViews for row
 * values, the verification-code action and submission. Every inflate and bind overload passes this
 * layout resource to ViewDataBinding. The library then builds the concrete subclass, which
 * supplies each view through the protected constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherPerfectInformationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSmsVerificationCode;

  /**
   * The only included layout here; every other field is a plain view.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlPositionHeld;

  @NonNull
  public final RelativeLayout rlRegion;

  @NonNull
  public final RelativeLayout rlSchoolName;

  @NonNull
  public final RelativeLayout rlSmsVerificationCode;

  @NonNull
  public final RelativeLayout rlTeacherName;

  @NonNull
  public final RelativeLayout rlTeacherPhone;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvPositionHeld;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTeacherPhone;

  @NonNull
  public final TextView tvTeacherSubmit;

  /**
   * Takes one parameter per public field in the same order as the fields, and stores each one
   * unchanged after the super call.
   */
  protected ActivityTeacherPerfectInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSmsVerificationCode,
      CommonTitleLayoutBinding layoutTitle, RelativeLayout rlPositionHeld, RelativeLayout rlRegion,
      RelativeLayout rlSchoolName, RelativeLayout rlSmsVerificationCode,
      RelativeLayout rlTeacherName, RelativeLayout rlTeacherPhone, TextView tvGetVerificationCode,
      TextView tvPositionHeld, TextView tvRegion, TextView tvSchoolName, TextView tvTeacherName,
      TextView tvTeacherPhone, TextView tvTeacherSubmit) {
    // Must run first, since the parent sets up the binding state and local field slots before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSmsVerificationCode = etSmsVerificationCode;
    this.layoutTitle = layoutTitle;
    // Registers the title as a child contained in this binding, not as a standalone binding.
    setContainedBinding(this.layoutTitle);
    this.rlPositionHeld = rlPositionHeld;
    this.rlRegion = rlRegion;
    this.rlSchoolName = rlSchoolName;
    this.rlSmsVerificationCode = rlSmsVerificationCode;
    this.rlTeacherName = rlTeacherName;
    this.rlTeacherPhone = rlTeacherPhone;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvPositionHeld = tvPositionHeld;
    this.tvRegion = tvRegion;
    this.tvSchoolName = tvSchoolName;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherPhone = tvTeacherPhone;
    this.tvTeacherSubmit = tvTeacherSubmit;
  }

  @NonNull
  public static ActivityTeacherPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect with a non-null root; with a null root the layout is returned
    // unattached.
    return ViewDataBinding.<ActivityTeacherPerfectInformationBinding>inflateInternal(inflater, R.layout.activity_teacher_perfect_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherPerfectInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityTeacherPerfectInformationBinding>inflateInternal(inflater, R.layout.activity_teacher_perfect_information, null, false, component);
  }

  public static ActivityTeacherPerfectInformationBinding bind(@NonNull View view) {
    // Delegates with the default component, in the same way as the single-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherPerfectInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of activity_teacher_perfect_information; the
    // layout id tells the library which binding to create.
    return (ActivityTeacherPerfectInformationBinding)bind(component, view, R.layout.activity_teacher_perfect_information);
  }
}
