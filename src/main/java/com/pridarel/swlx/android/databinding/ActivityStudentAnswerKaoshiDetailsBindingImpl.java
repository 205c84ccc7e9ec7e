/*
 * Connects the views of the answer-details layout to the typed fields of its abstract binding. A
 * static table maps each view id to a slot in an array, mapBindings fills that array from the
 * inflated tree, and the private constructor hands the slots to the base constructor by position.
 * This binding keeps no variables or observed fields, so its dirty-flag methods only track whether
 * a rebind was requested, and executeBindings has nothing to apply beyond clearing the flag.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStudentAnswerKaoshiDetailsBindingImpl extends ActivityStudentAnswerKaoshiDetailsBinding {

    /**
     * Left null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, so the
        // ids use slots 1 to 44 and the array size passed to mapBindings is 45; for example
        // tv_letter_a goes to slot 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_back, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_title, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rl_right, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_right, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.textView_topicname, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_current_index, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_total_index, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.fl_answer_detail, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_previous, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_next, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_next, 11);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.ll_input_root, 12);
        // Slots 13 to 44 hold the letter keys, shift, backspace and the extra symbol keys; a
        // duplicated slot number would give two fields the same view.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_q, 13);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_w, 14);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_e, 15);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_r, 16);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_t, 17);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_y, 18);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_u, 19);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_i, 20);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_o, 21);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_p, 22);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_a, 23);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_s, 24);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_d, 25);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_f, 26);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_g, 27);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_h, 28);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_j, 29);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_k, 30);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_l, 31);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_shift, 32);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_z, 33);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_x, 34);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_c, 35);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_v, 36);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_b, 37);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_n, 38);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_m, 39);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_backspace, 40);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_upper, 41);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_transverse, 42);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_slash, 43);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_letter_point, 44);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once, places the root at slot 0 and each view whose id appears in
     * sViewsWithIds at its listed slot, and the resulting array goes to the private constructor.
     */
    public ActivityStudentAnswerKaoshiDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityStudentAnswerKaoshiDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by number in the order of the base constructor's parameters. For
        // example, the eleventh view argument, tvLetterA, takes bindings[23], the slot assigned to
        // tv_letter_a. A wrong index fails with ClassCastException when the types differ, or
        // silently binds the wrong view when both are TextViews. The 0 is the count of observed
        // local fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The root view has no field in the base type, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so it can
        // later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with every bit set, so a binding is pending even before this call;
     * invalidateAll narrows the value to 0x1, the only bit this class uses.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears on whichever thread
        // runs the rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from construction until executeBindings has run.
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

    /**
     * Stores nothing and returns true for any id, so setting a variable here has no effect on the
     * views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (the constructor passes 0), so no change notification
     * marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags under the lock, which is what returns hasPendingBindings to false.
     */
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
