/*
 * Maps the inflated fragment_single_choice tree into an 18-slot array. It passes seventeen views
 * to the parent class by slot index and keeps the LinearLayout root. The dirty-flag methods share
 * mDirtyFlags under the binding's lock. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it. No view is updated from data,
 * because nothing is bound.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.ui.widget.NoTouchX5WebView;

import pl.droidsonroids.gif.GifImageView;

public class FragmentSingleChoiceBindingImpl extends FragmentSingleChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These put calls fix each view's slot. Adding an id means a new slot and a larger count
        // passed to mapBindings.
        sViewsWithIds.put(R.id.tv_single_choice_second_title, 1);
        sViewsWithIds.put(R.id.giv_single_choice_font, 2);
        sViewsWithIds.put(R.id.iv_single_choice_font, 3);
        sViewsWithIds.put(R.id.giv_single_choice_back, 4);
        sViewsWithIds.put(R.id.iv_single_choice_back, 5);
        sViewsWithIds.put(R.id.rl_play_voice, 6);
        sViewsWithIds.put(R.id.iv_play_pause, 7);
        sViewsWithIds.put(R.id.tv_duration, 8);
        sViewsWithIds.put(R.id.seek_progress, 9);
        sViewsWithIds.put(R.id.rl_single_choice_content, 10);
        sViewsWithIds.put(R.id.ntxw_single_choice_content, 11);
        sViewsWithIds.put(R.id.rv_single_choice_text, 12);
        sViewsWithIds.put(R.id.rv_single_choice_image, 13);
        sViewsWithIds.put(R.id.rv_single_choice_gif, 14);
        sViewsWithIds.put(R.id.textView_zqda, 15);
        sViewsWithIds.put(R.id.lineartlayout_tmjx, 16);
        sViewsWithIds.put(R.id.tv_jixi, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSingleChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root in slot 0 plus the 17 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSingleChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the first parameter, givSingleChoiceBack, comes from slot 4 because
        // giv_single_choice_back was registered with 4. The last, tvSingleChoiceSecondTitle, comes
        // from slot 1.
        super(bindingComponent, root, 0
            , (GifImageView) bindings[4]
            , (GifImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[16]
            , (NoTouchX5WebView) bindings[11]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[10]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[12]
            , (SeekBar) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[1]
            );
        // The cast requires the layout's root to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to recognize the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the library can retrieve it from the view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 alone is enough for hasPendingBindings to report true until the
                // next executeBindings.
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
        // Returns true whatever variableId is given, and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since 0 local fields were declared and nothing is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and resets them atomically under the lock. With
            // nothing bound, the snapshot is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
