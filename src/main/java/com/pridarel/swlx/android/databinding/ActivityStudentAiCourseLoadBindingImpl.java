/*
 * Binds the course load layout. It looks up its eleven id'd views in one mapBindings pass over
 * twelve slots, passes them to the parent constructor, and keeps a single dirty bit. The layout
 * has no variables, includes or observed fields, so invalidateAll only sets that bit and schedules
 * a rebind. executeBindings only resets the bit; it does not touch any view.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentAiCourseLoadBindingImpl extends ActivityStudentAiCourseLoadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no include, no slot is reserved for a nested binding, so numbering starts at 1
        // right after the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_back, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_lable1, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_type, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.civ_teacher, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_teacher_name, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.civ_student, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_student_name, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_time, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_time, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_end, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_go_web, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStudentAiCourseLoadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven views with ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityStudentAiCourseLoadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. civStudent comes first
        // but is read from slot 6, the slot of civ_student. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's leftover tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since there is nothing finer to track; it replaces the
                // all-ones initial value set by the field initializer.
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
        // No observed fields exist, so every change notification reports that nothing needs
        // rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the flags are cleared, so hasPendingBindings turns false
            // after one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
