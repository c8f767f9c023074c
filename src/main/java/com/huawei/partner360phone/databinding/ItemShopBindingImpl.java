/*
 * Maps the inflated item_shop tree into slots, with the container at 0 and the three images at 1
 * to 3, and passes them to the parent as typed fields. No variables or observed fields exist, so
 * rebinding only raises and clears one dirty flag.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class ItemShopBindingImpl extends ItemShopBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sViewsWithIds = new SparseIntArray();
    // The slot numbering runs opposite to the parent's parameter order: shop_rb is 1, shop_logo is
    // 2 and shop_flag is 3.
    sViewsWithIds.put(R.id.shop_rb, 1);
    sViewsWithIds.put(R.id.shop_logo, 2);
    sViewsWithIds.put(R.id.shop_flag, 3);
  }

  private long mDirtyFlags = -1L;

  public ItemShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is the root plus three images.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Because of that mapping, bindings[3] is passed first as shopFlag and bindings[1] last as
    // shopRb.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1]);
    // The container is the layout root, so its mapping tag is cleared before setRootTag records
    // this binding.
    this.shopContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting 1 marks the single pending state, and requestRebind schedules the executeBindings
      // that clears it.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
