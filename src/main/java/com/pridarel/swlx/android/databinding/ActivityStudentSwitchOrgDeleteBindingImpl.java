/*
 * Ties an inflated layout's views to the typed fields of ActivityStudentSwitchOrgDeleteBinding;
 * the layout has no variables, no includes and no observed fields. mapBindings walks the view tree
 * into an eight-slot array, where slot 0 is the root LinearLayout and slots 1 to 7 hold the views
 * whose ids are in the static table. The private constructor casts those slots into the parent
 * constructor. One long of dirty flags, guarded by this object's monitor, is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentSwitchOrgDeleteBindingImpl extends ActivityStudentSwitchOrgDeleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot where mapBindings stores that view. For example, the view
        // with id rv_list ends up in bindings[7] and is passed as the RecyclerView argument.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_back, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_manage, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_org, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.civ_headpic, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_org_name, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_org_delete, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rv_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudentSwitchOrgDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root slot plus the seven ids above; sIncludes is null, so no child
        // bindings are created.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityStudentSwitchOrgDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no change listeners are registered, which is why onFieldChange
        // just returns false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the root hold this binding instead, so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
