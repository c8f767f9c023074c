/*
 * Turns a layout resource id plus an inflated view into the binding class for that view, for the
 * two layouts of this module. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP
 * into a small local number. The root view's tag is then checked against the expected layout tag
 * before the binding is built. LayoutNameIds and BrIdNames give the reverse lookups, from tag to
 * layout id and from variable id to name. collectDependencies adds the base adapters mapper as a
 * dependency.
 */
package com.huawei.cbg.phoenix.location;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//CHECKSTYLE:OFF
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTGAIAMAP = 1;

  private static final int LAYOUT_FRAGMENTPOISEARCH = 2;

  /**
   * An unknown layout id reads back as the SparseIntArray default of 0. This is why callers test
   * for a value above zero.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gaia_map, LAYOUT_FRAGMENTGAIAMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_search, LAYOUT_FRAGMENTPOISEARCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_poi_search maps to 2, so the second case runs. Any other id gives
    // 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag tells which layout variant the view came from. A missing tag is therefore
      // thrown as an error, not returned as null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTGAIAMAP: {
          if("layout/fragment_gaia_map_0".equals(tag)) {
            return new FragmentGaiaMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gaia_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOISEARCH: {
          if("layout/fragment_poi_search_0".equals(tag)) {
            return new PoiSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Even for a known layout id, this form returns null once the first view is found to carry a
    // tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name. Any other id gets null from the SparseArray.
    String tmpBrString = BrIdNames.brNames.get(localId);
    return tmpBrString;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same not-found value that getDataBinder tests against.
    Integer tmpVal = LayoutNameIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutNameIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

    static {
      layoutIds.put("layout/fragment_gaia_map_0", R.layout.fragment_gaia_map);
      layoutIds.put("layout/fragment_poi_search_0", R.layout.fragment_poi_search);
    }
  }

  public static final class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }
}
//CHECKSTYLE:ON
