/*
 * Concrete binding for the same layout. Its constructor walks the inflated tree once, using a
 * table from view ids to array slots, and passes the views it finds to the parent constructor in
 * parameter order. The layout declares no variables and no observed fields, so the dirty flags
 * have a single bit that only marks a pending bind. invalidateAll sets that bit and schedules a
 * rebind, and executeBindings clears it without writing to any view.
 */
package com.pridarel.swlx.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public class ActivityStudentPkTotalResultDetailBindingImpl extends ActivityStudentPkTotalResultDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no table of included bindings.
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is kept for the root, so the slots
        // run from 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_mvp_one, 1);
        sViewsWithIds.put(R.id.iv_mvp_one, 2);
        sViewsWithIds.put(R.id.civ_mvp_one, 3);
        sViewsWithIds.put(R.id.tv_mvp_one_name, 4);
        sViewsWithIds.put(R.id.tv_mvp_one_score, 5);
        sViewsWithIds.put(R.id.rl_mvp_two, 6);
        sViewsWithIds.put(R.id.iv_mvp_two, 7);
        sViewsWithIds.put(R.id.civ_mvp_two, 8);
        sViewsWithIds.put(R.id.tv_mvp_two_name, 9);
        sViewsWithIds.put(R.id.tv_mvp_two_score, 10);
        sViewsWithIds.put(R.id.rl_mvp_three, 11);
        sViewsWithIds.put(R.id.iv_mvp_three, 12);
        sViewsWithIds.put(R.id.civ_mvp_three, 13);
        sViewsWithIds.put(R.id.tv_mvp_three_name, 14);
        sViewsWithIds.put(R.id.tv_mvp_three_score, 15);
        sViewsWithIds.put(R.id.rl_mvp_four, 16);
        sViewsWithIds.put(R.id.rl_mvp_five, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStudentPkTotalResultDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 18 slots by walking root. The size must be above the
        // highest slot number in sViewsWithIds, which is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityStudentPkTotalResultDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing is observed. For example, bindings[3],
        // filled from R.id.civ_mvp_one, becomes civMvpOne, the first view argument.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 holds the root RelativeLayout. Its tag is cleared so it no longer carries the
        // marker the binder used to find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup of the binding for that view returns
        // this instance.
        setRootTag(root);
        // Sets the pending flag so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, and it means a full rebind is due.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones starting value that stands before
            // the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, because the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases because no fields are observed, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so an invalidateAll that races with this
        // pass sets them again and causes a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
