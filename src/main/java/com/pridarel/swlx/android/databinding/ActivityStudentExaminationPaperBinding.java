/*
 * Typed references for the examination-paper layout: a title include, a RecyclerView and two
 * TabLayouts, with static factories to inflate the layout or bind to a view. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to the matching overload,
 * which calls ViewDataBinding with the activity_student_examination_paper resource.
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

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;

public abstract class ActivityStudentExaminationPaperBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  /**
   * Field name is revyvlerViewZywjList; the matching view id is revyvler_view_zywj_list.
   */
  @NonNull
  public final RecyclerView revyvlerViewZywjList;

  /**
   * tablayoutOne and tablayoutTwo are separate TabLayout instances located by their own ids.
   */
  @NonNull
  public final TabLayout tablayoutOne;

  @NonNull
  public final TabLayout tablayoutTwo;

  protected ActivityStudentExaminationPaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle,
      RecyclerView revyvlerViewZywjList, TabLayout tablayoutOne, TabLayout tablayoutTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Registering the include lets this binding's pending-work checks and rebinds reach it.
    setContainedBinding(this.layoutTitle);
    this.revyvlerViewZywjList = revyvlerViewZywjList;
    this.tablayoutOne = tablayoutOne;
    this.tablayoutTwo = tablayoutTwo;
  }

  @NonNull
  public static ActivityStudentExaminationPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only takes effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentExaminationPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentExaminationPaperBinding>inflateInternal(inflater, R.layout.activity_student_examination_paper, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentExaminationPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentExaminationPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with a null parent and attachToRoot false, so the caller adds the view itself.
    return ViewDataBinding.<ActivityStudentExaminationPaperBinding>inflateInternal(inflater, R.layout.activity_student_examination_paper, null, false, component);
  }

  public static ActivityStudentExaminationPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentExaminationPaperBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated from activity_student_examination_paper and narrows the result with a
    // cast.
    return (ActivityStudentExaminationPaperBinding)bind(component, view, R.layout.activity_student_examination_paper);
  }
}
