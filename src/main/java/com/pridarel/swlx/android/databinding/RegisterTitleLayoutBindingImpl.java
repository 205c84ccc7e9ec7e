/*
 * Concrete binding for register_title_layout. A static table gives eight view ids slots 1 to 8 of
 * the mapBindings array, with the RelativeLayout root at slot 0, and the private constructor
 * passes those slots to the parent in its alphabetical parameter order. A lock-guarded long dirty
 * flag marks whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings checks it. No variable or observed field exists, so executeBindings only
 * resets the flag.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RegisterTitleLayoutBindingImpl extends RegisterTitleLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The table order decides the slots. For example, rl_back is slot 1 and becomes the third
        // constructor argument, and tv_title is slot 8's neighbour at slot 2, passed last.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_back, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_title, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.linearlayout_qhfl, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.textView_flw, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.relayout_ct_wh, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_right, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_right, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.textView_right_title, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RegisterTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is root slot 0 plus id slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RegisterTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with the table. Because three arguments are RelativeLayouts and
        // four are TextViews, a mismatch within the same type still casts and silently wires the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // The root in slot 0 must be a RelativeLayout here, unlike the LinearLayout roots of the
        // item layouts.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root to this binding after clearing whatever tag it carried.
        setRootTag(root);
        // Leaves the new binding with one pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the zero test matters, so setting bit 0 marks the binding as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the instance lock shared with the writers, so the long value is
            // consistent.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observed change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags in one locked step. After it, hasPendingBindings is false until
        // invalidated again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
