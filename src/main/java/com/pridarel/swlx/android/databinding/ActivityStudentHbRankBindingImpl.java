/*
 * Builds the concrete binding for the rank layout. Fourteen view ids are given slots 1 to 14,
 * mapBindings fills a 15-slot array with the root in slot 0, and the constructor casts each slot
 * to the type of the matching parent field. There are no variables, so the single dirty bit only
 * marks a pending rebind and executeBindings just clears it.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentHbRankBindingImpl extends ActivityStudentHbRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the views in the layout; the constructor below reorders
        // them into the parent's alphabetical parameter list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_back, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_share, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.v_share, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_week, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.v_week_line, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_add, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.v_add_line, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.civ_headpic, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_name, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_week_rank_cout, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_week_book_cout, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_add_rank_cout, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_add_book_cout, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rcv_list, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudentHbRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = root + 14 mapped ids; a new id added to the table needs this size raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityStudentHbRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot assigned above; for example, bindings[8] is civ_headpic and is
        // passed first because civHeadpic is the parent's first view parameter, while bindings[1]
        // (iv_back) comes second.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        // The root here is a LinearLayout, so the cast at slot 0 has to match the layout's top
        // element.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has set all 64 flag bits; this call leaves only 0x1 and requests
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flags are guarded by this object's lock, the same lock hasPendingBindings
        // and executeBindings take.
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
        // Reads and resets the flags together so a concurrent invalidateAll after this point still
        // leaves a pending bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
