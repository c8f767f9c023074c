/*
 * Concrete binding for the map fragment layout. It resolves the views once by id and passes them
 * to the abstract parent. It then keeps a dirty flag so the data binding framework can tell
 * whether a rebind is pending. No variables or observable fields are bound, so executeBindings
 * only has to clear the flag.
 */
package com.huawei.cbg.phoenix.location;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.gaia.map.GaiaMapView;

/**
 * 蓝点坐标Fragment
 */
//CHECKSTYLE:OFF
public final class FragmentGaiaMapBinding extends AbstractGaiaMapBinding {

  /**
   * Maps each view id to its slot in the array built by mapBindings. The constructor reads the
   * slots by these numbers, and slot 0 holds the root, so 7 slots are requested.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.gaia_map_view, 1);
    viewIdMap.put(R.id.search_view, 2);
    viewIdMap.put(R.id.search_text, 3);
    viewIdMap.put(R.id.recycler_view, 4);
    viewIdMap.put(R.id.status_text, 5);
    viewIdMap.put(R.id.store_search_container, 6);
  }

  /**
   * Starts with every bit set. The constructor's call to invalidateAll narrows it to 1.
   */
  public long dirtyFlags = -1L;

  public FragmentGaiaMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  public FragmentGaiaMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((GaiaMapView)bindings[1]), ((RecyclerView)bindings[4]), ((TextView)bindings[3]), ((TextView)bindings[5]), ((FrameLayout)bindings[6]));
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // With the root's layout tag cleared, setRootTag ties the root view to this binding.
    // invalidateAll then schedules the first binding pass.
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flag is guarded by this object, the same lock used by hasPendingBindings and
      // executeBindings, so reads and writes of it do not race.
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
    // Accepts any id and ignores the value, always reporting success.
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
      // Clearing the flag is the whole bind pass. hasPendingBindings then reports false until
      // invalidateAll runs again.
      this.dirtyFlags = 0;
    }
  }
}
//CHECKSTYLE:ON
