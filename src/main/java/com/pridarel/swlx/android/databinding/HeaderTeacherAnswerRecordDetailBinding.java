/*
 * Exposes the question image, question content text and question type text of the
 * header_teacher_answer_record_detail layout as typed final fields. Instances come from inflating
 * that layout or from binding a view already built from it. Every route ends in ViewDataBinding
 * with this one layout. The overloads that omit the component substitute
 * DataBindingUtil.getDefaultComponent(), and the overloads that accept it are marked deprecated.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class HeaderTeacherAnswerRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQuestionImage;

  @NonNull
  public final TextView tvQuestionContent;

  @NonNull
  public final TextView tvQuestionType;

  /**
   * Parameters are matched by position: an ImageView first, then the content TextView, then the
   * type TextView. A caller that passes the two TextViews in the wrong order ends up with swapped
   * fields.
   */
  protected HeaderTeacherAnswerRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivQuestionImage, TextView tvQuestionContent,
      TextView tvQuestionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuestionImage = ivQuestionImage;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionType = tvQuestionType;
  }

  @NonNull
  public static HeaderTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. False only lets root supply layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderTeacherAnswerRecordDetailBinding>inflateInternal(inflater, R.layout.header_teacher_answer_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is fixed to null and attachToRoot to false, so the view comes back unattached.
    return ViewDataBinding.<HeaderTeacherAnswerRecordDetailBinding>inflateInternal(inflater, R.layout.header_teacher_answer_record_detail, null, false, component);
  }

  public static HeaderTeacherAnswerRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderTeacherAnswerRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from header_teacher_answer_record_detail for the base bind
    // to produce this binding type, which the cast then exposes.
    return (HeaderTeacherAnswerRecordDetailBinding)bind(component, view, R.layout.header_teacher_answer_record_detail);
  }
}
