/*
 * Binds the student answer details layout. It resolves 46 slots in one mapBindings pass: the root,
 * an included common_title_layout binding, a question header, an answer frame, bottom navigation
 * and an on-screen letter keyboard. The views are handed to the parent constructor in that
 * constructor's parameter order. The only observed field is the title binding. mDirtyFlags uses
 * 0x2 for a full invalidation and 0x1 for a title change, and every read or write of it happens
 * under a lock on this object. Invalidation, pending checks, lifecycle owner and execution are all
 * forwarded to layoutTitle, so the title stays in step with this binding.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentAnswerDetailsBindingImpl extends ActivityStudentAnswerDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds the common_title_layout include, whose binding is stored in slot
        // 1; 46 slots cover indices 0 to 45.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_layout"},
            new int[] {1},
            new int[] {com.pridarel.swlx.android.R.layout.common_title_layout});
        // Slots 2 to 13 cover the line, header, answer frame and bottom bar. Keys q to p take 14
        // to 23, a to l 24 to 32, shift 33, z to m 34 to 40 and backspace 41. Upper, transverse,
        // slash and point take 42 to 45.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.v_line, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_current_total_index, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.textView_topicname, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_current_index, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_total_index, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.fl_answer_detail, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_bottom, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_previous, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_deleteorjoin, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_next, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_next, 12);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_input_root, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_q, 14);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_w, 15);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_e, 16);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_r, 17);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_t, 18);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_y, 19);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_u, 20);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_i, 21);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_o, 22);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_p, 23);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_a, 24);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_s, 25);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_d, 26);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_f, 27);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_g, 28);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_h, 29);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_j, 30);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_k, 31);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_l, 32);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_shift, 33);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_z, 34);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_x, 35);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_c, 36);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_v, 37);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_b, 38);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_n, 39);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_m, 40);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_backspace, 41);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_upper, 42);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_transverse, 43);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_slash, 44);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_point, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudentAnswerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 46 must equal the highest slot number plus one, or mapBindings has no room for
        // slot 45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityStudentAnswerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. tv_letter_a sits in slot
        // 24 but is the 13th argument, and v_line, slot 2, is passed last as a plain View. The 1
        // is the observed-field count.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[33]
            , (com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the root so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because it touches layoutTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1 from a title change; this is covered by
                // invalidating layoutTitle on the next line.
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
        // A title with pending work makes this binding report true even when its own flags are 0.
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
        // The title binding gets the same owner, so any lifecycle-bound observation in it follows
        // this binding.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the title binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding LayoutTitle, int fieldId) {
        if (fieldId == com.pridarel.swlx.android.BR._all) {
            synchronized(this) {
                    // OR-ing keeps any full-invalidation bit, so 0x2 becomes 0x3. Returning true
                    // requests a rebind.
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
            // Reading and clearing in one locked step keeps changes that arrive mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing in this layout binds data itself, so the pass only executes the title binding's
        // pending work.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
