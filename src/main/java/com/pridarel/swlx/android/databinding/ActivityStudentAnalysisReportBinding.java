/*
 * Exposes the views of the analysis report screen as public final fields and builds instances
 * either by inflating R.layout.activity_student_analysis_report or by wrapping a view already
 * inflated from it. A concrete subclass finds the views and hands them to the protected
 * constructor in its parameter order, and callers then read the fields directly. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one, so both paths end in inflateInternal or the base bind.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public abstract class ActivityStudentAnalysisReportBinding extends ViewDataBinding {
    @NonNull
    public final Button btnJilu;

    @NonNull
    public final RegisterTitleLayoutBinding layoutTitle;

    @NonNull
    public final TextView textViewMcbx;

    @NonNull
    public final TextView textViewMcdj;

    @NonNull
    public final TextView textViewMcds;

    @NonNull
    public final TextView textViewMcsyg;

    @NonNull
    public final TextView textViewZymc;

    @NonNull
    public final TextView tvAllcount;

    @NonNull
    public final TextView tvClasscount;

    @NonNull
    public final TextView tvRightcount;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTitlename;

    /**
     * Views are matched by position, so a subclass must pass them in exactly this order;
     * _localFieldCount tells the base class how many observed fields to track.
     */
    protected ActivityStudentAnalysisReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnJilu, RegisterTitleLayoutBinding layoutTitle, TextView textViewMcbx,
        TextView textViewMcdj, TextView textViewMcds, TextView textViewMcsyg, TextView textViewZymc,
        TextView tvAllcount, TextView tvClasscount, TextView tvRightcount, TextView tvSource,
        TextView tvTitlename) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnJilu = btnJilu;
        this.layoutTitle = layoutTitle;
        // Registering the included title as a contained binding makes this binding its parent, so
        // the title's rebind requests go through this one.
        setContainedBinding(this.layoutTitle);
        this.textViewMcbx = textViewMcbx;
        this.textViewMcdj = textViewMcdj;
        this.textViewMcds = textViewMcds;
        this.textViewMcsyg = textViewMcsyg;
        this.textViewZymc = textViewZymc;
        this.tvAllcount = tvAllcount;
        this.tvClasscount = tvClasscount;
        this.tvRightcount = tvRightcount;
        this.tvSource = tvSource;
        this.tvTitlename = tvTitlename;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view is
     * not added to it.
     */
    @NonNull
    public static ActivityStudentAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentAnalysisReportBinding>inflateInternal(inflater, R.layout.activity_student_analysis_report, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityStudentAnalysisReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentAnalysisReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentAnalysisReportBinding>inflateInternal(inflater, R.layout.activity_student_analysis_report, null, false, component);
    }

    /**
     * The view must already be the root of this layout; nothing is inflated here.
     */
    public static ActivityStudentAnalysisReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudentAnalysisReportBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityStudentAnalysisReportBinding)bind(component, view, R.layout.activity_student_analysis_report);
    }
}
