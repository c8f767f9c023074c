/*
 * Builds the item_resource_horizontal holder by walking the inflated tree once. Each view with a
 * listed id goes into an array slot, and those slots become the parent's typed fields. The layout
 * binds no variables and observes no fields, so the rebind cycle only tracks one dirty flag.
 * Construction and invalidateAll set the flag and request a rebind; executeBindings clears it
 * without writing to any view.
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

public class ItemResourceHorizontalBindingImpl extends ItemResourceHorizontalBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is reserved for the root, so ids start at 1. For example, resource_title_horizontal
    // maps to 3, and bindings[3] becomes resourceTitleHorizontal.
    sViewsWithIds.put(R.id.horizontal_layout, 1);
    sViewsWithIds.put(R.id.resource_image_horizontal, 2);
    sViewsWithIds.put(R.id.resource_title_horizontal, 3);
    sViewsWithIds.put(R.id.resource_content_horizontal, 4);
    sViewsWithIds.put(R.id.resource_keyword_horizontal, 5);
    sViewsWithIds.put(R.id.resource_view_horizontal, 6);
  }

  /**
   * Starts nonzero, so hasPendingBindings reports true even before the constructor's invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ItemResourceHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 7 covers root slot 0 plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemResourceHorizontalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[4], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (View) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that marked the layout root during mapping. setRootTag then records this
    // binding on the root so later lookups for that view return it.
    this.mboundView0.setTag(null);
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
      // Any nonzero value counts as pending, including the initial -1.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
