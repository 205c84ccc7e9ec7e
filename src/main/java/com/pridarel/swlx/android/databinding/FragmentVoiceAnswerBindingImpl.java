/*
 * Builds FragmentVoiceAnswerBinding from an existing view tree and keeps the dirty-flag state that
 * ViewDataBinding drives. A static table gives each view id an index. mapBindings walks the tree
 * once, putting the root at index 0 and each listed view at its index, and the private constructor
 * casts each entry into its field. The layout has no variables or observed fields, so a rebind
 * only clears the flag and leaves every view unchanged.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridarel.swlx.android.R;

public class FragmentVoiceAnswerBindingImpl extends FragmentVoiceAnswerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // An id's number is its index in the bindings array, so the numbers must stay unique and
        // below 17. For example, tv_voice_second_title is found at bindings[1] and ends up in
        // tvVoiceSecondTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_voice_second_title, 1);
        sViewsWithIds.put(R.id.rl_voice_question, 2);
        sViewsWithIds.put(R.id.xwv_question, 3);
        sViewsWithIds.put(R.id.iv_voice_font, 4);
        sViewsWithIds.put(R.id.iv_voice_back, 5);
        sViewsWithIds.put(R.id.giv_voice_font, 6);
        sViewsWithIds.put(R.id.giv_voice_back, 7);
        sViewsWithIds.put(R.id.tv_voice_state, 8);
        sViewsWithIds.put(R.id.ll_tv_this_time_score, 9);
        sViewsWithIds.put(R.id.tv_this_time_score, 10);
        sViewsWithIds.put(R.id.iv_record_animate, 11);
        sViewsWithIds.put(R.id.tv_record_score, 12);
        sViewsWithIds.put(R.id.rl_voice, 13);
        sViewsWithIds.put(R.id.iv_record, 14);
        sViewsWithIds.put(R.id.iv_audio_player, 15);
        sViewsWithIds.put(R.id.iv_record_player, 16);
    }
    /**
     * The top RelativeLayout is held here because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentVoiceAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: index 0 for the root, plus indices 1 to 16 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The casts follow the parent's parameter order rather than index
        // order, so bindings[7] comes first, as givVoiceBack.
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[7]
            , (pl.droidsonroids.gif.GifImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.pridarel.swlx.android.ui.widget.NoTouchX5WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root for lookup, which frees the view's tag for other
        // use.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later lookup of the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, which replaces the all-ones starting value. The write happens
                // under this object's lock, and requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidateAll.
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
        // No observable is registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock ends the pending state; no expressions
            // are evaluated after it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
