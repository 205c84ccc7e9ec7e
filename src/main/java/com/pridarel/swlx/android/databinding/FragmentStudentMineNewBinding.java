/*
 * Declares fourteen view references for the newer "mine" fragment layout, including a
 * BaseScrollView, a CircleImageView, an ImageButton, an ImageView, a plain View, layouts and six
 * TextViews. It also provides static inflate and bind entry points for
 * R.layout.fragment_student_mine_new. Calls without a component use DataBindingUtil's default
 * component, and both inflate paths end in inflateInternal. FragmentStudentMineNewBindingImpl
 * finds the views in the layout and feeds them to the constructor in alphabetical field order.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.BaseScrollView;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentStudentMineNewBinding extends ViewDataBinding {
  /**
   * Slot 3 of the view array, id civ_headpic.
   */
  @NonNull
  public final CircleImageView civHeadpic;

  @NonNull
  public final ImageButton ibtnOrg;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Typed as a plain View, slot 14, id iv_message_red, the last entry in the id table.
   */
  @NonNull
  public final View ivMessageRed;

  /**
   * Slot 2, id ll_mine, which sits just below svMine in slot order.
   */
  @NonNull
  public final LinearLayout llMine;

  /**
   * Despite its name this field is a RelativeLayout; it comes from slot 10, id ll_mine_wrong.
   */
  @NonNull
  public final RelativeLayout llMineWrong;

  @NonNull
  public final RelativeLayout rlMineSetting;

  /**
   * Slot 1, id sv_mine, typed with the project's BaseScrollView.
   */
  @NonNull
  public final BaseScrollView svMine;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvMineOrgName;

  @NonNull
  public final TextView tvMineOrgType;

  @NonNull
  public final TextView tvMineRank;

  /**
   * Slot 8, id tv_mine_sign.
   */
  @NonNull
  public final TextView tvMineSign;

  /**
   * Slot 12, id tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical field order, so the subclass passes slot 3 first for civHeadpic
   * and slot 12 last for tvTitle; the types must match the casts made there.
   */
  protected FragmentStudentMineNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civHeadpic, ImageButton ibtnOrg, ImageView ivMessage,
      View ivMessageRed, LinearLayout llMine, RelativeLayout llMineWrong,
      RelativeLayout rlMineSetting, BaseScrollView svMine, TextView tvMineName,
      TextView tvMineOrgName, TextView tvMineOrgType, TextView tvMineRank, TextView tvMineSign,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadpic = civHeadpic;
    this.ibtnOrg = ibtnOrg;
    this.ivMessage = ivMessage;
    this.ivMessageRed = ivMessageRed;
    this.llMine = llMine;
    this.llMineWrong = llMineWrong;
    this.rlMineSetting = rlMineSetting;
    this.svMine = svMine;
    this.tvMineName = tvMineName;
    this.tvMineOrgName = tvMineOrgName;
    this.tvMineOrgType = tvMineOrgType;
    this.tvMineRank = tvMineRank;
    this.tvMineSign = tvMineSign;
    this.tvTitle = tvTitle;
  }

  /**
   * root gives the parent for layout parameters; with attachToRoot true the new view is also added
   * to it.
   */
  @NonNull
  public static FragmentStudentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentMineNewBinding>inflateInternal(inflater, R.layout.fragment_student_mine_new, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is detached.
   */
  @NonNull
  public static FragmentStudentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentMineNewBinding>inflateInternal(inflater, R.layout.fragment_student_mine_new, null, false, component);
  }

  /**
   * Binds to a view already inflated from fragment_student_mine_new, using the default component.
   */
  public static FragmentStudentMineNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentMineNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentMineNewBinding)bind(component, view, R.layout.fragment_student_mine_new);
  }
}
