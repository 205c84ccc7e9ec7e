/*
 * Binds the layout activity_student_yun_class_detail_web, which holds an included title binding, a
 * LinearLayout, a PDFView and a com.tencent.smtt.sdk.WebView, and exposes each as a final field.
 * The static inflate overloads send the fixed layout id to ViewDataBinding.inflateInternal. The
 * bind overloads wrap an existing root view. The protected constructor is filled by
 * ActivityStudentYunClassDetailWebBindingImpl from its mapped slots.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.pridarel.swlx.android.R;
import com.tencent.smtt.sdk.WebView;

public abstract class ActivityStudentYunClassDetailWebBinding extends ViewDataBinding {
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final WebView xwvLoad;

  protected ActivityStudentYunClassDetailWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, LinearLayout llRoot,
      PDFView pdfView, WebView xwvLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Nests the title binding under this one. It must come after the field is assigned because it
    // reads layoutTitle.
    setContainedBinding(this.layoutTitle);
    this.llRoot = llRoot;
    this.pdfView = pdfView;
    this.xwvLoad = xwvLoad;
  }

  @NonNull
  public static ActivityStudentYunClassDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The attachToRoot flag chooses between adding the tree to root
    // and only taking root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentYunClassDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route converges here, so this binding always inflates the same layout.
    return ViewDataBinding.<ActivityStudentYunClassDetailWebBinding>inflateInternal(inflater, R.layout.activity_student_yun_class_detail_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentYunClassDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attaching the returned root is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentYunClassDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentYunClassDetailWebBinding>inflateInternal(inflater, R.layout.activity_student_yun_class_detail_web, null, false, component);
  }

  public static ActivityStudentYunClassDetailWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentYunClassDetailWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when view is the root of activity_student_yun_class_detail_web.
    return (ActivityStudentYunClassDetailWebBinding)bind(component, view, R.layout.activity_student_yun_class_detail_web);
  }
}
