/*
 * Gives typed access to two check boxes, two text fields and a text view of the
 * fragment_teacherclassinformation layout, with static factories to inflate it or wrap an existing
 * view. Overloads lacking a component fetch DataBindingUtil's default component and call the
 * overload that has one. So inflating always ends in ViewDataBinding.inflateInternal, and binding
 * ends in ViewDataBinding.bind, with this layout id. The constructor keeps whatever views the
 * subclass passes in.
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

import com.pridarel.swlx.android.R;

public abstract class FragmentTeacherclassinformationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxWks;

  @NonNull
  public final CheckBox checkboxYjk;

  @NonNull
  public final EditText editClassjj;

  @NonNull
  public final EditText editClassname;

  @NonNull
  public final TextView textViewBaocun;

  /**
   * Fields are assigned from parameters in declaration order; the subclass must pass views
   * matching each type.
   */
  protected FragmentTeacherclassinformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkboxWks, CheckBox checkboxYjk, EditText editClassjj,
      EditText editClassname, TextView textViewBaocun) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxWks = checkboxWks;
    this.checkboxYjk = checkboxYjk;
    this.editClassjj = editClassjj;
    this.editClassname = editClassname;
    this.textViewBaocun = textViewBaocun;
  }

  /**
   * root is optional; attachToRoot true adds the tree to it.
   */
  @NonNull
  public static FragmentTeacherclassinformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherclassinformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherclassinformationBinding>inflateInternal(inflater, R.layout.fragment_teacherclassinformation, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment: the caller places the returned root.
   */
  @NonNull
  public static FragmentTeacherclassinformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherclassinformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherclassinformationBinding>inflateInternal(inflater, R.layout.fragment_teacherclassinformation, null, false, component);
  }

  /**
   * Expects the root view of a fragment_teacherclassinformation tree, because the lookup is keyed
   * by that layout id and the result is cast.
   */
  public static FragmentTeacherclassinformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherclassinformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTeacherclassinformationBinding)bind(component, view, R.layout.fragment_teacherclassinformation);
  }
}
