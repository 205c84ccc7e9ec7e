/*
 * Fills the teacher information form's binding from its view tree, where the root includes the
 * title layout and fourteen views are found by resource id, among them an EditText for the SMS
 * code. The static tables direct mapBindings into a 16-slot array, and the private constructor
 * passes those slots to the base class in parameter order. No variables are bound, so the
 * lifecycle of mDirtyFlags (all ones, reset to 0x2 by invalidateAll, ORed with 0x1 on a title
 * change, zeroed in executeBindings) is the only state besides the views.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTeacherPerfectInformationBindingImpl extends ActivityTeacherPerfectInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Root slot 0 includes common_title_layout, and that child binding is kept in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {1},
            new int[] {com.pridarel.swlx.android.R.layout.common_title_layout});
        sViewsWithIds = new SparseIntArray();
        // Rows and their values alternate in layout order, for example rl_region at 11 and
        // tv_region at 12.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_teacher_name, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_teacher_name, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_teacher_phone, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_teacher_phone, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_sms_verification_code, 6);
        // The verification code entry field is at slot 7 and its get-code TextView at slot 8.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.et_sms_verification_code, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_get_verification_code, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_school_name, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_school_name, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_region, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_region, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_position_held, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_position_held, 14);
        // The submit TextView takes the last slot, 15.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_teacher_submit, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTeacherPerfectInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 = root + include + 14 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherPerfectInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order, decides placement, so the EditText from slot 7 comes
        // before layoutTitle from slot 1, and rlPositionHeld from 13 comes before rlRegion from
        // 11.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag read by mapBindings, and setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, after layoutTitle is set by the super call, because invalidateAll uses it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh and replaces whatever bits were set before.
                mDirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        // Schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock before the child is asked.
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
        // No variables are declared, so any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding, and any other id returns false.
                return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding LayoutTitle, int fieldId) {
        if (fieldId == com.pridarel.swlx.android.BR._all) {
            synchronized(this) {
                    // ORed so a pending 0x2 survives a title change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A change arriving after this point sets new bits for a later pass.
            mDirtyFlags = 0;
        }
        // Executes pending bindings of the title layout within this pass.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
