/*
 * Abstract binding for the fragment_county layout that exposes its single RecyclerView as a final
 * field. The inflate overloads hand that layout id to ViewDataBinding.inflateInternal, with or
 * without a parent and attach flag. The bind overloads wrap a view that has already been inflated.
 * Overloads that take no component fall back to DataBindingUtil's default component.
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

public abstract class FragmentCountyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCounty;

  /**
   * Subclasses pass the RecyclerView found in the tree; the local field count sets how many
   * observed fields the base class tracks.
   */
  protected FragmentCountyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCounty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCounty = rvCounty;
  }

  @NonNull
  public static FragmentCountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCountyBinding>inflateInternal(inflater, R.layout.fragment_county, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCountyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout params apply and the caller must attach the returned
    // view.
    return ViewDataBinding.<FragmentCountyBinding>inflateInternal(inflater, R.layout.fragment_county, null, false, component);
  }

  public static FragmentCountyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCountyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_county; the cast holds only for a view from that
    // layout.
    return (FragmentCountyBinding)bind(component, view, R.layout.fragment_county);
  }
}
