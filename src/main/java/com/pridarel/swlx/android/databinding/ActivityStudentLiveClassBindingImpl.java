/*
 * Builds the live-class binding by finding its views through slot numbers, and tracks pending
 * rebinds in one long of dirty flags. mapBindings walks the view tree using the static
 * sViewsWithIds table to fill an 18-slot array. The private constructor then casts each slot into
 * the parent's fields, with slot 0, the root, going to rlRoot. invalidateAll sets the flag,
 * hasPendingBindings reports it and executeBindings clears it, all under the instance lock.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public class ActivityStudentLiveClassBindingImpl extends ActivityStudentLiveClassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the 17 ids here, numbered 1 to 17, need an array of 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sgp_play, 1);
        sViewsWithIds.put(R.id.rl_play_wait, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_chapter, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.iv_screenshot, 6);
        sViewsWithIds.put(R.id.rl_members, 7);
        sViewsWithIds.put(R.id.iv_vs, 8);
        sViewsWithIds.put(R.id.rl_vs_excellence_team, 9);
        sViewsWithIds.put(R.id.tv_excellence_team_count, 10);
        sViewsWithIds.put(R.id.rl_vs_surpassing_team, 11);
        sViewsWithIds.put(R.id.tv_surpassing_team_count, 12);
        sViewsWithIds.put(R.id.rv_excellence_team, 13);
        sViewsWithIds.put(R.id.rv_surpassing_team, 14);
        sViewsWithIds.put(R.id.rl_timeout, 15);
        sViewsWithIds.put(R.id.tv_timeout, 16);
        sViewsWithIds.put(R.id.rl_answer, 17);
    }

    public ActivityStudentLiveClassBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityStudentLiveClassBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each index must agree with the table: tvTimeout reads bindings[16] because
        // R.id.tv_timeout was put at 16, and rlRoot reads bindings[0], the root itself.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.pridarel.swlx.android.ui.widget.MaxWidthRecyclerView) bindings[13]
            , (com.pridarel.swlx.android.ui.widget.MaxWidthRecyclerView) bindings[14]
            , (com.shuyu.gsyvideoplayer.video.LiveVideoPlayer) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            );
        // Because the root is a public field here, its tag is cleared through rlRoot rather than a
        // private root field; setRootTag then links this binding to the root view.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones starting flags with 0x1 and
        // scheduling the first rebind.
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
        // Takes any variable id, ignores the value and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the dirty flags are reset.
        long dirtyFlags = 0;
        // Reading and clearing in one step, under the lock shared with invalidateAll and
        // hasPendingBindings, makes hasPendingBindings return false once this has run, until the
        // next invalidate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
