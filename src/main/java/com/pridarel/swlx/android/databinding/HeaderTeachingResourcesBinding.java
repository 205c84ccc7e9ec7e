/*
 * Binds the header_teaching_resources layout, whose only exposed child is the rvMyCourse
 * RecyclerView. The static factories either inflate the layout or attach to a view already
 * inflated from it. All of them pass this layout to ViewDataBinding, and the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The subclass supplies the RecyclerView
 * through the protected constructor.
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

public abstract class HeaderTeachingResourcesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMyCourse;

  /**
   * rvMyCourse is assigned once here and never reassigned, because the field is final.
   */
  protected HeaderTeachingResourcesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMyCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMyCourse = rvMyCourse;
  }

  @NonNull
  public static HeaderTeachingResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. In that case attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderTeachingResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderTeachingResourcesBinding>inflateInternal(inflater, R.layout.header_teaching_resources, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderTeachingResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderTeachingResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller places the returned root and supplies layout
    // parameters itself.
    return ViewDataBinding.<HeaderTeachingResourcesBinding>inflateInternal(inflater, R.layout.header_teaching_resources, null, false, component);
  }

  public static HeaderTeachingResourcesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderTeachingResourcesBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the given view rather than inflating a new one, and casts the base result to this
    // binding type.
    return (HeaderTeachingResourcesBinding)bind(component, view, R.layout.header_teaching_resources);
  }
}
