/*
 * Concrete binding for alert_delivery. mapBindings collects the root and five child views with ids
 * into a six-slot array; the constructor hands all six to the superclass and then marks the
 * binding dirty. Here the root is a superclass field rather than a separate private field. Since
 * no variables or observable fields are bound, rebinding only clears the dirty flag.
 */
package com.pridarel.swlx.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;

public class AlertDeliveryBindingImpl extends AlertDeliveryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 to 5 because mapBindings puts the root in slot 0, which is why the
        // array size below is 6.
        sViewsWithIds.put(R.id.tv_delivery_to, 1);
        sViewsWithIds.put(R.id.tv_delivery_content, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tl_delivery, 4);
        sViewsWithIds.put(R.id.vp_delivery, 5);
    }
    /**
     * -1 keeps every bit set until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AlertDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AlertDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is ivClose, llRoot, tlDelivery, tvDeliveryContent, tvDeliveryTo,
        // vpDelivery, so the slots go 3, 0, 4, 2, 1, 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // llRoot is slot 0, the root; its layout tag is cleared once mapping is done.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests the first rebind.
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
        synchronized(this) {
            // True from construction until a rebind has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing to react to.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock keeps a concurrent
            // invalidateAll from being lost; no expressions are bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
