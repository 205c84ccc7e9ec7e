/*
 * Exposes the answer-record-detail layout's included title and its list as typed final fields, and
 * offers static ways to inflate or bind that layout. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_teacher_answer_record_detail. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies the views to the protected constructor.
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

public abstract class ActivityTeacherAnswerRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RecyclerView rvAnswerRecordDetail;

  protected ActivityTeacherAnswerRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayoutBinding layoutTitle,
      RecyclerView rvAnswerRecordDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registers the included title binding as a child of this one, so its rebinds are driven from
    // this binding.
    setContainedBinding(this.layoutTitle);
    this.rvAnswerRecordDetail = rvAnswerRecordDetail;
  }

  @NonNull
  public static ActivityTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityTeacherAnswerRecordDetailBinding>inflateInternal(inflater, R.layout.activity_teacher_answer_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherAnswerRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not added to any view group.
    return ViewDataBinding.<ActivityTeacherAnswerRecordDetailBinding>inflateInternal(inflater, R.layout.activity_teacher_answer_record_detail, null, false, component);
  }

  public static ActivityTeacherAnswerRecordDetailBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherAnswerRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to produce, and the result is cast to this
    // type.
    return (ActivityTeacherAnswerRecordDetailBinding)bind(component, view, R.layout.activity_teacher_answer_record_detail);
  }
}
