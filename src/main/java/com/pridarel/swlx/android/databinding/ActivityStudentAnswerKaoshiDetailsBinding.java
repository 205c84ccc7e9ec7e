/*
 * Holds typed references to the views of the activity_student_answer_kaoshi_details layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in a ViewDataBinding helper called with this layout's id. The
 * concrete subclass fills the final fields through the protected constructor. The fields carry no
 * data of their own: callers reach the header bar, the question counters, the answer container and
 * the on-screen letter keys through them.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

/**
 * Abstract, so the object returned by inflate or bind is a subclass that locates each view;
 * callers should keep this type rather than depend on the subclass.
 */
public abstract class ActivityStudentAnswerKaoshiDetailsBinding extends ViewDataBinding {
  /**
   * Exposed for callers to fill; nothing in this class adds children to it.
   */
  @NonNull
  public final FrameLayout flAnswerDetail;

  @NonNull
  public final ImageView ivBackspace;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivShift;

  @NonNull
  public final LinearLayout llInputRoot;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView textViewTopicname;

  @NonNull
  public final TextView tvCurrentIndex;

  @NonNull
  public final TextView tvLetterA;

  @NonNull
  public final TextView tvLetterB;

  @NonNull
  public final TextView tvLetterC;

  @NonNull
  public final TextView tvLetterD;

  @NonNull
  public final TextView tvLetterE;

  @NonNull
  public final TextView tvLetterF;

  @NonNull
  public final TextView tvLetterG;

  @NonNull
  public final TextView tvLetterH;

  @NonNull
  public final TextView tvLetterI;

  @NonNull
  public final TextView tvLetterJ;

  @NonNull
  public final TextView tvLetterK;

  @NonNull
  public final TextView tvLetterL;

  @NonNull
  public final TextView tvLetterM;

  @NonNull
  public final TextView tvLetterN;

  @NonNull
  public final TextView tvLetterO;

  @NonNull
  public final TextView tvLetterP;

  @NonNull
  public final TextView tvLetterPoint;

  @NonNull
  public final TextView tvLetterQ;

  @NonNull
  public final TextView tvLetterR;

  @NonNull
  public final TextView tvLetterS;

  @NonNull
  public final TextView tvLetterSlash;

  @NonNull
  public final TextView tvLetterT;

  @NonNull
  public final TextView tvLetterTransverse;

  @NonNull
  public final TextView tvLetterU;

  @NonNull
  public final TextView tvLetterUpper;

  @NonNull
  public final TextView tvLetterV;

  @NonNull
  public final TextView tvLetterW;

  @NonNull
  public final TextView tvLetterX;

  @NonNull
  public final TextView tvLetterY;

  @NonNull
  public final TextView tvLetterZ;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalIndex;

  /**
   * Parameters come in the same alphabetical order as the fields, and a subclass passes its views
   * by position. Reordering or inserting a parameter therefore means updating every caller's
   * argument list, and two swapped TextView arguments still compile but point the fields at the
   * wrong keys. _localFieldCount is the number of observed fields the base class tracks;
   * ActivityStudentAnswerKaoshiDetailsBindingImpl passes 0.
   */
  protected ActivityStudentAnswerKaoshiDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flAnswerDetail, ImageView ivBackspace, ImageView ivNext,
      ImageView ivPrevious, ImageView ivShift, LinearLayout llInputRoot, RelativeLayout rlBack,
      RelativeLayout rlRight, TextView textViewTopicname, TextView tvCurrentIndex,
      TextView tvLetterA, TextView tvLetterB, TextView tvLetterC, TextView tvLetterD,
      TextView tvLetterE, TextView tvLetterF, TextView tvLetterG, TextView tvLetterH,
      TextView tvLetterI, TextView tvLetterJ, TextView tvLetterK, TextView tvLetterL,
      TextView tvLetterM, TextView tvLetterN, TextView tvLetterO, TextView tvLetterP,
      TextView tvLetterPoint, TextView tvLetterQ, TextView tvLetterR, TextView tvLetterS,
      TextView tvLetterSlash, TextView tvLetterT, TextView tvLetterTransverse, TextView tvLetterU,
      TextView tvLetterUpper, TextView tvLetterV, TextView tvLetterW, TextView tvLetterX,
      TextView tvLetterY, TextView tvLetterZ, TextView tvNext, TextView tvRight, TextView tvTitle,
      TextView tvTotalIndex) {
    // The base class has to be initialised first; the views are then stored exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.flAnswerDetail = flAnswerDetail;
    this.ivBackspace = ivBackspace;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivShift = ivShift;
    this.llInputRoot = llInputRoot;
    this.rlBack = rlBack;
    this.rlRight = rlRight;
    this.textViewTopicname = textViewTopicname;
    this.tvCurrentIndex = tvCurrentIndex;
    this.tvLetterA = tvLetterA;
    this.tvLetterB = tvLetterB;
    this.tvLetterC = tvLetterC;
    this.tvLetterD = tvLetterD;
    this.tvLetterE = tvLetterE;
    this.tvLetterF = tvLetterF;
    this.tvLetterG = tvLetterG;
    this.tvLetterH = tvLetterH;
    this.tvLetterI = tvLetterI;
    this.tvLetterJ = tvLetterJ;
    this.tvLetterK = tvLetterK;
    this.tvLetterL = tvLetterL;
    this.tvLetterM = tvLetterM;
    this.tvLetterN = tvLetterN;
    this.tvLetterO = tvLetterO;
    this.tvLetterP = tvLetterP;
    this.tvLetterPoint = tvLetterPoint;
    this.tvLetterQ = tvLetterQ;
    this.tvLetterR = tvLetterR;
    this.tvLetterS = tvLetterS;
    this.tvLetterSlash = tvLetterSlash;
    this.tvLetterT = tvLetterT;
    this.tvLetterTransverse = tvLetterTransverse;
    this.tvLetterU = tvLetterU;
    this.tvLetterUpper = tvLetterUpper;
    this.tvLetterV = tvLetterV;
    this.tvLetterW = tvLetterW;
    this.tvLetterX = tvLetterX;
    this.tvLetterY = tvLetterY;
    this.tvLetterZ = tvLetterZ;
    this.tvNext = tvNext;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTotalIndex = tvTotalIndex;
  }

  /**
   * Uses the default binding component held by DataBindingUtil, which stays null unless the app
   * installed one.
   */
  @NonNull
  public static ActivityStudentAnswerKaoshiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAnswerKaoshiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step; with attachToRoot
    // false, root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<ActivityStudentAnswerKaoshiDetailsBinding>inflateInternal(inflater, R.layout.activity_student_answer_kaoshi_details, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent, where the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityStudentAnswerKaoshiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudentAnswerKaoshiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean no parent layout parameters are applied to the inflated root.
    return ViewDataBinding.<ActivityStudentAnswerKaoshiDetailsBinding>inflateInternal(inflater, R.layout.activity_student_answer_kaoshi_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityStudentAnswerKaoshiDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentAnswerKaoshiDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves a binding by layout id, and its result is cast to this type.
    return (ActivityStudentAnswerKaoshiDetailsBinding)bind(component, view, R.layout.activity_student_answer_kaoshi_details);
  }
}
