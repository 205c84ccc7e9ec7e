/*
 * Exposes the online feedback screen's views as typed, non-null fields: an EditText and the
 * binding of the included common title layout. Callers get an instance through inflate, which
 * builds the view tree from the activity_online_feedback layout, or through bind, which wraps a
 * view already inflated from that layout. Every overload ends in a ViewDataBinding helper given
 * that layout id, using the default component when none is passed.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityOnlineFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOnlineFeedback;

  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  protected ActivityOnlineFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etOnlineFeedback, CommonTitleLayoutBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOnlineFeedback = etOnlineFeedback;
    this.layoutTitle = layoutTitle;
    // Makes this binding the container of the title binding, so the title's rebind requests are
    // routed through this binding.
    setContainedBinding(this.layoutTitle);
  }

  @NonNull
  public static ActivityOnlineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // No component is given, so the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnlineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineFeedbackBinding>inflateInternal(inflater, R.layout.activity_online_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnlineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new view tree comes back unattached for the caller to add.
    return ViewDataBinding.<ActivityOnlineFeedbackBinding>inflateInternal(inflater, R.layout.activity_online_feedback, null, false, component);
  }

  public static ActivityOnlineFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the binding found or made for it is cast to this type.
    return (ActivityOnlineFeedbackBinding)bind(component, view, R.layout.activity_online_feedback);
  }
}
