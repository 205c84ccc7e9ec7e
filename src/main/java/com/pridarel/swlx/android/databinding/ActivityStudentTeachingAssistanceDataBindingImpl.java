/*
 * Binds the teaching assistance data screen's layout to its typed views. The static tables tell
 * mapBindings which slot of a four-slot array each view lands in, and the constructor passes those
 * views to the parent's fields. The dirty-flag methods then forward invalidation, pending checks,
 * the lifecycle owner and each binding pass to the included title binding. No variables of its own
 * are bound, so executeBindings only drives the include.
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

public class ActivityStudentTeachingAssistanceDataBindingImpl extends ActivityStudentTeachingAssistanceDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The four slots are 0 for the root LinearLayout, 1 for the included common title layout, 2
    // for the title text view and 3 for the recycler view. This count must equal the 4 passed to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"common_title_layout"},
        new int[] {1},
        new int[] {R.layout.common_title_layout});
    // Maps each view id found while walking the tree to its slot, so
    // R.id.brv_student_teaching_data ends up in bindings[3].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_student_teaching_data_title, 2);
    sViewsWithIds.put(R.id.brv_student_teaching_data, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityStudentTeachingAssistanceDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityStudentTeachingAssistanceDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the one observed local field, layoutTitle at local id 0. The arguments follow the
    // parent constructor's parameter order rather than slot order, which is why slot 3 comes
    // first.
    super(bindingComponent, root, 1
        , (com.pridarel.swlx.android.ui.widget.BetterRecyclerView) bindings[3]
        , (com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag so it is not mapped again as a bound view. setRootTag then ties
    // this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the catch-all flag 0x2, replacing the all-ones starting value.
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
    layoutTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, meaning all properties changed, marks the include dirty with 0x1 and returns
   * true to request a rebind. Any other id is ignored.
   */
  private boolean onChangeLayoutTitle(com.pridarel.swlx.android.databinding.CommonTitleLayoutBinding LayoutTitle, int fieldId) {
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
      // Flags are cleared under the lock before the pass runs, so a change that arrives during the
      // pass sets them again and is not lost.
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
