/*
 * Declares the typed view handles for the activity_common_web layout and the static ways to obtain
 * them. The inflate methods build a new view tree from that layout, and the bind methods wrap a
 * view that was already inflated from it. The concrete subclass fills the public final fields once
 * in its constructor, and they are never reassigned. The included title layout is held as its own
 * nested binding and linked to this one as its container.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import com.tencent.smtt.sdk.WebView;

public abstract class ActivityCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final TextView tvArgee;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final WebView xwvLoad;

  protected ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleLayoutBinding layoutTitle, RelativeLayout rlAgreement, TextView tvArgee,
      TextView tvDisagree, WebView xwvLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Links the included title binding to this one as its container. The subclass relies on that
    // link when it forwards invalidation and lifecycle owners to it.
    setContainedBinding(this.layoutTitle);
    this.rlAgreement = rlAgreement;
    this.tvArgee = tvArgee;
    this.tvDisagree = tvDisagree;
    this.xwvLoad = xwvLoad;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding. With attachToRoot false, root
    // only supplies layout parameters and the new tree is not added to it.
    return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.activity_common_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ActivityCommonWebBinding>inflateInternal(inflater, R.layout.activity_common_web, null, false, component);
  }

  public static ActivityCommonWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for a view inflated from this layout id, and the cast
    // relies on that id matching.
    return (ActivityCommonWebBinding)bind(component, view, R.layout.activity_common_web);
  }
}
