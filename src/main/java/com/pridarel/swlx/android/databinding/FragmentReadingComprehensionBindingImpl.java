/*
 * Builds the reading-comprehension binding by mapping the inflated tree into a five-slot array. It
 * hands four views to the parent class and keeps the LinearLayout root. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the binding's lock, but no
 * expression is bound, so a rebind only clears the flag.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;

public class FragmentReadingComprehensionBindingImpl extends FragmentReadingComprehensionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers 1 to 4 come from these put calls. Slot 0 is the root, so mapBindings
        // needs 5 slots.
        sViewsWithIds.put(R.id.tv_reading_second_title, 1);
        sViewsWithIds.put(R.id.tv_reading_comprehension_article, 2);
        sViewsWithIds.put(R.id.tv_reading_comprehension_question, 3);
        sViewsWithIds.put(R.id.rv_reading_comprehension, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentReadingComprehensionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentReadingComprehensionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, so the indexes jump: the RecyclerView
        // from slot 4 comes first and the title from slot 1 comes last. A wrong index hands a view
        // to the wrong field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later lookup from that view finds it.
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
        // Reports pending work from construction or invalidateAll until executeBindings resets the
        // flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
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
        // The flags are read and cleared together under the lock, so a concurrent invalidateAll
        // made after the clear stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
