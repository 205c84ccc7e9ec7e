/*
 * Builds the binding for activity_student_signin by walking the root view once into an eleven-slot
 * array and handing each slot to the parent's final fields. After that, its only runtime work is
 * keeping the included register title binding up to date. mDirtyFlags is accessed only under
 * synchronized(this) and is the state shared by three methods. onChangeLayoutTitle sets 0x1 when
 * the title reports a change, invalidateAll sets 0x2, and executeBindings clears the flags and
 * runs the title binding. The constructor must finish with invalidateAll so that the first bind
 * pass is requested.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public class ActivityStudentSigninBindingImpl extends ActivityStudentSigninBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 for the root, 1 for the included title, and 2 to 10 for the views with
        // ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root includes register_title_layout, and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"register_title_layout"},
            new int[] {1},
            new int[] {R.layout.register_title_layout});
        // Id-to-slot map used by mapBindings; for instance, cv_class_schedule goes to slot 10 and
        // becomes cvClassSchedule.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_todayTime, 2);
        sViewsWithIds.put(R.id.tv_totalTime, 3);
        sViewsWithIds.put(R.id.tv_signCount, 4);
        sViewsWithIds.put(R.id.tv_saveSign, 5);
        sViewsWithIds.put(R.id.rl_left, 6);
        sViewsWithIds.put(R.id.tv_year_month, 7);
        sViewsWithIds.put(R.id.rl_right, 8);
        sViewsWithIds.put(R.id.cl_class_schedule, 9);
        sViewsWithIds.put(R.id.cv_class_schedule, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudentSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityStudentSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot numbers: clClassSchedule
        // is slot 9, rlLeft is slot 6 and tvTodayTime is slot 2.
        super(bindingComponent, root, 1
            , (com.haibin.calendarview.CalendarLayout) bindings[9]
            , (com.haibin.calendarview.CalendarView) bindings[10]
            , (com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Requires the layout's root element to be a LinearLayout; any other root type would make
        // this cast throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x2; an earlier 0x1 from a title change is covered by
                // the full rebind.
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated as well, so its bindings also rerun.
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
        // Reports pending work when only the title binding has some, even if this binding's flags
        // are 0.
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
        // Keeps the title binding observing the same lifecycle owner as this binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included title binding, the single field counted by the 1
            // passed to the parent constructor.
            case 0 :
                return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding LayoutTitle, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Worked case: the flags are 0x2 after construction, a title change makes them
                    // 0x3, and returning true lets the base class schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked block means changes made during the pass
            // set fresh bits for the next one. The title binding is executed on every pass,
            // whatever bits were set.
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
