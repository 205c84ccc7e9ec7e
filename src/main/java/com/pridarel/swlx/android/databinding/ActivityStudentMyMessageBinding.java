/*
 * Provides handles to the included title binding, the message RecyclerView and the unread-count
 * TextView of the student my-message layout, along with static factories. The overloads that take
 * no component use DataBindingUtil's default component and forward to the overloads that take one.
 * Those give R.layout.activity_student_my_message to ViewDataBinding to inflate the layout or to
 * bind to an existing view. The constructor stores the three handles and registers the title
 * binding with this parent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentMyMessageBinding extends ViewDataBinding {
  /**
   * A nested binding for the included title layout rather than a view.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final TextView tvNoreadCount;

  /**
   * Receives views already found by the subclass, in field declaration order.
   */
  protected ActivityStudentMyMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, RecyclerView rvMessageList,
      TextView tvNoreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Called only after the field is assigned, so the stored title binding is the one linked to
    // this parent.
    setContainedBinding(this.layoutTitle);
    this.rvMessageList = rvMessageList;
    this.tvNoreadCount = tvNoreadCount;
  }

  @NonNull
  public static ActivityStudentMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; whether the result is added to root is up to attachToRoot.
    return ViewDataBinding.<ActivityStudentMyMessageBinding>inflateInternal(inflater, R.layout.activity_student_my_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is left for the caller to attach.
    return ViewDataBinding.<ActivityStudentMyMessageBinding>inflateInternal(inflater, R.layout.activity_student_my_message, null, false, component);
  }

  public static ActivityStudentMyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentMyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding of a view inflated from the my-message layout and narrows it to this
    // type.
    return (ActivityStudentMyMessageBinding)bind(component, view, R.layout.activity_student_my_message);
  }
}
