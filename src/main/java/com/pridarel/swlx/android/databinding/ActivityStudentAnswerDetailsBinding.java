/*
 * Exposes the views of the answer details screen as public final fields and offers static
 * factories. These either inflate R.layout.activity_student_answer_details or wrap a view already
 * inflated from it. A concrete subclass locates each view and passes it to the protected
 * constructor by position, and callers then use the fields directly. The included title is a
 * CommonTitleLayoutBinding and is registered as a contained binding so it works with this parent.
 * The factory overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads that accept one.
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

public abstract class ActivityStudentAnswerDetailsBinding extends ViewDataBinding {
    /**
     * Each view field is final, set once in the constructor and marked non-null, so code using it
     * need not check for null.
     */
    @NonNull
    public final FrameLayout flAnswerDetail;

    @NonNull
    public final ImageView ivBackspace;

    @NonNull
    public final ImageView ivDeleteorjoin;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPrevious;

    @NonNull
    public final ImageView ivShift;

    /**
     * This title binding is a CommonTitleLayoutBinding, a different type from the
     * RegisterTitleLayoutBinding used by the analysis report and courses table bindings, so code
     * written against one cannot read the other's fields without change.
     */
    @NonNull
    public final CommonTitleLayoutBinding layoutTitle;

    @NonNull
    public final RelativeLayout llCurrentTotalIndex;

    @NonNull
    public final LinearLayout llInputRoot;

    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final TextView textViewTopicname;

    @NonNull
    public final TextView tvCurrentIndex;

    /**
     * The letter views A to Z and the point, slash, transverse and upper views are separate fields
     * with no array or list grouping them, so code that handles them alike has to name each one in
     * turn.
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
    public final TextView tvTotalIndex;

    /**
     * vLine is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vLine;

    /**
     * Views are assigned by position, so a subclass must pass every view in exactly this parameter
     * order. A swapped pair of same-typed views, such as two TextViews, would compile but leave
     * fields pointing at the wrong views.
     */
    protected ActivityStudentAnswerDetailsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flAnswerDetail, ImageView ivBackspace,
        ImageView ivDeleteorjoin, ImageView ivNext, ImageView ivPrevious, ImageView ivShift,
        CommonTitleLayoutBinding layoutTitle, RelativeLayout llCurrentTotalIndex,
        LinearLayout llInputRoot, LinearLayout rlBottom, TextView textViewTopicname,
        TextView tvCurrentIndex, TextView tvLetterA, TextView tvLetterB, TextView tvLetterC,
        TextView tvLetterD, TextView tvLetterE, TextView tvLetterF, TextView tvLetterG,
        TextView tvLetterH, TextView tvLetterI, TextView tvLetterJ, TextView tvLetterK,
        TextView tvLetterL, TextView tvLetterM, TextView tvLetterN, TextView tvLetterO,
        TextView tvLetterP, TextView tvLetterPoint, TextView tvLetterQ, TextView tvLetterR,
        TextView tvLetterS, TextView tvLetterSlash, TextView tvLetterT, TextView tvLetterTransverse,
        TextView tvLetterU, TextView tvLetterUpper, TextView tvLetterV, TextView tvLetterW,
        TextView tvLetterX, TextView tvLetterY, TextView tvLetterZ, TextView tvNext,
        TextView tvTotalIndex, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAnswerDetail = flAnswerDetail;
        this.ivBackspace = ivBackspace;
        this.ivDeleteorjoin = ivDeleteorjoin;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.ivShift = ivShift;
        this.layoutTitle = layoutTitle;
        // Setting the title as a contained binding links it to this binding as its parent, so its
        // rebind requests are routed through here.
        setContainedBinding(this.layoutTitle);
        this.llCurrentTotalIndex = llCurrentTotalIndex;
        this.llInputRoot = llInputRoot;
        this.rlBottom = rlBottom;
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
        this.tvTotalIndex = tvTotalIndex;
        this.vLine = vLine;
    }

    @NonNull
    public static ActivityStudentAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is handed to inflateInternal together with this layout's id, and the
        // binding created for the inflated view is returned cast to this type.
        return ViewDataBinding.<ActivityStudentAnswerDetailsBinding>inflateInternal(inflater, R.layout.activity_student_answer_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudentAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentAnswerDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentAnswerDetailsBinding>inflateInternal(inflater, R.layout.activity_student_answer_details, null, false, component);
    }

    public static ActivityStudentAnswerDetailsBinding bind(@NonNull View view) {
        // The view must be the root of this layout already inflated; bind wraps it without
        // inflating anything.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudentAnswerDetailsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The base bind is looked up by this layout's id and its result is cast to this type.
        return (ActivityStudentAnswerDetailsBinding)bind(component, view, R.layout.activity_student_answer_details);
    }
}
