/*
 * Abstract binding for the alert_fill_blanks_input layout. It holds two image views and twenty-six
 * text views named for the letters A to Z as final fields, all set once by the constructor. Static
 * factories create the binding by inflating this layout or by wrapping an existing view. The
 * overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated forms, which call the ViewDataBinding helpers with R.layout.alert_fill_blanks_input
 * and cast the result.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class AlertFillBlanksInputBinding extends ViewDataBinding {

  /**
   * The two image views come first in the constructor parameters, ahead of the letter views.
   */
  @NonNull
  public final ImageView ivBackspace;

  @NonNull
  public final ImageView ivShift;

  /**
   * The letter fields run in alphabetical order, and the constructor's parameters follow the same
   * order, so a subclass must pass its views A through Z in sequence.
   */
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
  public final TextView tvLetterQ;

  @NonNull
  public final TextView tvLetterR;

  @NonNull
  public final TextView tvLetterS;

  @NonNull
  public final TextView tvLetterT;

  @NonNull
  public final TextView tvLetterU;

  @NonNull
  public final TextView tvLetterV;

  @NonNull
  public final TextView tvLetterW;

  @NonNull
  public final TextView tvLetterX;

  @NonNull
  public final TextView tvLetterY;

  /**
   * Last of the twenty-six letter fields; with the two image views the binding exposes
   * twenty-eight views in total.
   */
  @NonNull
  public final TextView tvLetterZ;

  /**
   * Any subclass has to supply all twenty-eight views in the order declared here; two views of the
   * same type swapped in the call would compile and quietly land in the wrong fields.
   */
  protected AlertFillBlanksInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackspace, ImageView ivShift, TextView tvLetterA, TextView tvLetterB,
      TextView tvLetterC, TextView tvLetterD, TextView tvLetterE, TextView tvLetterF,
      TextView tvLetterG, TextView tvLetterH, TextView tvLetterI, TextView tvLetterJ,
      TextView tvLetterK, TextView tvLetterL, TextView tvLetterM, TextView tvLetterN,
      TextView tvLetterO, TextView tvLetterP, TextView tvLetterQ, TextView tvLetterR,
      TextView tvLetterS, TextView tvLetterT, TextView tvLetterU, TextView tvLetterV,
      TextView tvLetterW, TextView tvLetterX, TextView tvLetterY, TextView tvLetterZ) {
    // The local field count goes to ViewDataBinding, which uses it to size its observable-field
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies a parameter to the field of the same name; the fields are final, so
    // these are the only writes.
    this.ivBackspace = ivBackspace;
    this.ivShift = ivShift;
    // Letter views are stored in order from here; a missing line would leave a final field
    // unassigned, which the compiler rejects.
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
    this.tvLetterQ = tvLetterQ;
    this.tvLetterR = tvLetterR;
    this.tvLetterS = tvLetterS;
    this.tvLetterT = tvLetterT;
    this.tvLetterU = tvLetterU;
    this.tvLetterV = tvLetterV;
    this.tvLetterW = tvLetterW;
    this.tvLetterX = tvLetterX;
    this.tvLetterY = tvLetterY;
    // The final assignment; after this every field holds the view given by the subclass.
    this.tvLetterZ = tvLetterZ;
  }

  @NonNull
  public static AlertFillBlanksInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose the parent and whether to attach, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertFillBlanksInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; a null root means no parent layout params
    // are applied.
    return (AlertFillBlanksInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_fill_blanks_input, root, attachToRoot, component);
  }

  @NonNull
  public static AlertFillBlanksInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertFillBlanksInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller must place the returned root view in a hierarchy.
    return (AlertFillBlanksInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_fill_blanks_input, null, false, component);
  }

  public static AlertFillBlanksInputBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertFillBlanksInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view as the root of this layout instead of inflating a new one.
    return (AlertFillBlanksInputBinding)bind(component, view, R.layout.alert_fill_blanks_input);
  }
}
