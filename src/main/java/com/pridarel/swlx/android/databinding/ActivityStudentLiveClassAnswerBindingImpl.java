/*
 * Finds the views of the answer layout by slot number, passes them to the parent's constructor and
 * tracks whether a rebind is pending. The static sViewsWithIds table gives each view id a slot,
 * mapBindings fills a 16-slot array from the view tree, and the private constructor casts each
 * slot to its field. One long of dirty flags, guarded by the instance lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public class ActivityStudentLiveClassAnswerBindingImpl extends ActivityStudentLiveClassAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root view; 15 ids plus the root make the array
        // size of 16 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_timeout, 1);
        sViewsWithIds.put(R.id.tv_total_answer, 2);
        sViewsWithIds.put(R.id.tv_title_name, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_screenshot, 5);
        sViewsWithIds.put(R.id.rl_pk_content, 6);
        sViewsWithIds.put(R.id.ntxw_pk_content, 7);
        sViewsWithIds.put(R.id.iv_pk_font, 8);
        sViewsWithIds.put(R.id.iv_pk_back, 9);
        sViewsWithIds.put(R.id.rl_play_voice, 10);
        sViewsWithIds.put(R.id.iv_play_pause, 11);
        sViewsWithIds.put(R.id.seek_progress, 12);
        sViewsWithIds.put(R.id.tv_duration, 13);
        sViewsWithIds.put(R.id.rv_text_answer, 14);
        sViewsWithIds.put(R.id.rv_image_answer, 15);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityStudentLiveClassAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array must be built before the private constructor runs, since its super call needs
        // the views; the size must stay one above the highest slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityStudentLiveClassAnswerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each cast reads the slot set in the table, e.g. ivBack gets bindings[4] because
        // R.id.iv_back was put at 4; changing one side without the other hands a field the wrong
        // view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.pridarel.swlx.android.ui.widget.NoTouchX5WebView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root once the array is built, then setRootTag ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting flags become 0x1 and a
        // rebind is scheduled.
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
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the dirty flags are reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
