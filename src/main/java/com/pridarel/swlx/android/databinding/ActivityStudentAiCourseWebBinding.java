/*
 * Wraps the activity_student_ai_course_web layout, whose one view with an id is a
 * com.tencent.smtt.sdk WebView exposed as xwvLoad. The static inflate and bind overloads turn a
 * LayoutInflater or an existing view into this binding. The variants without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that name the layout
 * resource.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import com.tencent.smtt.sdk.WebView;

public abstract class ActivityStudentAiCourseWebBinding extends ViewDataBinding {
  /**
   * The type is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so code using this field
   * works with that library's class.
   */
  @NonNull
  public final WebView xwvLoad;

  protected ActivityStudentAiCourseWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView xwvLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    // _localFieldCount comes from the subclass, which passes 0.
    this.xwvLoad = xwvLoad;
  }

  @NonNull
  public static ActivityStudentAiCourseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; attachToRoot decides whether the new root joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAiCourseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentAiCourseWebBinding>inflateInternal(inflater, R.layout.activity_student_ai_course_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentAiCourseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAiCourseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller must add the returned root to a window or container.
    return ViewDataBinding.<ActivityStudentAiCourseWebBinding>inflateInternal(inflater, R.layout.activity_student_ai_course_web, null, false, component);
  }

  public static ActivityStudentAiCourseWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentAiCourseWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view of this layout; the cast narrows the helper's base return
    // type.
    return (ActivityStudentAiCourseWebBinding)bind(component, view, R.layout.activity_student_ai_course_web);
  }
}
