/*
 * Concrete binding for the student wrong analysis layout. mapBindings walks the view tree into a
 * fourteen-slot array using the include and id tables, and the constructor casts each slot into
 * the parent's typed field. The dirty flags only follow the included register title. Invalidation,
 * pending checks, the lifecycle owner and each binding pass are handed to that include, because no
 * variables are bound here.
 */
package com.pridarel.swlx.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pridarel.swlx.android.R;

public class ActivityStudentWrongAnalysisBindingImpl extends ActivityStudentWrongAnalysisBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The fourteen slots are 0 for the root LinearLayout, 1 for the title include, and 2 to 13 for
    // the twelve text views in the order registered below. mapBindings receives the same count.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, 
        new String[] {"register_title_layout"},
        new int[] {1},
        new int[] {R.layout.register_title_layout});
    sViewsWithIds = new SparseIntArray();
    // Each view id maps to its slot. For example, textView_zymc lands in slot 5 and textView_pdt
    // in slot 13.
    sViewsWithIds.put(R.id.textView_mcbx, 2);
    sViewsWithIds.put(R.id.textView_mcds, 3);
    sViewsWithIds.put(R.id.textView_mcsyg, 4);
    sViewsWithIds.put(R.id.textView_zymc, 5);
    sViewsWithIds.put(R.id.textView_mcdy, 6);
    sViewsWithIds.put(R.id.textView_zjyy, 7);
    sViewsWithIds.put(R.id.textView_xzt, 8);
    sViewsWithIds.put(R.id.textView_tkt, 9);
    sViewsWithIds.put(R.id.textView_yycept, 10);
    sViewsWithIds.put(R.id.textView_pxt, 11);
    sViewsWithIds.put(R.id.textView_ydljt, 12);
    sViewsWithIds.put(R.id.textView_pdt, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityStudentWrongAnalysisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityStudentWrongAnalysisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. textViewMcdy is the third
    // TextView argument but takes bindings[6], and the last argument, textViewZymc, takes
    // bindings[5].
    super(bindingComponent, root, 1
        , (com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag so it is not mapped again as a bound view. setRootTag then
    // attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the catch-all flag 0x2, discarding the all-ones starting value.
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
    // A pending change in the included title also counts as pending here.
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include observes lifecycle-aware data with the same owner as this binding.
    layoutTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means every property of the include changed. It sets flag 0x1 and returns true to
   * request a rebind, and other ids return false.
   */
  private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding LayoutTitle, int fieldId) {
    // 0 means all properties changed
    if (fieldId == 0) {
      synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      // The flags are cleared under the lock before the include runs, so changes made during the
      // pass are kept for the next one.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutTitle);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutTitle
      flag 1 (0x2L): null
    flag mapping end*/
}
