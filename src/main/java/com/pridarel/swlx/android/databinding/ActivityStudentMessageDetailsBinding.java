/*
 * Holds the typed view handles for the student message-details layout and the static ways to
 * obtain them. The inflate overloads without a component pass DataBindingUtil's default component
 * to the overloads that take one. Those call ViewDataBinding.inflateInternal with
 * R.layout.activity_student_message_details, and bind does the same lookup on an existing view.
 * The constructor only stores the views it is handed and links the included title binding.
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

public abstract class ActivityStudentMessageDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Views arrive already located by the subclass and are passed in the same order as the fields
   * are declared.
   */
  protected ActivityStudentMessageDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, TextView textViewTime,
      TextView tvMessage, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Links the title binding to this one as its container right after it is stored.
    setContainedBinding(this.layoutTitle);
    this.textViewTime = textViewTime;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityStudentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; root and attachToRoot are passed to inflation unchanged.
    return ViewDataBinding.<ActivityStudentMessageDetailsBinding>inflateInternal(inflater, R.layout.activity_student_message_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller still has to add the returned root to a view
    // tree.
    return ViewDataBinding.<ActivityStudentMessageDetailsBinding>inflateInternal(inflater, R.layout.activity_student_message_details, null, false, component);
  }

  public static ActivityStudentMessageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentMessageDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view using this layout's id, then narrows the
    // result to this type.
    return (ActivityStudentMessageDetailsBinding)bind(component, view, R.layout.activity_student_message_details);
  }
}
