/*
 * Gives typed access to the RecyclerView of the answer-record layout, plus static methods to
 * inflate R.layout.fragment_teacher_answer_record or bind an existing view of it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or bind.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public abstract class FragmentTeacherAnswerRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAnswerRecord;

  /**
   * A concrete subclass calls this with the RecyclerView it found. The field is final and is never
   * reassigned.
   */
  protected FragmentTeacherAnswerRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvAnswerRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAnswerRecord = rvAnswerRecord;
  }

  @NonNull
  public static FragmentTeacherAnswerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherAnswerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTeacherAnswerRecordBinding>inflateInternal(inflater, R.layout.fragment_teacher_answer_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherAnswerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherAnswerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller adds the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentTeacherAnswerRecordBinding>inflateInternal(inflater, R.layout.fragment_teacher_answer_record, null, false, component);
  }

  public static FragmentTeacherAnswerRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherAnswerRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that ViewDataBinding.bind returns this layout's binding for the given id.
    return (FragmentTeacherAnswerRecordBinding)bind(component, view, R.layout.fragment_teacher_answer_record);
  }
}
