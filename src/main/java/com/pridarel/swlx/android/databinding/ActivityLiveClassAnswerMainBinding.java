/*
 * Gives typed access to the activity_live_class_answer_main layout, whose single handle is the
 * FrameLayout with id fl_live_class_answer. It provides static inflate and bind methods that all
 * resolve to that layout id. The concrete subclass sets the field once in its constructor. No
 * included binding is held, so nothing is registered as contained.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityLiveClassAnswerMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLiveClassAnswer;

  protected ActivityLiveClassAnswerMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flLiveClassAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLiveClassAnswer = flLiveClassAnswer;
  }

  @NonNull
  public static ActivityLiveClassAnswerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveClassAnswerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the tree and the binding. With attachToRoot false, root is only
    // consulted for layout parameters.
    return ViewDataBinding.<ActivityLiveClassAnswerMainBinding>inflateInternal(inflater, R.layout.activity_live_class_answer_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveClassAnswerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveClassAnswerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<ActivityLiveClassAnswerMainBinding>inflateInternal(inflater, R.layout.activity_live_class_answer_main, null, false, component);
  }

  public static ActivityLiveClassAnswerMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveClassAnswerMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from this layout, and the cast depends on
    // that match.
    return (ActivityLiveClassAnswerMainBinding)bind(component, view, R.layout.activity_live_class_answer_main);
  }
}
