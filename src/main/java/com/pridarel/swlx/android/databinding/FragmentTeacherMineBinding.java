/*
 * Holds the thirteen identified views of the teacher "mine" layout as final public fields. These
 * are a circular head image, six relative-layout rows and six text views. Static inflate overloads
 * either take a component or fetch the default one from DataBindingUtil, and end in the base
 * class's inflateInternal with this layout's id. bind wraps a view that is already inflated. The
 * fields are set only in the protected constructor, from views that a subclass extracts and casts.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Callers read these fields directly; they stay the same for the life of the binding.
 */
public abstract class FragmentTeacherMineBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civHeadpic;

  @NonNull
  public final RelativeLayout relayoutMessage;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlClassName;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlPersonalInformation;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvExitLogin;

  @NonNull
  public final TextView tvOrg;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvVersionName;

  /**
   * The long parameter list is ordered by field name, not by position in the layout; a subclass
   * must match this order exactly.
   */
  protected FragmentTeacherMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civHeadpic, RelativeLayout relayoutMessage, RelativeLayout rlAbout,
      RelativeLayout rlClassName, RelativeLayout rlFeedback, RelativeLayout rlPersonalInformation,
      RelativeLayout rlVersion, TextView tvClass, TextView tvClassName, TextView tvExitLogin,
      TextView tvOrg, TextView tvTeacherName, TextView tvVersionName) {
    // The local field count passes through unchanged; only the thirteen view references are kept
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadpic = civHeadpic;
    this.relayoutMessage = relayoutMessage;
    this.rlAbout = rlAbout;
    this.rlClassName = rlClassName;
    this.rlFeedback = rlFeedback;
    this.rlPersonalInformation = rlPersonalInformation;
    this.rlVersion = rlVersion;
    this.tvClass = tvClass;
    this.tvClassName = tvClassName;
    this.tvExitLogin = tvExitLogin;
    this.tvOrg = tvOrg;
    this.tvTeacherName = tvTeacherName;
    // Each assignment copies a reference; the views stay owned by the inflated hierarchy.
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static FragmentTeacherMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the component is typed as Object and given to inflateInternal together
    // with this layout's resource id.
    return ViewDataBinding.<FragmentTeacherMineBinding>inflateInternal(inflater, R.layout.fragment_teacher_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTeacherMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns the hierarchy detached from any parent.
    return ViewDataBinding.<FragmentTeacherMineBinding>inflateInternal(inflater, R.layout.fragment_teacher_mine, null, false, component);
  }

  public static FragmentTeacherMineBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class resolves the binding for this layout id; the cast assumes the view came from
    // this layout.
    return (FragmentTeacherMineBinding)bind(component, view, R.layout.fragment_teacher_mine);
  }
}
