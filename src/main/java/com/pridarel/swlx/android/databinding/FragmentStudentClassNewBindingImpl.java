/*
 * Gives FragmentStudentClassNewBinding its concrete view lookup. mapBindings fills nine slots: the
 * root LinearLayout in 0 and eight ids in 1 to 8. The private constructor hands the eight to the
 * superclass in its parameter order and keeps the root. No data is bound. mDirtyFlags, guarded by
 * the instance lock, only records whether a rebind is pending between invalidateAll and
 * executeBindings.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStudentClassNewBindingImpl extends FragmentStudentClassNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eight ids take slots 1 to 8, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.relayout_class, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.textView_bjtext, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_downorup, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.textView_jrclass, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_message, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.v_line, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.smart_refresh_layout_home, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.recyclerView_class, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStudentClassNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = eight mapped ids + the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentStudentClassNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: slot 3 (iv_downorup) first, then slot 8
        // (recyclerView_class), then slot 1. Slot 6 (v_line) is cast only to View, so any view
        // type there passes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag, after which setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until a scheduled executeBindings clears the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variableId returns true, and no value is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Consuming the flags here is what makes hasPendingBindings false; the copied value
            // updates no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
