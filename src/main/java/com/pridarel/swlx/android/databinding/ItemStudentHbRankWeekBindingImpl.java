/*
 * Concrete binding for the student rank-week item. A single mapBindings pass fills a nine-slot
 * array: the root RelativeLayout plus eight child views. The constructor reorders these slots into
 * the base constructor's alphabetical parameter list. No variables or observed fields exist, so
 * the dirty-flag word is the only mutable state. invalidateAll sets it, hasPendingBindings tests
 * it, and executeBindings clears it without touching any view. Construction ends with
 * invalidateAll, so a first rebind is always requested.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemStudentHbRankWeekBindingImpl extends ItemStudentHbRankWeekBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the registration order: iv_rank 1, tv_rank 2, civ_url 3, tv_name 4,
        // tv_book_count 5, tv_zan_count 6, iv_thumbs_up 7, iv_thumbs_down 8. Slot 0 is the root.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_rank, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_rank, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.civ_url, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_name, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_book_count, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_zan_count, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_thumbs_up, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_thumbs_down, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemStudentHbRankWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = the root plus the eight registered ids. Adding an id without raising this count
        // leaves the new view no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemStudentHbRankWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in base parameter order, so the slot indices jump: civUrl 3, ivRank 1,
        // ivThumbsDown 8, ivThumbsUp 7, tvBookCount 5, tvName 4, tvRank 2, tvZanCount 6. For
        // example, swapping 7 and 8 would point the thumbs-up field at the thumbs-down view.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The root is a RelativeLayout here. A root of a different type would make this cast fail
        // during construction.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The old root tag is cleared so that setRootTag can attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all nine references are assigned, so the requested rebind sees a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the single bit 0x1. requestRebind then decides
                // when executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock is held while reading, so the result reflects a whole write by
            // invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any variableId, yet keeps no value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. The field count of 0 means nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so an invalidateAll arriving
            // meanwhile keeps its bit for the next pass. No view is written afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
