/*
 * Extracts the thirteen named views of the teacher "mine" layout into its superclass fields. A
 * static table numbers each id from 1 to 13, in the order the ids are put into it. The constructor
 * reads the fourteen-slot array that the base class fills and passes each cast entry to the
 * superclass parameter it belongs to. A dirty-flag word, guarded by this object, marks whether a
 * rebind is pending; since the layout has no variables, rebinding only clears it.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTeacherMineBindingImpl extends FragmentTeacherMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the array indices the constructor later reads, so the two lists
        // must stay in step.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.civ_headpic, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_teacher_name, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_org, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_personal_information, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_class_name, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class_name, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.relayout_message, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_feedback, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_about, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_version, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_version_name, 12);
        // The exit-login text view takes slot 13, the highest, which fixes the array size at 14.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_exit_login, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTeacherMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers root slot 0 plus thirteen id slots, so every index from 1 to 13 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTeacherMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the superclass order. For example, the head image comes from slot 1,
        // the message row from slot 8, the about row from slot 10, and the teacher-name text from
        // slot 2.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 holds the root layout, which is kept privately rather than exposed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one flag set and asks for a rebind pass, so a binding is reported as pending
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever was there with bit 1, the only flag this binding ever uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind was requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and value, returning true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing inside the same lock that invalidateAll uses keeps a later
            // invalidation from being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
