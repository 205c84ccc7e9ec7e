/*
 * Maps the teacher main layout's seventeen slots onto the parent's fields; nothing is included and
 * nothing is observed. mapBindings fills slot 0 with the root LinearLayout and slots 1 to 16 from
 * the id table, and the constructor casts them. The dirty-bit long only lets invalidateAll and
 * executeBindings record and clear a pending pass.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTeacherMainBindingImpl extends ActivityTeacherMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no include, so mapBindings receives null for the include table.
        sIncludes = null;
        // Sixteen ids: the fragment container at slot 1, then five groups of LinearLayout,
        // ImageView and TextView at slots 2 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.fl_teacher_fragment, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_class, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_class, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_online_course, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_online_course, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_online_course, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_exercises, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_exercises, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_exercises, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_teaching_resources, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_teaching_resources, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_teaching_resources, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_mine, 14);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_mine, 15);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_mine, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTeacherMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen is the root slot plus sixteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no child binding or observable is tracked. Arguments are
        // in alphabetical field order: for example, ivMine is fourth but comes from slot 15, and
        // tvClass is twelfth but comes from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared once mapping is done; setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules an initial pass with bit 0x1 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used here, because no child changes are tracked.
                mDirtyFlags = 0x1L;
        }
        // There is no child binding to cascade to, unlike the layouts with the title include.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The pending state comes from this binding's flags alone.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; any id is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: with zero observed fields, nothing can report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are only cleared; no view takes an expression value, so a pass does no
            // view work.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
