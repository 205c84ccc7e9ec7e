/*
 * Exposes the tvAnalysis and tvCorrectAnswer TextViews of the footer_teacher_answer_record_detail
 * layout as final fields, each set once by the constructor. Callers either inflate the layout
 * through an inflate overload or wrap an already inflated root with bind. Every path ends at a
 * ViewDataBinding helper given R.layout.footer_teacher_answer_record_detail. The overloads without
 * a component argument supply DataBindingUtil's default component.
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

public abstract class FooterTeacherAnswerRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvCorrectAnswer;

  /**
   * Subclasses pass views already found in the tree, with tvAnalysis before tvCorrectAnswer; both
   * are TextViews, so a swapped order would still compile.
   */
  protected FooterTeacherAnswerRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAnalysis, TextView tvCorrectAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAnalysis = tvAnalysis;
    this.tvCorrectAnswer = tvCorrectAnswer;
  }

  @NonNull
  public static FooterTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters and
    // the inflated view is not added to it.
    return ViewDataBinding.<FooterTeacherAnswerRecordDetailBinding>inflateInternal(inflater, R.layout.footer_teacher_answer_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FooterTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters and stays detached until
    // the caller adds it.
    return ViewDataBinding.<FooterTeacherAnswerRecordDetailBinding>inflateInternal(inflater, R.layout.footer_teacher_answer_record_detail, null, false, component);
  }

  public static FooterTeacherAnswerRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterTeacherAnswerRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to footer_teacher_answer_record_detail, and the cast narrows
    // the ViewDataBinding result to this class.
    return (FooterTeacherAnswerRecordDetailBinding)bind(component, view, R.layout.footer_teacher_answer_record_detail);
  }
}
