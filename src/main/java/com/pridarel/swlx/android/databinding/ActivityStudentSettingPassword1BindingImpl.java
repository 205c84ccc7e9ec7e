/*
 * Finds this layout's views once, at construction, and afterwards only forwards rebinds to the
 * included title binding, because the layout binds no variables of its own. The constructor calls
 * mapBindings to walk the root into an eight-slot array, hands those slots to the parent
 * constructor and then schedules the first bind. Pending work is kept in mDirtyFlags, which is
 * guarded by synchronizing on this. Bit 0x1 is set when the title binding reports a change, and
 * bit 0x2 marks a full invalidation; executeBindings clears the flags and runs the title binding.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public class ActivityStudentSettingPassword1BindingImpl extends ActivityStudentSettingPassword1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root LinearLayout, 1 is the included title, and 2 through 7 are
        // the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root, in slot 0, includes common_title_layout, whose binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {1},
            new int[] {R.layout.common_title_layout});
        // Maps each view id to its slot in the array that mapBindings fills; for example, the view
        // with id tv_next ends up in bindings[7] and becomes tvNext.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_3, 2);
        sViewsWithIds.put(R.id.rl_show_or_noshow, 3);
        sViewsWithIds.put(R.id.iv_g_v, 4);
        sViewsWithIds.put(R.id.et_password_2, 5);
        sViewsWithIds.put(R.id.tv_faoget_password, 6);
        sViewsWithIds.put(R.id.tv_next, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudentSettingPassword1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityStudentSettingPassword1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included title binding is the only observed
        // field; onFieldChange knows it as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        // Slot 0 holds the root; this cast requires the layout's root element to be a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that the view can be mapped back to it.
        setRootTag(root);
        // Schedules the first bind pass by marking everything dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them: the all-ones start value
                // becomes 0x2, and any pending 0x1 is folded into the full rebind.
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated as well, so a full rebind also redoes its bindings.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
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
        // Forwarded so the included title observes the same lifecycle owner as this binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field id 0 is layoutTitle, matching the count of 1 passed to the parent
            // constructor; any other id reports no change.
            case 0 :
                return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding LayoutTitle, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: after construction the flags are 0x2; a title change makes them
                    // 0x3, and the next executeBindings resets them to 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a change that arrives while bindings
        // run sets its bit again and is kept for the next pass. The title binding is then executed
        // on every pass, whatever bits were set.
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
