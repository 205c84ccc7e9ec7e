/*
 * Holds the view references for the sort-answer layout behind FragmentSortAnswerBinding.
 * mapBindings fills a twelve-slot array from the static id table. Slots 1 to 11 go to the
 * superclass fields, and slot 0, the root LinearLayout, stays here. Nothing is bound from data.
 * The mDirtyFlags word, guarded by the instance lock, only tracks whether a rebind is pending
 * between invalidateAll and executeBindings.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSortAnswerBindingImpl extends FragmentSortAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor; for example,
        // tfl_sort_answer is slot 4, which is the TagFlowLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_sort_second_title, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.xwv_sort_article, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.xwv_sort_content, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tfl_sort_answer, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.rv_sort_answer, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_sort_correct_answer, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_sort_error_answer, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_sort_submit, 8);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.textView_zqda, 9);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.lineartlayout_tmjx, 10);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_jiexi, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSortAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = eleven mapped ids + the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSortAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass parameters: slots 6 and 7 (correct/error answer images)
        // first, then 10, 5 and 9. The two NoTouchX5WebView casts take slots 2 and 3, and a view
        // of another type in the layout would fail the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.pridarel.swlx.android.ui.widget.TagFlowLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.pridarel.swlx.android.ui.widget.NoTouchX5WebView) bindings[2]
            , (com.pridarel.swlx.android.ui.widget.NoTouchX5WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because this binding has no variables whose changes need
                // their own bits.
                mDirtyFlags = 0x1L;
        }
        // Kept outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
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
            // Every id is reported as set, though no value is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing together under the lock keeps an invalidateAll that runs at the
            // same time from being lost between the two steps.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
