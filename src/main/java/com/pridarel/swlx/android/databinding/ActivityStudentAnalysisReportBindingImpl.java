/*
 * Builds the analysis report binding from an inflated view tree and keeps its one included title
 * binding in step with it. The static tables direct mapBindings to put each id'd view or include
 * into an array slot. The private constructor then casts those slots into the parent's fields in
 * the parent's parameter order and marks everything for a first pass. mDirtyFlags, guarded by this
 * object's lock, carries the pending state between the title's change callback, executeBindings
 * and hasPendingBindings.
 */
package com.pridarel.swlx.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;

public class ActivityStudentAnalysisReportBindingImpl extends ActivityStudentAnalysisReportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 is the included title, and 2 to 12 are the views listed
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"register_title_layout"},
            new int[] {1},
            new int[] {R.layout.register_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_titlename, 2);
        sViewsWithIds.put(R.id.tv_allcount, 3);
        sViewsWithIds.put(R.id.tv_rightcount, 4);
        sViewsWithIds.put(R.id.tv_source, 5);
        sViewsWithIds.put(R.id.tv_classcount, 6);
        sViewsWithIds.put(R.id.btn_jilu, 7);
        // Slot order differs from the parent's parameter order. For example, R.id.btn_jilu sits in
        // slot 7 yet becomes the first view argument, btnJilu, while R.id.textView_mcdj in slot 12
        // fills textViewMcdj, the fourth argument.
        sViewsWithIds.put(R.id.textView_mcbx, 8);
        sViewsWithIds.put(R.id.textView_mcds, 9);
        sViewsWithIds.put(R.id.textView_mcsyg, 10);
        sViewsWithIds.put(R.id.textView_zymc, 11);
        sViewsWithIds.put(R.id.textView_mcdj, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set means dirty from the start, until invalidateAll sets the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityStudentAnalysisReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStudentAnalysisReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root view's tag is cleared, and setRootTag then records this binding on the root so
        // a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the general bit in the mapping below, so a full pass runs. The
                // title is invalidated too because it tracks its own dirty state.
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
        // Pending work in the included title counts even when this binding's own flags are clear.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included title observes the same lifecycle as this
        // binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding LayoutTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the title sets bit 0x1, and true requests a rebind; other ids return
            // false and change nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing in this layout is bound directly, so the pass only runs the included title's
        // pending bindings.
        executeBindingsOn(layoutTitle);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as handled without being stored.
        return true;
    }
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
