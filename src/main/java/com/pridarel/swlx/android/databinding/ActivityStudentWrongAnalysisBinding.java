/*
 * Gives typed access to the student wrong analysis layout: an included register title binding and
 * twelve TextViews. Construction stores each reference once and links the title as a contained
 * binding. The static inflate overloads fill in the default binding component and inflate
 * activity_student_wrong_analysis through ViewDataBinding, and bind wraps an existing root of that
 * layout. In each case the library builds the concrete subclass, which supplies the views.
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

public abstract class ActivityStudentWrongAnalysisBinding extends ViewDataBinding {
  /**
   * Holds the nested binding of the included register_title_layout. Its inner views are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final TextView textViewMcbx;

  @NonNull
  public final TextView textViewMcds;

  @NonNull
  public final TextView textViewMcdy;

  @NonNull
  public final TextView textViewMcsyg;

  @NonNull
  public final TextView textViewPdt;

  @NonNull
  public final TextView textViewPxt;

  @NonNull
  public final TextView textViewTkt;

  @NonNull
  public final TextView textViewXzt;

  @NonNull
  public final TextView textViewYdljt;

  @NonNull
  public final TextView textViewYycept;

  @NonNull
  public final TextView textViewZjyy;

  @NonNull
  public final TextView textViewZymc;

  /**
   * The twelve TextView parameters come after the title binding in alphabetical name order. The
   * subclass casts each slot into the matching position, so any reordering here must be mirrored
   * there.
   */
  protected ActivityStudentWrongAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, TextView textViewMcbx,
      TextView textViewMcds, TextView textViewMcdy, TextView textViewMcsyg, TextView textViewPdt,
      TextView textViewPxt, TextView textViewTkt, TextView textViewXzt, TextView textViewYdljt,
      TextView textViewYycept, TextView textViewZjyy, TextView textViewZymc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Linking the include as a contained binding lets its changes run within this binding's pass.
    setContainedBinding(this.layoutTitle);
    this.textViewMcbx = textViewMcbx;
    this.textViewMcds = textViewMcds;
    this.textViewMcdy = textViewMcdy;
    this.textViewMcsyg = textViewMcsyg;
    this.textViewPdt = textViewPdt;
    this.textViewPxt = textViewPxt;
    this.textViewTkt = textViewTkt;
    this.textViewXzt = textViewXzt;
    this.textViewYdljt = textViewYdljt;
    this.textViewYycept = textViewYycept;
    this.textViewZjyy = textViewZjyy;
    this.textViewZymc = textViewZymc;
  }

  @NonNull
  public static ActivityStudentWrongAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set, and the component parameter accepts
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  @NonNull
  public static ActivityStudentWrongAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root, which may be
    // null, only provides layout parameters.
    return ViewDataBinding.<ActivityStudentWrongAnalysisBinding>inflateInternal(inflater, R.layout.activity_student_wrong_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentWrongAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  @NonNull
  public static ActivityStudentWrongAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() to a container.
    return ViewDataBinding.<ActivityStudentWrongAnalysisBinding>inflateInternal(inflater, R.layout.activity_student_wrong_analysis, null, false, component);
  }

  public static ActivityStudentWrongAnalysisBinding bind(@NonNull View view) {
    // view should be the root of an inflated activity_student_wrong_analysis tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other version of this method instead.
   */
  @Deprecated
  public static ActivityStudentWrongAnalysisBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityStudentWrongAnalysisBinding)bind(component, view, R.layout.activity_student_wrong_analysis);
  }
}
