/*
 * Supplies the concrete view lookup for FragmentStudentAiCourseBinding. mapBindings gathers twelve
 * views into an array by id, and the private constructor hands eleven of them to the superclass
 * and keeps the root LinearLayout. Nothing is bound from data. mDirtyFlags only records, under the
 * instance lock, whether a rebind is pending from invalidateAll until executeBindings consumes it.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStudentAiCourseBindingImpl extends FragmentStudentAiCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // relayout_class takes slot 1 and recyclerView_class slot 11; slot 0 stays free for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.relayout_class, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.textView_bjtext, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_downorup, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_course, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.smart_refresh_layout_home, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.cv_class_schedule, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_class, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_class_downorup, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_no_class, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.recyclerView_class, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStudentAiCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 array slots: eleven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentStudentAiCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (cv_class_schedule) is passed first because the superclass lists the CalendarView
        // first. After it come slot 9 (iv_class_downorup), then slot 3 (iv_downorup), so the
        // arguments do not follow slot order.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag, and the next call stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run after the superclass constructor has set the fields; it turns the all-ones
        // start value into 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit suffices since no variable has its own bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the constructor until the scheduled executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variableId without keeping its value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change, since no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here is what lets hasPendingBindings return false; no view update follows.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
