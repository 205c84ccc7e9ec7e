/*
 * Concrete binding for fragment_fill_blanks. It maps a nine-slot array in which the root
 * RelativeLayout sits at 0 and eight views with ids sit at 1 to 8. The constructor passes every
 * slot, the root included, to the parent, so the root is reached through rlFillBlanksRoot and not
 * through a separate private field. After that it tags the root and queues one rebind. No
 * variables or observed fields exist, so a rebind only resets the dirty flag.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentFillBlanksBindingImpl extends FragmentFillBlanksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of these put calls, from the second title at 1 through tv_jiexi
        // at 8.
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_fill_blanks_second_title, 1);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.xwv_fill_blanks_content, 2);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_fill_blanks_correct_answer, 3);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.iv_fill_blanks_error_answer, 4);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_fill_blanks_submit, 5);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.textView_zqda, 6);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.lineartlayout_tmjx, 7);
        sViewsWithIds.put(com.pridarel.swlx.android.R.id.tv_jiexi, 8);
    }

    public FragmentFillBlanksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFillBlanksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the ImageView for the correct answer is bindings[3] because
        // iv_fill_blanks_correct_answer was put at 3. The root at bindings[0] fills the
        // RelativeLayout parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.pridarel.swlx.android.ui.widget.NoTouchX5WebView) bindings[2]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a full rebind as pending, and requestRebind then schedules
                // it.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped under the lock so bits set by another thread during a rebind
            // are kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
