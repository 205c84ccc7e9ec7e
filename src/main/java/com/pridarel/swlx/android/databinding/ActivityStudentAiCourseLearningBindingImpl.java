/*
 * Builds the course learning binding from a view tree. A static table assigns each view a slot,
 * and the constructor resolves all 20 slots in one mapBindings pass before handing them to the
 * parent constructor. No variables are declared, so the only tracked state is mDirtyFlags. This
 * word records whether a full rebind or a title change is pending, and invalidateAll,
 * onFieldChange and executeBindings read and write it under a lock on this object.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentAiCourseLearningBindingImpl extends ActivityStudentAiCourseLearningBinding {

    /**
     * Twenty slots in all. setIncludes says the root, slot 0, contains a register_title_layout
     * include whose binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view with an id a slot from 2 to 19; slots 0 and 1 are already taken by the root
     * and the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"register_title_layout"},
            new int[] {1},
            new int[] {com.pridarel.swlx.android.R.layout.register_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_teacher_icon, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class_name, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_teacher_name, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_type, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_type, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class_time1, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class_time2, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class_alltime1, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_class_alltime2, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tablayout_class_renyuan, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_more, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_show_type, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_show_name, 14);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_show_date, 15);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_show_classtime, 16);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_show_type, 17);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_show_type, 18);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_item_type, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and returns an array indexed by slot, sized 20 to
     * cover slots 0 to 19.
     */
    public ActivityStudentAiCourseLearningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityStudentAiCourseLearningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order.
        // ivShowType comes first but is read from slot 17, the slot given to iv_show_type above.
        // The 1 is the observed-field count; the title binding is field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root, then setRootTag stores this binding on the root view so
        // a later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last, because it touches layoutTitle and schedules a rebind. It also replaces
        // the all-ones starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and 0x1 the title-change bit. Assigning instead
                // of OR-ing drops a pending 0x1, which is harmless because layoutTitle is
                // invalidated next. For example, 0x1 becomes 0x2.
                mDirtyFlags = 0x2L;
        }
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
        // A dirty title binding makes this one report pending work even when its own flags are 0.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the title binding, so any lifecycle-bound observation inside it
        // follows this binding's lifecycle.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the title binding, the only observed field; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding LayoutTitle, int fieldId) {
        if (fieldId == com.pridarel.swlx.android.BR._all) {
            synchronized(this) {
                    // OR-ing keeps an already set 0x2, so 0x2 becomes 0x3. Returning true tells
                    // the caller a rebind is needed.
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
            // Reading and clearing the flags in one locked block means a change that arrives
            // during the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the pass only runs the title binding's
        // pending bindings.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
