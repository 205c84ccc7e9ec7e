/*
 * Holds typed references to the views of the activity_principal_personal_information layout and
 * offers static ways to obtain them. The inflate methods build the view tree from that layout, and
 * the bind methods wrap a tree that was already inflated from it. Both paths go through
 * ViewDataBinding, which creates the concrete subclass and passes the views it found to the
 * protected constructor. Each field is final and set once there, so every view reference is ready
 * as soon as an instance exists. The title bar is a nested binding rather than a plain view, so
 * its own views are reached through it.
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

public abstract class ActivityPrincipalPersonalInformationBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civAvatar;

  /**
   * Binding of the included title layout, not a view; the constructor registers it as contained so
   * its work runs with this binding.
   */
  @NonNull
  public final CommonTitleLayoutBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWechat;

  /**
   * Parameters follow the order of the field list, not the position of the views in the layout;
   * the subclass picks each one from its bindings array by slot.
   */
  protected ActivityPrincipalPersonalInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civAvatar, CommonTitleLayoutBinding layoutTitle,
      RelativeLayout rlAvatar, RelativeLayout rlName, RelativeLayout rlPhone, RelativeLayout rlSex,
      RelativeLayout rlWechat, TextView tvName, TextView tvPhone, TextView tvSex,
      TextView tvWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civAvatar = civAvatar;
    this.layoutTitle = layoutTitle;
    // Marks this binding as the container of the title binding, so a rebind that the title
    // requests is routed through this one.
    setContainedBinding(this.layoutTitle);
    this.rlAvatar = rlAvatar;
    this.rlName = rlName;
    this.rlPhone = rlPhone;
    this.rlSex = rlSex;
    this.rlWechat = rlWechat;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.tvWechat = tvWechat;
  }

  @NonNull
  public static ActivityPrincipalPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which stays null unless one has been set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrincipalPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters for the tree's top view.
    return ViewDataBinding.<ActivityPrincipalPersonalInformationBinding>inflateInternal(inflater, R.layout.activity_principal_personal_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrincipalPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrincipalPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ActivityPrincipalPersonalInformationBinding>inflateInternal(inflater, R.layout.activity_principal_personal_information, null, false, component);
  }

  public static ActivityPrincipalPersonalInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrincipalPersonalInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; the cast relies on the
    // library building this class for that layout.
    return (ActivityPrincipalPersonalInformationBinding)bind(component, view, R.layout.activity_principal_personal_information);
  }
}
