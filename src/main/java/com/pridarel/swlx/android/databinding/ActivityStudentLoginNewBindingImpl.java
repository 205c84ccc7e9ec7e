/*
 * Maps the inflated activity_student_login_new tree into 23 slots and hands 22 of them, by fixed
 * index, to the abstract parent's view fields, keeping the root RelativeLayout for itself. With no
 * included layouts, no observed fields and no variables, the binding cycle has nothing to apply:
 * invalidateAll sets a single dirty bit, hasPendingBindings reports it, and executeBindings clears
 * it.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentLoginNewBindingImpl extends ActivityStudentLoginNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings gets null for includes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot from 1 to 22, and slot 0 is the root; the private constructor
        // reads these exact indexes, so any change here must be mirrored there.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_student_login_title, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_student_login_message, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_student_phone, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.et_phone, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_2, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.et_password_1, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_get_password_1, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_3, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_show_or_noshow, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_g_v, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.et_password_2, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_faoget_password, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.btn_login, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_login_type, 14);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_wx_show, 15);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_lineindex, 16);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_wx, 17);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_student_login_agreement, 18);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_check_user_agreement, 19);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_check_user_agreement, 20);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_login_user_agreement, 21);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_login_privacy_policy, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStudentLoginNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus the 22 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityStudentLoginNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so nothing is registered for onFieldChange; the casts run in
        // the parent's parameter order, e.g. btnLogin from slot 13 and etPassword1 from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag from mapping; setRootTag then stores this binding on root so it
        // can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with 0x1L and requests the first, empty
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this class uses, per the flag mapping below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so every report returns false and triggers no rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set even though nothing is stored, so callers cannot use the
        // result to detect an unknown variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared under the lock; no view updates follow.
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
