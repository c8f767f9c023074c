/*
 * Maps the inflated item_resource_vertical tree into array slots and passes them to the parent as
 * typed fields. The root container itself becomes resourceLayoutVertical, so no separate root
 * field is needed. With no variables or observed fields, rebinding only sets and clears one dirty
 * flag.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class ItemResourceVerticalBindingImpl extends ItemResourceVerticalBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 stays for the root, so the listed ids take 1 to 3. For example,
    // resource_content_vertical gets 2 and bindings[2] becomes resourceContentVertical.
    sViewsWithIds.put(R.id.resource_image_vertical, 1);
    sViewsWithIds.put(R.id.resource_content_vertical, 2);
    sViewsWithIds.put(R.id.resource_keyword_vertical, 3);
  }

  /**
   * Nonzero from the start, so a binding is reported as pending from the moment it is created.
   */
  private long mDirtyFlags = -1L;

  public ItemResourceVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 4 is root slot 0 plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemResourceVerticalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[0]);
    // The root is reached through the field here because bindings[0] was stored as
    // resourceLayoutVertical.
    this.resourceLayoutVertical.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No variables exist, so there is nothing to write to views. Clearing the flag just ends the
    // pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
