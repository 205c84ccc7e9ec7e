/*
 * Holds typed handles for the activity_feedbcak layout: the included title binding and the
 * RelativeLayout with id rl_online_feedback. It also offers static inflate and bind entry points
 * that all resolve to that one layout id. The subclass sets both fields once in its constructor.
 * The title binding is registered as contained, so this binding acts as its parent.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityFeedbcakBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlOnlineFeedback;

  protected ActivityFeedbcakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTitleLayoutBinding layoutTitle, RelativeLayout rlOnlineFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    // Makes this binding the container of the title binding, and the subclass then forwards
    // invalidation and lifecycle owners to it.
    setContainedBinding(this.layoutTitle);
    this.rlOnlineFeedback = rlOnlineFeedback;
  }

  @NonNull
  public static ActivityFeedbcakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbcakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the new tree is not
    // added to it.
    return ViewDataBinding.<ActivityFeedbcakBinding>inflateInternal(inflater, R.layout.activity_feedbcak, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbcakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbcakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ActivityFeedbcakBinding>inflateInternal(inflater, R.layout.activity_feedbcak, null, false, component);
  }

  public static ActivityFeedbcakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbcakBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_feedbcak, and the cast depends on the
    // view having come from that layout.
    return (ActivityFeedbcakBinding)bind(component, view, R.layout.activity_feedbcak);
  }
}
