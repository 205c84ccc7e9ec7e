/*
 * Resolves fifteen view slots of the newer "mine" fragment layout and passes fourteen of them to
 * FragmentStudentMineNewBinding. Unlike the other fragment bindings here, its root in slot 0 is a
 * RelativeLayout, which is kept in mboundView0. After construction the binding only cycles one
 * dirty bit: invalidateAll sets it and requests a rebind, and executeBindings clears it. No view
 * is changed because the layout declares no variables or observed fields.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStudentMineNewBindingImpl extends FragmentStudentMineNewBinding {

    /**
     * Null: no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from sv_mine at 1 to iv_message_red at 14, in table order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.sv_mine, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_mine, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.civ_headpic, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_mine_name, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_mine_org_name, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_mine_org_type, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ibtn_org, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_mine_sign, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_mine_rank, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_mine_wrong, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_mine_setting, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_title, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_message, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_message_red, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentStudentMineNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indexes 0 to 14; slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentStudentMineNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects, in its parameter order; for
        // example slot 14 goes fourth as the plain View ivMessageRed, and slot 1 goes eighth as
        // the BaseScrollView svMine.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.pridarel.swlx.android.ui.widget.BaseScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the layout root and is cast to RelativeLayout here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root once it has been resolved.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // The field initializer left all bits set; this resets the flags to 1 and schedules one
        // pass.
        invalidateAll();
    }

    /**
     * Sets the one dirty bit while holding the lock, then requests the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever a flag bit is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and keeps nothing, as the layout has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observed fields, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags atomically against invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
