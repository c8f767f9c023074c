/*
 * Holds typed references to the five views of the map screen so other code can use them without
 * looking them up. A concrete subclass finds the views in the inflated root and passes them to
 * this constructor. The constructor hands the root to the data binding base class with no
 * observable local fields.
 */
package com.huawei.cbg.phoenix.location;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.gaia.map.GaiaMapView;

/**
 * 蓝点坐标Fragment
 */
public abstract class AbstractGaiaMapBinding extends ViewDataBinding {

  @NonNull
  public final GaiaMapView gaiaMapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout storeSearchContainer;

  /**
   * Each view argument is stored as given in a final field. The trailing 0 passed to super is the
   * count of observable local fields, and there are none.
   */
  public AbstractGaiaMapBinding(Object bindingComponent, View root, GaiaMapView
      gaiaMapView, RecyclerView recyclerView, TextView searchText,
      TextView statusText, FrameLayout storeSearchContainer) {
    super(bindingComponent, root, 0);
    this.gaiaMapView = gaiaMapView;
    this.recyclerView = recyclerView;
    this.searchText = searchText;
    this.statusText = statusText;
    this.storeSearchContainer = storeSearchContainer;
  }
}
