/*
 * Fills the abstract course-details binding from a 13-slot array built by mapBindings. Twelve view
 * ids are given slots 1 to 12, and the root RelativeLayout sits at slot 0. The private constructor
 * passes the slots to the base constructor by position. Since nothing is bound to variables, the
 * remaining methods only manage the dirty flag that marks a pending rebind.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentCourseDetailsBindingImpl extends ActivityStudentCourseDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here is the index read by a bindings[...] cast in the private
        // constructor, so changing one means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_top_bar, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_white_back, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_black_back, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_title, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_introduction, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_introduction, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_introduction, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_catalog, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_catalog, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_catalog, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.v_title_line, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rv_course_details, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStudentCourseDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStudentCourseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: rv_course_details is put at slot 12, so bindings[12] is cast to RecyclerView,
        // while v_title_line at slot 11 is passed as a plain View. The 0 means no observed local
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups from that view return it.
        setRootTag(root);
        // Sets the single dirty bit 0x1 and schedules the first rebind; before this, the field's
        // initial value has every bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while a rebind is still owed, that is, from construction until executeBindings has
     * cleared the flags.
     */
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
