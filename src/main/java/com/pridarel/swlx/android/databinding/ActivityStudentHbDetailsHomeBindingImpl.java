/*
 * Fills the home details binding from a view tree. mapBindings places the root RelativeLayout in
 * slot 0 and the twenty id-tagged views in slots 1 to 20 of a 21-entry array, and the constructor
 * casts each slot to its parent field. There is no include and no observed field, so change
 * tracking comes down to one dirty bit, 0x1. invalidateAll sets that bit and executeBindings
 * clears it without binding any values.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentHbDetailsHomeBindingImpl extends ActivityStudentHbDetailsHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include, so only ids are mapped.
        sIncludes = null;
        // Each number is the array slot that the private constructor reads for that id. For
        // example, iv_back goes to slot 2, which becomes ivBack, and rl_top goes to slot 1, which
        // is passed as rlTop.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_top, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_back, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_share, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_paihang, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.v_share, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_bookname, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_heng, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_heng, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_level_heng, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_heng_count, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_shu, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_shu, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_level, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_shu_count, 14);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_star2, 15);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_star3, 16);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_count, 17);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_count_word, 18);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_end, 19);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_read, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStudentHbDetailsHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the 20 ids mapped above, and must stay equal to that sum.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityStudentHbDetailsHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. Arguments follow the parent's alphabetical
        // parameter order, not slot order, so bindings[19] becomes ivEnd and bindings[5] becomes
        // vShare.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag on the root RelativeLayout. setRootTag then stores this binding on
        // root so a lookup from the view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and value without storing them.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock. No view receives a value, so clearing
            // them is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
