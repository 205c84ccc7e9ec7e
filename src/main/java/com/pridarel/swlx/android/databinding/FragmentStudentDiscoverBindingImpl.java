/*
 * Concrete binding for the discover layout. Its public constructor has ViewDataBinding.mapBindings
 * fill an eleven-slot array. Slot 0 holds the root LinearLayout and slots 1 to 10 hold the views
 * keyed in sViewsWithIds. The private constructor then casts the slots into the base fields.
 * Because no variables or observed fields exist, mDirtyFlags only marks a pending rebind, and
 * executeBindings updates no view.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStudentDiscoverBindingImpl extends FragmentStudentDiscoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run Hb, Sp, Tz in threes (LinearLayout, TextView, line ImageView), with
        // fl_fragment last at 10; each number must equal the bindings[] index read in the private
        // constructor.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_hb, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_hb, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_hb_line, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_sp, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_sp, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_sp_line, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_tz, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_tz, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_tz_line, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.fl_fragment, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStudentDiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the root slot plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentStudentDiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 10 leads and the line images come
        // from slots 3, 6 and 9.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with a single bit; the constructor's call
                // makes this the state before the first rebind.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, after which hasPendingBindings returns false;
        // nothing is bound to views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
