/*
 * Exposes the views of the activity_student_live_class layout as final fields and supplies static
 * factories that return a binding for that layout. The fields include a LiveVideoPlayer from the
 * GSYVideoPlayer library, two MaxWidthRecyclerViews and, as rlRoot, the root RelativeLayout. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with the same layout id, and each bind
 * overload ends in ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Views reach the fields only through the protected
 * constructor, so they cannot be replaced after construction.
 */
package com.pridarel.swlx.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.LiveVideoPlayer;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.MaxWidthRecyclerView;

public abstract class ActivityStudentLiveClassBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivScreenshot;
    @NonNull
    public final ImageView ivVs;
    @NonNull
    public final RelativeLayout rlAnswer;
    @NonNull
    public final RelativeLayout rlMembers;
    @NonNull
    public final RelativeLayout rlPlayWait;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlTimeout;
    @NonNull
    public final RelativeLayout rlVsExcellenceTeam;
    @NonNull
    public final RelativeLayout rlVsSurpassingTeam;
    @NonNull
    public final MaxWidthRecyclerView rvExcellenceTeam;
    @NonNull
    public final MaxWidthRecyclerView rvSurpassingTeam;
    @NonNull
    public final LiveVideoPlayer sgpPlay;
    @NonNull
    public final TextView tvChapter;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvExcellenceTeamCount;
    @NonNull
    public final TextView tvSurpassingTeamCount;
    @NonNull
    public final TextView tvTimeout;
    /**
     * Arguments follow the fields' alphabetical order; seven RelativeLayouts and five TextViews
     * share types, so a swapped pair compiles and binds the wrong view without warning.
     */
    protected ActivityStudentLiveClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ImageView ivScreenshot, ImageView ivVs, RelativeLayout rlAnswer,
            RelativeLayout rlMembers, RelativeLayout rlPlayWait, RelativeLayout rlRoot, RelativeLayout rlTimeout,
            RelativeLayout rlVsExcellenceTeam, RelativeLayout rlVsSurpassingTeam,
            MaxWidthRecyclerView rvExcellenceTeam, MaxWidthRecyclerView rvSurpassingTeam,
            LiveVideoPlayer sgpPlay, TextView tvChapter, TextView tvDuration,
            TextView tvExcellenceTeamCount, TextView tvSurpassingTeamCount, TextView tvTimeout) {
        // The subclass passes 0 here, so the base class has no observable fields to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivScreenshot = ivScreenshot;
        this.ivVs = ivVs;
        this.rlAnswer = rlAnswer;
        this.rlMembers = rlMembers;
        this.rlPlayWait = rlPlayWait;
        this.rlRoot = rlRoot;
        this.rlTimeout = rlTimeout;
        this.rlVsExcellenceTeam = rlVsExcellenceTeam;
        this.rlVsSurpassingTeam = rlVsSurpassingTeam;
        this.rvExcellenceTeam = rvExcellenceTeam;
        this.rvSurpassingTeam = rvSurpassingTeam;
        // Nothing in this class starts or releases playback; the binding only keeps the player
        // reference.
        this.sgpPlay = sgpPlay;
        this.tvChapter = tvChapter;
        this.tvDuration = tvDuration;
        this.tvExcellenceTeamCount = tvExcellenceTeamCount;
        this.tvSurpassingTeamCount = tvSurpassingTeamCount;
        this.tvTimeout = tvTimeout;
    }

    @NonNull
    public static ActivityStudentLiveClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so it inflates the same layout as the deprecated
        // overload; root and attachToRoot act as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentLiveClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityStudentLiveClassBinding>inflateInternal(inflater, R.layout.activity_student_live_class, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudentLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStudentLiveClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root that the caller must
        // attach or set as content.
        return ViewDataBinding.<ActivityStudentLiveClassBinding>inflateInternal(inflater, R.layout.activity_student_live_class, null, false, component);
    }

    public static ActivityStudentLiveClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudentLiveClassBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed, so the cast holds only if view is the root inflated from
        // activity_student_live_class.
        return (ActivityStudentLiveClassBinding) bind(component, view, R.layout.activity_student_live_class);
    }
}
