/*
 * Binds the student login layout, a root LinearLayout containing an included title layout and
 * twenty-two views found by id, and holds no bound variables. mapBindings fills a 24-slot array
 * using the include table and the id-to-slot table. The private constructor casts each slot to its
 * view type and passes them up. Change tracking keeps one observed field, the title binding, and
 * one long of dirty bits behind this object's lock; requestRebind leads to executeBindings, which
 * clears the bits and forwards to the title binding.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentLoginBindingImpl extends ActivityStudentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twenty-four slots: 0 is the root, 1 the included title binding, and 2 through
        // 23 the views listed below, each id mapped to exactly one slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"register_title_layout"},
            new int[] {1},
            new int[] {com.pridarel.swlx.android.R.layout.register_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.student_login_linear, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_student_login_title, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.account_headline, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_student_phone, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.et_student_phone, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_delete, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.v_student_phone, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.phone_headline, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_sms_verification_code, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.et_sms_verification_code, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_get_verification_code, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.v_sms_verification_code, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_student_login, 14);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.register_judge, 15);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.register_name, 16);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.forget_password, 17);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_wechat_quick_login, 18);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_student_login_agreement, 19);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_check_user_agreement, 20);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_check_user_agreement, 21);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_login_user_agreement, 22);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_login_privacy_policy, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 here has to equal the slot count above, or the later bindings[23] read would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityStudentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 4
        // (account_headline) comes first, slot 11 second, and the title binding in slot 1 is
        // seventh. Each cast must match the view's type in the layout, or construction fails with
        // a ClassCastException. The leading 1 is the single observed field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings relied on to find the root; setRootTag then links root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with flags at 0x2, so a rebind is pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding's bits or the nested title binding's are
        // set; the lock covers only the read of this object's own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested title binding gets the same owner, so both follow one lifecycle.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding LayoutTitle, int fieldId) {
        // Only the catch-all field id marks the title dirty by ORing in 0x1; any other id returns
        // false and leaves the flags alone.
        if (fieldId == com.pridarel.swlx.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under one lock, so a change arriving during the rebind sets
        // fresh bits instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
