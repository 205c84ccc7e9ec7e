/*
 * Abstract binding for the activity_app_about layout, exposing the included common title binding
 * and the xwvLoad WebView, which is the com.tencent.smtt.sdk class and not android.webkit.WebView.
 * The static inflate and bind methods pass the layout id to ViewDataBinding, filling in
 * DataBindingUtil's default component when none is given.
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

public abstract class ActivityAppAboutBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final WebView xwvLoad;

  protected ActivityAppAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleLayoutBinding layoutTitle, WebView xwvLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes the title binding a contained child, so its rebind requests go through this binding.
    setContainedBinding(this.layoutTitle);
    this.xwvLoad = xwvLoad;
  }

  @NonNull
  public static ActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppAboutBinding>inflateInternal(inflater, R.layout.activity_app_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller places the returned root.
    return ViewDataBinding.<ActivityAppAboutBinding>inflateInternal(inflater, R.layout.activity_app_about, null, false, component);
  }

  public static ActivityAppAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view should come from activity_app_about.
    return (ActivityAppAboutBinding)bind(component, view, R.layout.activity_app_about);
  }
}
