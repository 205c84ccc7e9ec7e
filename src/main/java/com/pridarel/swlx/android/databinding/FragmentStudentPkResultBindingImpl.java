/*
 * Connects the inflated PK result layout to the view fields of FragmentStudentPkResultBinding. The
 * static table gives eleven views with ids a slot each in the array from mapBindings, and the
 * private constructor casts those slots into the superclass constructor. The layout has no
 * variables or observed fields, so the other methods only keep a rebind-pending flag. The
 * constructor sets it through invalidateAll, and executeBindings clears it.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStudentPkResultBindingImpl extends FragmentStudentPkResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 are for views with ids. Slot 0 is the root RelativeLayout, which needs no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_pk_result, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_pk_result, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_score_rank, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_excellence_team_average, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_excellence_team_first_name, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_excellence_team_mine, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_surpassing_team_average, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_surpassing_team_first_name, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_surpassing_team_mine, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_timeout, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_request_fail, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentStudentPkResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is one more than the highest slot, 11 for rl_request_fail, so every mapped
        // view fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentStudentPkResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in superclass parameter order. For example, tvScoreRank is the seventh
        // view argument but comes from bindings[3], where tv_score_rank was put.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on root.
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so it
        // never sees the long half written.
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
