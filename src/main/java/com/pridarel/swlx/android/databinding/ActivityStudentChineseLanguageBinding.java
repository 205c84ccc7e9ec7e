/*
 * Declares typed handles to the views of the activity_student_chinese_language layout, plus the
 * static ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. Both bind overloads end in the casting bind call, so callers receive whichever
 * concrete subclass the framework builds. The constructor only stores views that the subclass has
 * already located, and it links the included title binding to this one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pridarel.swlx.android.R;

/**
 * 中文语言
 */
public abstract class ActivityStudentChineseLanguageBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included title layout, not a view; the title's widgets are reached
   * through that binding's own fields.
   */
  @NonNull
  public final RegisterTitleLayoutBinding layoutTitle;

  @NonNull
  public final LinearLayout linearlayoutCtfx;

  @NonNull
  public final LinearLayout linearlayoutCtgg;

  @NonNull
  public final RecyclerView recyclerViewCtlist;

  @NonNull
  public final SmartRefreshLayout swiperefreshLayout;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * sizes the framework's table of observed fields.
   */
  protected ActivityStudentChineseLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RegisterTitleLayoutBinding layoutTitle, LinearLayout linearlayoutCtfx,
      LinearLayout linearlayoutCtgg, RecyclerView recyclerViewCtlist,
      SmartRefreshLayout swiperefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Marks this binding as the title's container, so a rebind the title requests is forwarded
    // here instead of being scheduled on its own.
    setContainedBinding(this.layoutTitle);
    this.linearlayoutCtfx = linearlayoutCtfx;
    this.linearlayoutCtgg = linearlayoutCtgg;
    this.recyclerViewCtlist = recyclerViewCtlist;
    this.swiperefreshLayout = swiperefreshLayout;
  }

  @NonNull
  public static ActivityStudentChineseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set globally through DataBindingUtil, which is null unless the
    // app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentChineseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentChineseLanguageBinding>inflateInternal(inflater, R.layout.activity_student_chinese_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentChineseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentChineseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentChineseLanguageBinding>inflateInternal(inflater, R.layout.activity_student_chinese_language, null, false, component);
  }

  public static ActivityStudentChineseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentChineseLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityStudentChineseLanguageBinding)bind(component, view, R.layout.activity_student_chinese_language);
  }
}
