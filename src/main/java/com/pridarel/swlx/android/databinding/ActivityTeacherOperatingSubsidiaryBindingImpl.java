/*
 * Concrete binding for the operating-subsidiary layout. mapBindings resolves the root, the
 * included title and two views with ids into a four-slot array, which the private constructor
 * passes up in the parent's parameter order. One dirty-flag word, locked on this, records pending
 * work: bit 0x1 for a change in the title and bit 0x2 for a full invalidation. executeBindings
 * clears that word and hands the pass to the title binding.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public class ActivityTeacherOperatingSubsidiaryBindingImpl extends ActivityTeacherOperatingSubsidiaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout and declares the register_title_layout include, which
        // fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"register_title_layout"},
            new int[] {1},
            new int[] {R.layout.register_title_layout});
        sViewsWithIds = new SparseIntArray();
        // The TextView takes slot 2 and the RecyclerView slot 3, the reverse of their order in the
        // parent constructor.
        sViewsWithIds.put(R.id.tv_zuoye_name, 2);
        sViewsWithIds.put(R.id.rv_teacher, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTeacherOperatingSubsidiaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is built by walking root before the private constructor runs; its casts
        // depend on these tables matching the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherOperatingSubsidiaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers only the title binding, which uses local id 0; rvTeacher is
        // taken from slot 3 and tvZuoyeName from slot 2.
        super(bindingComponent, root, 1
            , (com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so it can later be looked up from the view.
        setRootTag(root);
        // Requests the initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word: an all-ones word or 0x1 becomes 0x2, which is still nonzero
                // and so still pending.
                mDirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        // The title is invalidated before the rebind request, so its pass is pending too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word, such as 0x2, answers true before the title is consulted.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is kept, and the method returns true whatever variableId is.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title observes under the same lifecycle owner.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the title, is handled; other ids return false.
                return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 ORs in 0x1, so a word of 0x2 becomes 0x3; other field ids
                        // change nothing and return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so bits set during the pass are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This pass only runs the title's pending bindings.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_title
        flag 1 (0x2L): null
    flag mapping end*/
}
