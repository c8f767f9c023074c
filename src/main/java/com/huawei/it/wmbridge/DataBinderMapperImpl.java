/*
 * Maps layout resource ids and view tags to binding objects for this module's two layouts, the H5
 * page and the mini loading dialog. A layout id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag must then match the expected
 * "layout/<name>_0" string before the matching binding class is built. InnerLayoutIdLookup goes
 * the other way, from tag to layout id, and InnerBrLookup turns property ids back into names.
 * Unknown layouts fall through to null, and collectDependencies lists the other mappers.
 */
package com.huawei.it.wmbridge;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.it.wmbridge.databinding.WmActivityH5BindingImpl;
import com.huawei.it.wmbridge.databinding.WmDialogMiniLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_WMACTIVITYH5 = 1;

  private static final int LAYOUT_WMDIALOGMINILOADING = 2;

  /**
   * Keyed by layout resource id. SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not this module's and the local numbers start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_activity_h5, LAYOUT_WMACTIVITYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_dialog_mini_loading, LAYOUT_WMDIALOGMINILOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout missing from the table gives 0 here and goes straight to returning null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WMACTIVITYH5: {
          // The tag must match exactly; any other tag on a known layout throws rather than
          // building a binding.
          if("layout/wm_activity_h5_0".equals(tag)) {
            return new WmActivityH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_activity_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_WMDIALOGMINILOADING: {
          if("layout/wm_dialog_mini_loading_0".equals(tag)) {
            return new WmDialogMiniLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_dialog_mini_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no tag to read, so nothing can be bound.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Neither known layout is bound from several root views, so the switch has no cases and
      // every id ends at null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper and the wmcore module's mapper are returned so their layouts and
    // ids can be resolved as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.it.wmcore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "no layout" value the lookup tables use.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/wm_activity_h5_0", R.layout.wm_activity_h5);
      sKeys.put("layout/wm_dialog_mini_loading_0", R.layout.wm_dialog_mini_loading);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
