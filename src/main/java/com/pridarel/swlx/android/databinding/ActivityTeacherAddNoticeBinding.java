/*
 * Binds the layout activity_teacher_add_notice. It exposes two CheckBoxes, two EditTexts, a
 * RecyclerView, a TextView and the included common title binding as final fields. The static
 * inflate overloads send the fixed layout id to ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a root view inflated elsewhere. The protected constructor takes the views in
 * field-name order; ActivityTeacherAddNoticeBindingImpl supplies them after mapping the tree. This
 * layout includes common_title_layout, so layoutTitle has the type CommonTitleLayoutBinding.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherAddNoticeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxAll;

  @NonNull
  public final CheckBox checkboxZdy;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerViewPeople;

  @NonNull
  public final TextView textViewFabu;

  protected ActivityTeacherAddNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkboxAll, CheckBox checkboxZdy, EditText editContent,
      EditText editTitle, CommonTitleLayoutBinding layoutTitle, RecyclerView recyclerViewPeople,
      TextView textViewFabu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxAll = checkboxAll;
    this.checkboxZdy = checkboxZdy;
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.layoutTitle = layoutTitle;
    // Nests the common title binding under this one. The call reads the field, so the assignment
    // above must come first.
    setContainedBinding(this.layoutTitle);
    this.recyclerViewPeople = recyclerViewPeople;
    this.textViewFabu = textViewFabu;
  }

  @NonNull
  public static ActivityTeacherAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component. attachToRoot chooses whether root receives the new tree or only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call with the same layout id.
    return ViewDataBinding.<ActivityTeacherAddNoticeBinding>inflateInternal(inflater, R.layout.activity_teacher_add_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherAddNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherAddNoticeBinding>inflateInternal(inflater, R.layout.activity_teacher_add_notice, null, false, component);
  }

  public static ActivityTeacherAddNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherAddNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_teacher_add_notice, or the cast fails.
    return (ActivityTeacherAddNoticeBinding)bind(component, view, R.layout.activity_teacher_add_notice);
  }
}
