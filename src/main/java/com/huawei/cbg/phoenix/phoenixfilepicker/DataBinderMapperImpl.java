/*
 * Lets the data binding runtime resolve binding classes for this module's seven layouts and
 * convert between layout tags, layout resource ids and property ids. getDataBinder turns a
 * resource id into a private index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root
 * view's tag names the expected layout variant before building that layout's binding class.
 * getLayoutId maps a tag to a resource id, and convertBrIdToString maps a property id to its name.
 * collectDependencies returns the mappers of other libraries, so their layouts can be resolved
 * too.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.filepicker.FileItemBinding;
import com.huawei.cbg.phoenix.filepicker.FileViewBinding;
import com.huawei.cbg.phoenix.filepicker.FragmentFileBinding;
import com.huawei.cbg.phoenix.filepicker.PhxFileBinding;
import com.huawei.cbg.phoenix.filepicker.PhxSelectFileItemBinding;
import com.huawei.cbg.phoenix.filepicker.PhxToastUtilBinding;
import com.huawei.cbg.phoenix.filepicker.TitleRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 作 用：DataBinderMapper 的实现类
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a layout
   * outside this module.
   */
  private static final int LAYOUT_PHXACTIVITYFILE = 1;

  private static final int LAYOUT_PHXACTIVITYPICBROWSE = 2;

  private static final int LAYOUT_PHXFILEDIALOGSELECTFILE = 3;

  private static final int LAYOUT_PHXFRAGMENTFILE = 4;

  private static final int LAYOUT_PHXITEMFILE = 5;

  private static final int LAYOUT_PHXSELECTFILEITEM = 6;

  private static final int LAYOUT_PHXTOASTUTIL = 7;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phx_activity_file, LAYOUT_PHXACTIVITYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phx_activity_pic_browse, LAYOUT_PHXACTIVITYPICBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phx_file_dialog_select_file, LAYOUT_PHXFILEDIALOGSELECTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phx_fragment_file, LAYOUT_PHXFRAGMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phx_item_file, LAYOUT_PHXITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phx_select_file_item, LAYOUT_PHXSELECTFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phx_toast_util, LAYOUT_PHXTOASTUTIL);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table gives 0, skips the switch and ends in null.
    int generatedId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(generatedId > 0) {
      Object tag = view.getTag();
      // The tag on the root view identifies the layout variant; with no tag the binding class
      // cannot be chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(generatedId) {
        case  LAYOUT_PHXACTIVITYFILE: {
          // Each layout has only the _0 variant here. Any other tag throws instead of binding the
          // wrong class.
          if("layout/phx_activity_file_0".equals(tag)) {
            return new PhxFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phx_activity_file is invalid. Received: " + tag);
        }
        case  LAYOUT_PHXACTIVITYPICBROWSE: {
          if("layout/phx_activity_pic_browse_0".equals(tag)) {
            return new FileViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phx_activity_pic_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_PHXFILEDIALOGSELECTFILE: {
          if("layout/phx_file_dialog_select_file_0".equals(tag)) {
            return new TitleRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phx_file_dialog_select_file is invalid. Received: " + tag);
        }
        case  LAYOUT_PHXFRAGMENTFILE: {
          if("layout/phx_fragment_file_0".equals(tag)) {
            return new FragmentFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phx_fragment_file is invalid. Received: " + tag);
        }
        case  LAYOUT_PHXITEMFILE: {
          if("layout/phx_item_file_0".equals(tag)) {
            return new FileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phx_item_file is invalid. Received: " + tag);
        }
        case  LAYOUT_PHXSELECTFILEITEM: {
          if("layout/phx_select_file_item_0".equals(tag)) {
            return new PhxSelectFileItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phx_select_file_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHXTOASTUTIL: {
          if("layout/phx_toast_util_0".equals(tag)) {
            return new PhxToastUtilBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for phx_toast_util is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path here returns null or throws after the tag check, so no layout in this module
    // binds from several root views.
    if(views == null || views.length == 0) {
      return null;
    }
    int generatedId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(generatedId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each returned mapper resolves its own library's layouts, in addition to this one's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.cit.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in BR_NAMES.
    String tmpVal = BrIdMap.BR_NAMES.get(localId);
    return tmpVal;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag, the same value that means not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.LAYOUT_ID_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class BrIdMap {
    /**
     * Keys match the constants in BR, so both must change together.
     */
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(7);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "cancelListener");
      BR_NAMES.put(2, "entity");
      BR_NAMES.put(3, "layerVisible");
      BR_NAMES.put(4, "message");
      BR_NAMES.put(5, "pickFile");
      BR_NAMES.put(6, "translationName");
    }
  }

  public static final class LayoutIdMap {
    /**
     * Keys are the same tag strings that getDataBinder checks, so a renamed layout must be updated
     * in both places.
     */
    public static final HashMap<String, Integer> LAYOUT_ID_MAP = new HashMap<String, Integer>(7);

    static {
      LAYOUT_ID_MAP.put("layout/phx_activity_file_0", R.layout.phx_activity_file);
      LAYOUT_ID_MAP.put("layout/phx_activity_pic_browse_0", R.layout.phx_activity_pic_browse);
      LAYOUT_ID_MAP.put("layout/phx_file_dialog_select_file_0", R.layout.phx_file_dialog_select_file);
      LAYOUT_ID_MAP.put("layout/phx_fragment_file_0", R.layout.phx_fragment_file);
      LAYOUT_ID_MAP.put("layout/phx_item_file_0", R.layout.phx_item_file);
      LAYOUT_ID_MAP.put("layout/phx_select_file_item_0", R.layout.phx_select_file_item);
      LAYOUT_ID_MAP.put("layout/phx_toast_util_0", R.layout.phx_toast_util);
    }
  }
}
