/*
 * Finds this layout's views once and afterwards only keeps the included title binding in step,
 * since the layout has no variables of its own. mapBindings walks the root into a seven-slot array
 * whose entries feed the parent constructor. The constructor then invalidates everything so that a
 * first bind is scheduled. The state shared between the change callback and the bind pass lives in
 * mDirtyFlags, which is read and written only inside synchronized(this): 0x1 marks a title change
 * and 0x2 marks a full invalidation.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public class ActivityStudentSettingPassword2BindingImpl extends ActivityStudentSettingPassword2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root in 0, the title binding in 1, and slots 2 to 6 for the views that
        // have ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares that the root includes common_title_layout and that the included binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {1},
            new int[] {R.layout.common_title_layout});
        // For example, tv_next maps to slot 6, which the constructor casts to Button for tvNext.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_3, 2);
        sViewsWithIds.put(R.id.rl_show_or_noshow, 3);
        sViewsWithIds.put(R.id.iv_g_v, 4);
        sViewsWithIds.put(R.id.et_password_2, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudentSettingPassword2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStudentSettingPassword2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; layoutTitle is the only one and uses id 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[6]
            );
        // Slot 0 holds the root, and the cast requires the layout's root element to be a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating sets flag 0x2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: whatever was pending is replaced by the single
                // full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        // Propagates the invalidation so the title binding's own bindings are redone on the next
        // pass.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also returns true when only the title binding has work, even if this binding's flags are
        // 0.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title binding on the same lifecycle owner as this one.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the title binding, is observed; other ids fall through and
            // report no change.
            case 0 :
                return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding LayoutTitle, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting 0x1 tells the base class to schedule a rebind;
                    // for example, flags of 0 become 0x1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock lets a change that arrives during the pass
        // set its bit again for the following pass. The title binding is then executed
        // unconditionally.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // execute the bindings.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
