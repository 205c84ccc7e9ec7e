/*
 * Holds a typed, non-null reference to the one identified text view of the fragment_pk_wait layout
 * and offers static ways to obtain the binding. inflate builds the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an existing view. The component-free overloads
 * forward with DataBindingUtil.getDefaultComponent() to the deprecated ones.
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

public abstract class FragmentPkWaitBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPkWait;

  /**
   * The subclass passes the text view found by id; it is stored once in a final field.
   */
  protected FragmentPkWaitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPkWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPkWait = tvPkWait;
  }

  @NonNull
  public static FragmentPkWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPkWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentPkWaitBinding>inflateInternal(inflater, R.layout.fragment_pk_wait, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPkWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPkWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller has to attach the returned root.
    return ViewDataBinding.<FragmentPkWaitBinding>inflateInternal(inflater, R.layout.fragment_pk_wait, null, false, component);
  }

  public static FragmentPkWaitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPkWaitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes fragment_pk_wait produced the view.
    return (FragmentPkWaitBinding)bind(component, view, R.layout.fragment_pk_wait);
  }
}
