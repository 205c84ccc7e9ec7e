/*
 * Declares the binding type for the teacher management edit screen, whose public final fields
 * expose an avatar image, the included title binding, four rows each with a TextView, a name
 * TextView and a save TextView. Callers get an instance through the inflate or bind factories,
 * which resolve against R.layout.activity_teacher_management_edit and cast the result to this
 * type. The constructor only stores views that the implementing subclass has already matched from
 * the layout.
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

public abstract class ActivityTeacherManagementEditBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlAppStatus;

  @NonNull
  public final RelativeLayout rlPcEnd;

  @NonNull
  public final RelativeLayout rlPcStart;

  @NonNull
  public final RelativeLayout rlPcStatus;

  @NonNull
  public final TextView tvAppStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPcEnd;

  @NonNull
  public final TextView tvPcStart;

  @NonNull
  public final TextView tvPcStatus;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters come in alphabetical field order rather than layout order, and the subclass handles
   * matching each one to its array slot.
   */
  protected ActivityTeacherManagementEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civAvatar, CommonTitleLayoutBinding layoutTitle,
      RelativeLayout rlAppStatus, RelativeLayout rlPcEnd, RelativeLayout rlPcStart,
      RelativeLayout rlPcStatus, TextView tvAppStatus, TextView tvName, TextView tvPcEnd,
      TextView tvPcStart, TextView tvPcStatus, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civAvatar = civAvatar;
    this.layoutTitle = layoutTitle;
    // Registered as a child right after assignment so the title binding is linked to this one and
    // its updates reach this binding.
    setContainedBinding(this.layoutTitle);
    this.rlAppStatus = rlAppStatus;
    this.rlPcEnd = rlPcEnd;
    this.rlPcStart = rlPcStart;
    this.rlPcStatus = rlPcStatus;
    this.tvAppStatus = tvAppStatus;
    this.tvName = tvName;
    this.tvPcEnd = tvPcEnd;
    this.tvPcStart = tvPcStart;
    this.tvPcStatus = tvPcStatus;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityTeacherManagementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as default with DataBindingUtil, while the deprecated
    // overloads let the caller pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherManagementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityTeacherManagementEditBinding>inflateInternal(inflater, R.layout.activity_teacher_management_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherManagementEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherManagementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherManagementEditBinding>inflateInternal(inflater, R.layout.activity_teacher_management_edit, null, false, component);
  }

  public static ActivityTeacherManagementEditBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, binding it against the
    // activity_teacher_management_edit layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherManagementEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind returns a general ViewDataBinding, hence the cast to this type.
    return (ActivityTeacherManagementEditBinding)bind(component, view, R.layout.activity_teacher_management_edit);
  }
}
