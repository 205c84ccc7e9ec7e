/*
 * Gives typed access to the views of the fragment_verify_new_phone_number layout, including the
 * nested CommonTitleLayoutBinding of its included title bar, and static factories to inflate or
 * wrap that layout. Overloads without a component fetch DataBindingUtil's default component and
 * delegate to the overload that takes one. Every path reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. Unlike plain views, the title binding is registered as
 * contained during construction, so it is tied to this binding's lifecycle.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class FragmentVerifyNewPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNewPhone;

  @NonNull
  public final EditText etSmsVerificationCode;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Views come from the subclass; _localFieldCount counts the observed slots, and the subclass
   * passes 1 here for the title binding.
   */
  protected FragmentVerifyNewPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNewPhone, EditText etSmsVerificationCode,
      ImageView ivDelete, CommonTitleLayoutBinding layoutTitle, TextView tvGetVerificationCode,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewPhone = etNewPhone;
    this.etSmsVerificationCode = etSmsVerificationCode;
    this.ivDelete = ivDelete;
    this.layoutTitle = layoutTitle;
    // Registers layoutTitle as a child binding right after storing it; this must follow the
    // assignment, because a null field would register nothing.
    setContainedBinding(this.layoutTitle);
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Optional root; the tree is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentVerifyNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyNewPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_verify_new_phone_number, root, attachToRoot, component);
  }

  /**
   * Inflates unattached, with no parent.
   */
  @NonNull
  public static FragmentVerifyNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyNewPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_verify_new_phone_number, null, false, component);
  }

  /**
   * The view must be the root of a fragment_verify_new_phone_number tree, since the lookup is
   * keyed by that layout id before the cast.
   */
  public static FragmentVerifyNewPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyNewPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVerifyNewPhoneNumberBinding)bind(component, view, R.layout.fragment_verify_new_phone_number);
  }
}
