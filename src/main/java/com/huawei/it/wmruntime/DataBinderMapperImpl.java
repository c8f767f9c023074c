/*
 * Maps this module's layout resources and their root view tags to generated binding classes for
 * the Android data binding runtime. A layout id is first turned into a small internal code, then
 * the root view's tag is checked against the one tag expected for that layout before the matching
 * BindingImpl is built. getLayoutId performs the reverse lookup from tag to layout id, and
 * convertBrIdToString names binding variable ids. collectDependencies supplies the mappers of
 * libraries whose layouts and variables this module also relies on.
 */
package com.huawei.it.wmruntime;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.it.wmruntime.databinding.WmActivityBindingImpl;
import com.huawei.it.wmruntime.databinding.WmComponentBindingImpl;
import com.huawei.it.wmruntime.databinding.WmFragmentBindingImpl;
import com.huawei.it.wmruntime.databinding.WmLoadingBindingImpl;
import com.huawei.it.wmruntime.databinding.WmMiniAboutBindingImpl;
import com.huawei.it.wmruntime.databinding.WmMiniMoreBindingImpl;
import com.huawei.it.wmruntime.databinding.WmMiniSettingBindingImpl;
import com.huawei.it.wmruntime.databinding.WmSandboxBindingImpl;
import com.huawei.it.wmruntime.databinding.WmTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_WMACTIVITY = 1;

  private static final int LAYOUT_WMCOMPONENT = 2;

  private static final int LAYOUT_WMFRAGMENT = 3;

  private static final int LAYOUT_WMLOADING = 4;

  private static final int LAYOUT_WMMINIABOUT = 5;

  private static final int LAYOUT_WMMINIMORE = 6;

  private static final int LAYOUT_WMMINISETTING = 7;

  private static final int LAYOUT_WMSANDBOX = 8;

  private static final int LAYOUT_WMTITLEBAR = 9;

  /**
   * Keys are R.layout ids and values the codes 1 to 9 above; codes start at 1 because a missing
   * key reads as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_activity, LAYOUT_WMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_component, LAYOUT_WMCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_fragment, LAYOUT_WMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_loading, LAYOUT_WMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_mini_about, LAYOUT_WMMINIABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_mini_more, LAYOUT_WMMINIMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_mini_setting, LAYOUT_WMMINISETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_sandbox, LAYOUT_WMSANDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_title_bar, LAYOUT_WMTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for ids not in the table, so a layout from outside this module
    // skips the block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Binding needs the tag to pick and check the layout variant; an untagged root fails with
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WMACTIVITY: {
          // The tag must equal this exact string, e.g. R.layout.wm_activity with a root tagged
          // layout/wm_activity_0 yields WmActivityBindingImpl; a tag for any other layout, even
          // one listed here, throws IllegalArgumentException.
          if("layout/wm_activity_0".equals(tag)) {
            return new WmActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WMCOMPONENT: {
          if("layout/wm_component_0".equals(tag)) {
            return new WmComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_component is invalid. Received: " + tag);
        }
        case  LAYOUT_WMFRAGMENT: {
          if("layout/wm_fragment_0".equals(tag)) {
            return new WmFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WMLOADING: {
          if("layout/wm_loading_0".equals(tag)) {
            return new WmLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_WMMINIABOUT: {
          if("layout/wm_mini_about_0".equals(tag)) {
            return new WmMiniAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_mini_about is invalid. Received: " + tag);
        }
        case  LAYOUT_WMMINIMORE: {
          if("layout/wm_mini_more_0".equals(tag)) {
            return new WmMiniMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_mini_more is invalid. Received: " + tag);
        }
        case  LAYOUT_WMMINISETTING: {
          if("layout/wm_mini_setting_0".equals(tag)) {
            return new WmMiniSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_mini_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_WMSANDBOX: {
          if("layout/wm_sandbox_0".equals(tag)) {
            return new WmSandboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_sandbox is invalid. Received: " + tag);
        }
        case  LAYOUT_WMTITLEBAR: {
          if("layout/wm_title_bar_0".equals(tag)) {
            return new WmTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array cannot supply a root tag, so it returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked; no layout here builds a binding from several roots, so
    // a known layout with a tagged first view still ends with null, and an untagged one throws.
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
    // The base adapters mapper and the wmcore mapper are returned so their layouts and BR ids can
    // be resolved alongside this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.it.wmcore.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot be a key here, so it maps straight to 0, the value also used for unknown
    // tags.
    if (tag == null) {
      return 0;
    }
    // Reverse of the check in getDataBinder, e.g. layout/wm_sandbox_0 gives R.layout.wm_sandbox.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other BR id, such as message (4), gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Maps BR ids to variable names; here it holds only the _all entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds the same nine tags that getDataBinder checks; a tag added here without entries in the
     * id table and the switch resolves to a layout id for which getDataBinder returns null.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/wm_activity_0", R.layout.wm_activity);
      sKeys.put("layout/wm_component_0", R.layout.wm_component);
      sKeys.put("layout/wm_fragment_0", R.layout.wm_fragment);
      sKeys.put("layout/wm_loading_0", R.layout.wm_loading);
      sKeys.put("layout/wm_mini_about_0", R.layout.wm_mini_about);
      sKeys.put("layout/wm_mini_more_0", R.layout.wm_mini_more);
      sKeys.put("layout/wm_mini_setting_0", R.layout.wm_mini_setting);
      sKeys.put("layout/wm_sandbox_0", R.layout.wm_sandbox);
      sKeys.put("layout/wm_title_bar_0", R.layout.wm_title_bar);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
