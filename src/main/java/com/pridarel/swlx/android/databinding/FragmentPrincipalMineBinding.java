/*
 * Exposes typed, non-null references to the nine identified views of the fragment_principal_mine
 * layout: a circular head image, five relative-layout rows and three text views. It also offers
 * static ways to obtain the binding. inflate builds the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. The
 * overloads without a component forward with DataBindingUtil.getDefaultComponent() to the
 * deprecated forms that take one.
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

public abstract class FragmentPrincipalMineBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civHeadpic;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlPersonalInformation;

  @NonNull
  public final RelativeLayout rlTeacherManagement;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView tvExitLogin;

  @NonNull
  public final TextView tvPrincipalName;

  @NonNull
  public final TextView tvVersionName;

  /**
   * The nine views arrive in field-name order, from civHeadpic to tvVersionName, and a subclass
   * has to cast its bindings slots into exactly this sequence; a swapped pair of the same type,
   * such as two relative layouts, would compile but point fields at the wrong rows.
   */
  protected FragmentPrincipalMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civHeadpic, RelativeLayout rlAbout,
      RelativeLayout rlFeedback, RelativeLayout rlPersonalInformation,
      RelativeLayout rlTeacherManagement, RelativeLayout rlVersion, TextView tvExitLogin,
      TextView tvPrincipalName, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadpic = civHeadpic;
    this.rlAbout = rlAbout;
    this.rlFeedback = rlFeedback;
    this.rlPersonalInformation = rlPersonalInformation;
    this.rlTeacherManagement = rlTeacherManagement;
    this.rlVersion = rlVersion;
    this.tvExitLogin = tvExitLogin;
    this.tvPrincipalName = tvPrincipalName;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static FragmentPrincipalMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers of this form avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrincipalMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when false, root only informs
    // the layout params.
    return ViewDataBinding.<FragmentPrincipalMineBinding>inflateInternal(inflater, R.layout.fragment_principal_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrincipalMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrincipalMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives a root with no parent, which the caller must add to a
    // container.
    return ViewDataBinding.<FragmentPrincipalMineBinding>inflateInternal(inflater, R.layout.fragment_principal_mine, null, false, component);
  }

  public static FragmentPrincipalMineBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrincipalMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_principal_mine.
    return (FragmentPrincipalMineBinding)bind(component, view, R.layout.fragment_principal_mine);
  }
}
