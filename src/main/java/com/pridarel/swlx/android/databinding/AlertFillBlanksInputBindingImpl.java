/*
 * Maps an inflated layout of 26 letter keys plus two image keys into a 29-slot array and passes
 * them to the superclass. Slot 0 is the root LinearLayout and slots 1 to 28 follow the id table.
 * The constructor reorders the slots into the superclass's parameter order and then requests a
 * first pass. The layout has no variables or observed fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear one dirty bit.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AlertFillBlanksInputBindingImpl extends AlertFillBlanksInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the put order: q to p take 1 to 10, a to l take 11 to 19, shift is 20, z to
        // m take 21 to 27 and backspace is 28. Adding a key means renumbering the later slots and
        // raising the count of 29 passed to mapBindings.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_q, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_w, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_e, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_r, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_t, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_y, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_u, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_i, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_o, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_p, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_a, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_s, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_d, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_f, 14);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_g, 15);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_h, 16);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_j, 17);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_k, 18);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_l, 19);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_shift, 20);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_z, 21);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_x, 22);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_c, 23);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_v, 24);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_b, 25);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_n, 26);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_m, 27);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_backspace, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AlertFillBlanksInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 equals the root plus the 28 id'd views above; a smaller count would leave no room for
        // the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private AlertFillBlanksInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes backspace and shift first, then letters from a to z. That is why
        // the casts jump around: tv_letter_a reads slot 11, b reads 25, c reads 23, and so on.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending bit, so the first pass runs even though it binds nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0x1; any non-zero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since nothing is included or observed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap to 0 happens under the lock, so an invalidation from another thread is either
        // in this pass or sets the bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
