/*
 * Holds typed references to the five views of the nearby search screen: the delete icon, the input
 * field, the search button, the result list and the status text. A concrete subclass resolves them
 * from the inflated root and passes them in here.
 */
package com.huawei.cbg.phoenix.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索周边门店Fragment
 */
public abstract class AbstractPoiSearchBinding extends ViewDataBinding {

  @NonNull
  public final ImageView delIcon;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final TextView statusText;

  /**
   * The views are stored as given. The 0 passed to super means the binding observes no local
   * fields.
   */
  public AbstractPoiSearchBinding(Object bindingComponent, View root, ImageView delIcon, EditText editText, TextView searchBtn, RecyclerView searchResult, TextView statusText) {
    super(bindingComponent, root, 0);
    this.delIcon = delIcon;
    this.editText = editText;
    this.searchBtn = searchBtn;
    this.searchResult = searchResult;
    this.statusText = statusText;
  }
}
