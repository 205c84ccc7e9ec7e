/*
 * Declares typed view references for the teacher input layout and the static entry points that
 * produce them. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.activity_teacher_input. bind casts the binding found or created for an existing view.
 * The concrete binding supplies the view objects through the protected constructor.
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

public abstract class ActivityTeacherInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDelete;

  /**
   * This holds the included title layout's binding rather than a plain view.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvSave;

  protected ActivityTeacherInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, ImageView ivDelete, CommonTitleLayoutBinding layoutTitle,
      TextView tvInputTitle, TextView tvSave) {
    // _localFieldCount tells the base class how many observed fields to track; the subclass passes
    // 1, for the title binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivDelete = ivDelete;
    this.layoutTitle = layoutTitle;
    // Registers the included binding as a child, so rebind requests from the title go through this
    // binding.
    setContainedBinding(this.layoutTitle);
    this.tvInputTitle = tvInputTitle;
    this.tvSave = tvSave;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil.
   */
  @NonNull
  public static ActivityTeacherInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component arrives untyped as Object; the non-deprecated overloads supply the default.
   */
  @Deprecated
  @NonNull
  public static ActivityTeacherInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherInputBinding>inflateInternal(inflater, R.layout.activity_teacher_input, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null root and attachToRoot false, so no parent layout params are
   * applied.
   */
  @NonNull
  public static ActivityTeacherInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherInputBinding>inflateInternal(inflater, R.layout.activity_teacher_input, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_teacher_input, using the default component.
   */
  public static ActivityTeacherInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a ViewDataBinding, and the cast narrows it to this type.
   */
  @Deprecated
  public static ActivityTeacherInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeacherInputBinding)bind(component, view, R.layout.activity_teacher_input);
  }
}
