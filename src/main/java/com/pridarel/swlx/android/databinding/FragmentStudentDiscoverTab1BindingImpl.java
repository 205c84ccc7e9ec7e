/*
 * Concrete binding for the discover tab1 layout. The public constructor has
 * ViewDataBinding.mapBindings fill a twenty-two-slot array from the root. Slot 0 is the root
 * LinearLayout and slots 1 to 21 are the ids in sViewsWithIds. The private constructor casts each
 * slot to its view type and passes it to the base constructor. With no variables and no observed
 * fields, the class uses mDirtyFlags only to report whether a rebind is pending, and
 * executeBindings writes nothing to the views.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStudentDiscoverTab1BindingImpl extends FragmentStudentDiscoverTab1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the sets Ql, Jm, Yc, Zj in turn, five per set (LinearLayout, True, False,
        // TextView, book ImageView), so Ql takes 1 to 5 and Jm takes 6 to 10; rcv_book ends the
        // list at 21.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_qlbook, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_ql_true, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_ql_false, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_qlbook, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_qlbook, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_jmbook, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_jm_true, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_jm_false, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_jmbook, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_jmbook, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_ycbook, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_yc_true, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_yc_false, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_ycbook, 14);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_ycbook, 15);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_zjbook, 16);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_zj_true, 17);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_zj_false, 18);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_zjbook, 19);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_zjbook, 20);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rcv_book, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStudentDiscoverTab1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two is the root slot plus the twenty-one ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentStudentDiscoverTab1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base constructor's order, so indexes jump: ivJmFalse takes slot 8,
        // ivJmTrue slot 7 and ivJmbook slot 10. Because most arguments are ImageViews, a wrong
        // index would not fail the cast but would put the wrong image in a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding with one pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, replacing the all-ones start value; requestRebind then
                // schedules executeBindings.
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
        // With no variables to match, every id counts as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, as there are no observed fields whose change could call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock, which makes hasPendingBindings return false;
        // no view updates follow.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
