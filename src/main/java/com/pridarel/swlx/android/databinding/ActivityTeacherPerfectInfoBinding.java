/*
 * Exposes typed references to the activity_teacher_perfect_info layout: a name EditText, a delete
 * ImageView, an included common title binding, a sex row with its label, and a submit TextView.
 * The static inflate and bind overloads all pass this layout resource to ViewDataBinding. The
 * library then builds the concrete subclass, whose constructor fills these fields.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherPerfectInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTeacherName;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Unlike the other screens' RegisterTitleLayoutBinding, this title is a
   * CommonTitleLayoutBinding.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvSubmit;

  protected ActivityTeacherPerfectInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etTeacherName, ImageView ivDelete,
      CommonTitleLayoutBinding layoutTitle, RelativeLayout rlSex, TextView tvSex,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTeacherName = etTeacherName;
    this.ivDelete = ivDelete;
    this.layoutTitle = layoutTitle;
    // Records the title as a contained child of this binding, not as a binding that stands alone.
    setContainedBinding(this.layoutTitle);
    this.rlSex = rlSex;
    this.tvSex = tvSex;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityTeacherPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component for callers that pass none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no parent to add the layout to.
    return ViewDataBinding.<ActivityTeacherPerfectInfoBinding>inflateInternal(inflater, R.layout.activity_teacher_perfect_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // view.
    return ViewDataBinding.<ActivityTeacherPerfectInfoBinding>inflateInternal(inflater, R.layout.activity_teacher_perfect_info, null, false, component);
  }

  public static ActivityTeacherPerfectInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherPerfectInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a root view inflated from activity_teacher_perfect_info; the layout id
    // picks the binding class.
    return (ActivityTeacherPerfectInfoBinding)bind(component, view, R.layout.activity_teacher_perfect_info);
  }
}
