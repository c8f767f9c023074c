/*
 * Concrete binding for the nearby search layout. It resolves its views by id from the inflated
 * root and hands five of them to the abstract parent. It then tracks a single dirty flag that
 * tells the data binding framework whether a rebind is pending. Nothing is bound to variables, so
 * a bind pass only resets that flag.
 */
package com.huawei.cbg.phoenix.location;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索周边门店Fragment
 */
//CHECKSTYLE:OFF
public final class PoiSearchBinding extends AbstractPoiSearchBinding {

  /**
   * Slot numbers are the indexes the constructor casts from. Slot 0 is the root LinearLayout, so 8
   * slots are requested.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.search_layout, 1);
    viewIdMap.put(R.id.right_layout, 2);
    viewIdMap.put(R.id.del_icon, 3);
    viewIdMap.put(R.id.search_btn, 4);
    viewIdMap.put(R.id.edit_text, 5);
    viewIdMap.put(R.id.search_result, 6);
    viewIdMap.put(R.id.status_text, 7);
  }

  /**
   * Starts with every bit set. invalidateAll in the constructor sets it to 1.
   */
  public long dirtyFlags = -1L;

  public PoiSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
  }

  public PoiSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((ImageView)bindings[3]), ((EditText)bindings[5]), ((TextView)bindings[4]), ((RecyclerView)bindings[6]), ((TextView)bindings[7]));
    ((LinearLayout) bindings[0]).setTag(null);
    this.setRootTag(root);
    // Clearing the root's tag, then calling setRootTag, leaves the root linked to this binding.
    // invalidateAll queues the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The write is made under the same lock as the reads in hasPendingBindings and the reset in
      // executeBindings.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set, and the value is discarded.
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
      // Resetting the flag is all this pass does. No view is updated.
      this.dirtyFlags = 0;
    }
  }
}
//CHECKSTYLE:ON
