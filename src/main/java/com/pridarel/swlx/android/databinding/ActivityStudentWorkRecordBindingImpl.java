/*
 * Concrete binding for the student work record layout. mapBindings fills a six-slot array from the
 * view tree using the include table and id table, and the constructor casts each slot into the
 * parent's typed fields. Dirty flags track only the included register title. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on to that
 * include, and nothing else is bound.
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

public class ActivityStudentWorkRecordBindingImpl extends ActivityStudentWorkRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The six slots are 0 for the root LinearLayout, 1 for the included register title, 2 for the
    // TabLayout, and 3 to 5 for the name, skTime and fxbg text views. The same count goes to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"register_title_layout"},
        new int[] {1},
        new int[] {R.layout.register_title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tablayout_jlclass, 2);
    sViewsWithIds.put(R.id.textView_name, 3);
    sViewsWithIds.put(R.id.textView_skTime, 4);
    sViewsWithIds.put(R.id.textView_fxbg, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityStudentWorkRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityStudentWorkRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's order, so textViewFxbg takes bindings[5] while
    // textViewName takes bindings[3].
    super(bindingComponent, root, 1
        , (com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Invalidating at the end of construction schedules the first binding pass and also
    // invalidates the title binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with the single catch-all flag 0x2, so
        // hasPendingBindings reports true until the next executeBindings.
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
    // The include's pending state also counts, because its bindings run inside this binding's
    // pass.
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
    // Passing the owner down lets the included title observe lifecycle-aware data with the same
    // owner.
    layoutTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0, the included title, is the only observed field. Any other id returns false,
    // and no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutTitle((com.pridarel.swlx.android.databinding.RegisterTitleLayoutBinding) object, fieldId);
    }
    return false;
  }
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
      mDirtyFlags = 0;
    }
    // The dirty flags are only read and cleared here. The only real work is running the title
    // binding's pending bindings.
    executeBindingsOn(layoutTitle);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutTitle
      flag 1 (0x2L): null
    flag mapping end*/
}
