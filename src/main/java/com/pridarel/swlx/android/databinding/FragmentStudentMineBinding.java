/*
 * Declares the twelve view references of the student "mine" fragment layout, one CircleImageView,
 * seven RelativeLayouts and four TextViews, plus static entry points that inflate
 * R.layout.fragment_student_mine or bind to a view already inflated from it. The overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated ones, and both
 * inflate paths end in inflateInternal. FragmentStudentMineBindingImpl resolves the views from the
 * layout and passes them to the constructor.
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

public abstract class FragmentStudentMineBinding extends ViewDataBinding {
  /**
   * Slot 2 of the view array, the view with id civ_headpic.
   */
  @NonNull
  public final CircleImageView civHeadpic;

  /**
   * Slot 12, id mine_about; it is the last entry in the id table.
   */
  @NonNull
  public final RelativeLayout mineAbout;

  /**
   * Slot 11, id mine_wrongbook.
   */
  @NonNull
  public final RelativeLayout mineWrongbook;

  @NonNull
  public final RelativeLayout relayoutMessage;

  @NonNull
  public final RelativeLayout relayoutMyscool;

  @NonNull
  public final RelativeLayout relayoutPhblist;

  @NonNull
  public final RelativeLayout relayoutSignin;

  /**
   * Slot 1, id rl_personal_information, the first view in the id table.
   */
  @NonNull
  public final RelativeLayout rlPersonalInformation;

  /**
   * Slot 4, id tv_mechanism_name.
   */
  @NonNull
  public final TextView tvMechanismName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Slot 6, id tv_total_time.
   */
  @NonNull
  public final TextView tvTotalTime;

  /**
   * Parameters follow alphabetical field order, not slot order, so civHeadpic comes first with
   * slot 2 and tvTotalTime last with slot 6; reordering them here breaks the subclass's positional
   * call.
   */
  protected FragmentStudentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civHeadpic, RelativeLayout mineAbout, RelativeLayout mineWrongbook,
      RelativeLayout relayoutMessage, RelativeLayout relayoutMyscool,
      RelativeLayout relayoutPhblist, RelativeLayout relayoutSignin,
      RelativeLayout rlPersonalInformation, TextView tvMechanismName, TextView tvRank,
      TextView tvStudentName, TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civHeadpic = civHeadpic;
    this.mineAbout = mineAbout;
    this.mineWrongbook = mineWrongbook;
    this.relayoutMessage = relayoutMessage;
    this.relayoutMyscool = relayoutMyscool;
    this.relayoutPhblist = relayoutPhblist;
    this.relayoutSignin = relayoutSignin;
    this.rlPersonalInformation = rlPersonalInformation;
    this.tvMechanismName = tvMechanismName;
    this.tvRank = tvRank;
    this.tvStudentName = tvStudentName;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * root supplies the parent whose layout parameters apply; attachToRoot decides whether the
   * inflated view is also added to it.
   */
  @NonNull
  public static FragmentStudentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentMineBinding>inflateInternal(inflater, R.layout.fragment_student_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static FragmentStudentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStudentMineBinding>inflateInternal(inflater, R.layout.fragment_student_mine, null, false, component);
  }

  /**
   * Looks up or creates the binding for a view already inflated from fragment_student_mine, using
   * the default component.
   */
  public static FragmentStudentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStudentMineBinding)bind(component, view, R.layout.fragment_student_mine);
  }
}
