/*
 * Maps the inflated keyword item so that slot 0 is the root LinearLayout and slot 1 is the keyword
 * TextView, then hands the TextView to the parent. The layout has no variables and no observed
 * fields, so its dirty flag is only set on invalidation and cleared when bindings execute.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class ItemShareResourceKeywordBindingImpl extends ItemShareResourceKeywordBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 follows root slot 0, so bindings[1] becomes tvShareKeyword.
    sViewsWithIds.put(R.id.tv_share_keyword, 1);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemShareResourceKeywordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 2 holds the root and the one mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemShareResourceKeywordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the mapping tag from the root LinearLayout. setRootTag then ties this binding to the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // The rebind is scheduled rather than run here, so several invalidations before the next frame
    // lead to one executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered, since the count passed up was 0, so no change can mark this
    // binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
