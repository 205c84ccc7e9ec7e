/*
 * Holds typed references to the views of the activity_regards layout: an included title binding,
 * three row containers, and a container with a text view for a new version notice. The static
 * inflate methods build the tree from that layout, and the static bind methods wrap a tree already
 * built from it. Both go through ViewDataBinding, which creates the concrete subclass and passes
 * the found views to the protected constructor, where each final field is set once.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityRegardsBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout rather than a plain view, so the title's own views are
   * reached through it.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final LinearLayout llNewVersion;

  @NonNull
  public final RelativeLayout rlPrivacyProtocol;

  @NonNull
  public final RelativeLayout rlUserProtocol;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView tvNewVersion;

  /**
   * Parameters follow the order of the fields, not the order of the views in the layout.
   */
  protected ActivityRegardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleLayoutBinding layoutTitle, LinearLayout llNewVersion,
      RelativeLayout rlPrivacyProtocol, RelativeLayout rlUserProtocol, RelativeLayout rlVersion,
      TextView tvNewVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Ties the title binding to this one, so rebinds the title requests go through this binding.
    setContainedBinding(this.layoutTitle);
    this.llNewVersion = llNewVersion;
    this.rlPrivacyProtocol = rlPrivacyProtocol;
    this.rlUserProtocol = rlUserProtocol;
    this.rlVersion = rlVersion;
    this.tvNewVersion = tvNewVersion;
  }

  @NonNull
  public static ActivityRegardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters to the tree's top view and the
    // tree is not added to it.
    return ViewDataBinding.<ActivityRegardsBinding>inflateInternal(inflater, R.layout.activity_regards, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ActivityRegardsBinding>inflateInternal(inflater, R.layout.activity_regards, null, false, component);
  }

  public static ActivityRegardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegardsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_regards; the cast matches the
    // class the library builds for that layout.
    return (ActivityRegardsBinding)bind(component, view, R.layout.activity_regards);
  }
}
