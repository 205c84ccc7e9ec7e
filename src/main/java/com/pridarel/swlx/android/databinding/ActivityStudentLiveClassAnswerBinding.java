/*
 * Exposes the views of the activity_student_live_class_answer layout as final fields and supplies
 * static factories that return a binding for that layout. Among the fields are two RecyclerViews,
 * a SeekBar and a NoTouchX5WebView. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the same layout id, and every bind overload ends in ViewDataBinding.bind with it. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass supplies the
 * views through the protected constructor, which stores each one once, so the fields stay fixed
 * for the binding's lifetime.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.NoTouchX5WebView;

public abstract class ActivityStudentLiveClassAnswerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPkBack;
    @NonNull
    public final ImageView ivPkFont;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivScreenshot;
    @NonNull
    public final NoTouchX5WebView ntxwPkContent;
    @NonNull
    public final RelativeLayout rlPkContent;
    @NonNull
    public final RelativeLayout rlPlayVoice;
    @NonNull
    public final RecyclerView rvImageAnswer;
    @NonNull
    public final RecyclerView rvTextAnswer;
    @NonNull
    public final SeekBar seekProgress;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvTimeout;
    @NonNull
    public final TextView tvTitleName;
    @NonNull
    public final TextView tvTotalAnswer;
    /**
     * The view arguments come in the same alphabetical order as the fields. Several share a type
     * (five ImageViews, four TextViews, two RecyclerViews, two RelativeLayouts), so passing two of
     * them in swapped order still compiles and silently binds the wrong view.
     */
    protected ActivityStudentLiveClassAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ImageView ivPkBack, ImageView ivPkFont, ImageView ivPlayPause,
            ImageView ivScreenshot, NoTouchX5WebView ntxwPkContent, RelativeLayout rlPkContent,
            RelativeLayout rlPlayVoice, RecyclerView rvImageAnswer, RecyclerView rvTextAnswer,
            SeekBar seekProgress, TextView tvDuration, TextView tvTimeout, TextView tvTitleName,
            TextView tvTotalAnswer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivPkBack = ivPkBack;
        this.ivPkFont = ivPkFont;
        this.ivPlayPause = ivPlayPause;
        this.ivScreenshot = ivScreenshot;
        this.ntxwPkContent = ntxwPkContent;
        this.rlPkContent = rlPkContent;
        this.rlPlayVoice = rlPlayVoice;
        this.rvImageAnswer = rvImageAnswer;
        this.rvTextAnswer = rvTextAnswer;
        this.seekProgress = seekProgress;
        this.tvDuration = tvDuration;
        this.tvTimeout = tvTimeout;
        this.tvTitleName = tvTitleName;
        this.tvTotalAnswer = tvTotalAnswer;
    }

    @NonNull
    public static ActivityStudentLiveClassAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so this overload and the deprecated four-argument one
        // inflate the same layout; root and attachToRoot act as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentLiveClassAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentLiveClassAnswerBinding>inflateInternal(inflater, R.layout.activity_student_live_class_answer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudentLiveClassAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentLiveClassAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the root view comes back detached and
        // the caller must add it to a hierarchy or set it as content.
        return ViewDataBinding.<ActivityStudentLiveClassAnswerBinding>inflateInternal(inflater, R.layout.activity_student_live_class_answer, null, false, component);
    }

    public static ActivityStudentLiveClassAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudentLiveClassAnswerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here is fixed, so the cast assumes view is the root of a hierarchy
        // inflated from activity_student_live_class_answer.
        return (ActivityStudentLiveClassAnswerBinding) bind(component, view, R.layout.activity_student_live_class_answer);
    }
}
