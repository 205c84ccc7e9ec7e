/*
 * Holds typed references to the views of the activity_student_forget_password_2 layout: a password
 * field, an image inside a relative layout, a next button, and the nested binding of an included
 * title layout. The inflate overloads build a fresh view tree from that layout, and bind wraps a
 * tree that already exists. Overloads without a component argument forward with DataBindingUtil's
 * default component. Each field is set once, through the protected constructor.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentForgetPassword2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final ImageView ivGV;

  /**
   * Holds a binding rather than a view, because the included title layout keeps its own binding
   * object.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlShowOrNoshow;

  @NonNull
  public final Button tvNext;

  protected ActivityStudentForgetPassword2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPassword2, ImageView ivGV,
      RegisterTitleLayoutBinding layoutTitle, RelativeLayout rlShowOrNoshow, Button tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword2 = etPassword2;
    this.ivGV = ivGV;
    this.layoutTitle = layoutTitle;
    // Links the included binding to this one, so rebind requests from the title go through this
    // binding. It reads the field, so the assignment above must come first.
    setContainedBinding(this.layoutTitle);
    this.rlShowOrNoshow = rlShowOrNoshow;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityStudentForgetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentForgetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the explicit component straight to inflateInternal together with this layout's
    // resource id.
    return ViewDataBinding.<ActivityStudentForgetPassword2Binding>inflateInternal(inflater, R.layout.activity_student_forget_password_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentForgetPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentForgetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the tree comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityStudentForgetPassword2Binding>inflateInternal(inflater, R.layout.activity_student_forget_password_2, null, false, component);
  }

  public static ActivityStudentForgetPassword2Binding bind(@NonNull View view) {
    // getDefaultComponent returns whatever component was set app-wide, which is null if none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentForgetPassword2Binding bind(@NonNull View view, @Nullable Object component) {
    // The shared helper returns the base binding type, hence the cast. view should be the root of
    // a tree built from this layout.
    return (ActivityStudentForgetPassword2Binding)bind(component, view, R.layout.activity_student_forget_password_2);
  }
}
