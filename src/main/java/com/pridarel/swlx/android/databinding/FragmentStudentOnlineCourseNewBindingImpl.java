/*
 * Connects the inflated online-course layout to the view fields of
 * FragmentStudentOnlineCourseNewBinding. The static id table tells mapBindings which array slot
 * each view with an id lands in, and the private constructor casts those slots into the superclass
 * constructor. The layout has no variables or observed fields, so the remaining methods only track
 * whether a rebind is pending. The constructor's invalidateAll call sets that flag, and
 * executeBindings clears it.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStudentOnlineCourseNewBindingImpl extends FragmentStudentOnlineCourseNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings. Slot 0 is kept for the root
        // LinearLayout, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_class_schedule, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class_schedule, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_class_schedule, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_all_courses, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_all_courses, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_all_courses, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.fl_course_fragment, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStudentOnlineCourseNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 must exceed the highest slot in sViewsWithIds: slot 0 is the root and slots 1
        // to 7 are the views with ids, the last being fl_course_fragment.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentStudentOnlineCourseNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order. For example, the
        // FrameLayout comes first but is read from bindings[7], where fl_course_fragment was
        // mapped.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Reads and resets the flags in one locked step, so a concurrent invalidateAll either is
        // consumed here or stays pending for the next run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
