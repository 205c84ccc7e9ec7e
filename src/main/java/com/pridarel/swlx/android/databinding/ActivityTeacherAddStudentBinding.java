/*
 * Binds the layout activity_teacher_add_student. It exposes two EditTexts, a TextView and the
 * included common title binding as final fields. The static inflate overloads pass the fixed
 * layout id to ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated
 * root. The constructor is protected, so a concrete subclass supplies the views, passing them in
 * field-name order: editStudentName, editStudentPhone, layoutTitle, textViewAddstudent.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityTeacherAddStudentBinding extends ViewDataBinding {
  @NonNull
  public final EditText editStudentName;

  @NonNull
  public final EditText editStudentPhone;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView textViewAddstudent;

  protected ActivityTeacherAddStudentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editStudentName, EditText editStudentPhone,
      CommonTitleLayoutBinding layoutTitle, TextView textViewAddstudent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editStudentName = editStudentName;
    this.editStudentPhone = editStudentPhone;
    this.layoutTitle = layoutTitle;
    // Registers the common title binding as nested. It comes after the assignment because the call
    // reads layoutTitle.
    setContainedBinding(this.layoutTitle);
    this.textViewAddstudent = textViewAddstudent;
  }

  @NonNull
  public static ActivityTeacherAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels to this single call with the layout id.
    return ViewDataBinding.<ActivityTeacherAddStudentBinding>inflateInternal(inflater, R.layout.activity_teacher_add_student, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherAddStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherAddStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherAddStudentBinding>inflateInternal(inflater, R.layout.activity_teacher_add_student, null, false, component);
  }

  public static ActivityTeacherAddStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherAddStudentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of activity_teacher_add_student.
    return (ActivityTeacherAddStudentBinding)bind(component, view, R.layout.activity_teacher_add_student);
  }
}
