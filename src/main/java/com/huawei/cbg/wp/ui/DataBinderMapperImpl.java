/*
 * Connects this module's layouts to their Android data-binding classes. A static table maps each
 * of eight layout resource IDs to a local index from 1 to 8. getDataBinder switches on that index
 * and checks the root view's tag before building the matching binding class. getLayoutId maps a
 * tag string back to its layout ID, and convertBrIdToString turns a binding-variable ID into its
 * name. collectDependencies hands the data-binding framework two further mappers for layouts this
 * one does not list.
 */
package com.huawei.cbg.wp.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.wp.ui.CalendarFragmentBinding;
import com.huawei.cbg.phoenix.wp.ui.CbgActivitySelectOptionBinding;
import com.huawei.cbg.phoenix.wp.ui.CbgLayoutDialogBinding;
import com.huawei.cbg.phoenix.wp.ui.CbgLayoutDialogEditBinding;
import com.huawei.cbg.phoenix.wp.ui.WpBottomTabViewBinding;
import com.huawei.cbg.phoenix.wp.ui.WpCustomImageToastBinding;
import com.huawei.cbg.phoenix.wp.ui.WpItemClickBinding;
import com.huawei.cbg.phoenix.wp.ui.WpSaleRateLayoutNewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these eight.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(8);

  static {
    layoutIdMap.put(R.layout.calendar_fragment, 1);

    layoutIdMap.put(R.layout.cbg_activity_select_option, 2);

    layoutIdMap.put(R.layout.cbg_layout_dialog, 3);

    layoutIdMap.put(R.layout.cbg_layout_dialog_edit, 4);

    layoutIdMap.put(R.layout.wp_bottom_tab_view, 5);

    layoutIdMap.put(R.layout.wp_custom_image_toast, 6);

    layoutIdMap.put(R.layout.wp_item_click, 7);

    layoutIdMap.put(R.layout.wp_sale_rate_layout_new, 8);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.wp_item_click gives 7, while any unlisted layout ID gives 0 and skips
    // straight to the final null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      // A listed layout with no tag throws RuntimeException rather than returning null, and a tag
      // other than the expected "layout/<name>_0" string throws IllegalArgumentException naming
      // the layout.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          if ("layout/calendar_fragment_0".equals(tag)) {
            return new CalendarFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_fragment is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/cbg_activity_select_option_0".equals(tag)) {
            return new CbgActivitySelectOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cbg_activity_select_option is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/cbg_layout_dialog_0".equals(tag)) {
            return new CbgLayoutDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cbg_layout_dialog is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/cbg_layout_dialog_edit_0".equals(tag)) {
            return new CbgLayoutDialogEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cbg_layout_dialog_edit is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/wp_bottom_tab_view_0".equals(tag)) {
            return new WpBottomTabViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_bottom_tab_view is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/wp_custom_image_toast_0".equals(tag)) {
            return new WpCustomImageToastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_custom_image_toast is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/wp_item_click_0".equals(tag)) {
            return new WpItemClickBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_item_click is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/wp_sale_rate_layout_new_0".equals(tag)) {
            return new WpSaleRateLayoutNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_sale_rate_layout_new is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from layoutIdMap, so the caller can look for the binding
    // elsewhere.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below in
    // bounds.
    if(views == null || views.length == 0) {
        return null;
    }
    // Only the first view's tag is checked, and only for presence. Past that check this overload
    // returns null in every case.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same not-found value that layoutIdMap uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // IDs with no entry give null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.cit.widget.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Keys are binding-variable IDs and values are their names, with 0 reserved for "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "translationName");
      sKeys.put(2, "cancelListener");
      sKeys.put(3, "starVisible");
      sKeys.put(4, "imageResId");
      sKeys.put(5, "presenter");
      sKeys.put(6, "isShowResult");
      sKeys.put(7, "arrowVisible");
      sKeys.put(8, "message");
      sKeys.put(9, "switchVisible");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings getDataBinder compares against, so a new layout needs an
     * entry here, in layoutIdMap and in the switch.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/calendar_fragment_0", R.layout.calendar_fragment);
      sKeys.put("layout/cbg_activity_select_option_0", R.layout.cbg_activity_select_option);
      sKeys.put("layout/cbg_layout_dialog_0", R.layout.cbg_layout_dialog);
      sKeys.put("layout/cbg_layout_dialog_edit_0", R.layout.cbg_layout_dialog_edit);
      sKeys.put("layout/wp_bottom_tab_view_0", R.layout.wp_bottom_tab_view);
      sKeys.put("layout/wp_custom_image_toast_0", R.layout.wp_custom_image_toast);
      sKeys.put("layout/wp_item_click_0", R.layout.wp_item_click);
      sKeys.put("layout/wp_sale_rate_layout_new_0", R.layout.wp_sale_rate_layout_new);
    }
  }
}
