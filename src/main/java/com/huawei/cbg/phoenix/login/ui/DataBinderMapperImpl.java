/*
 * Maps layout resources and view tags to binding classes for Android data binding in this module.
 * layoutIds turns the framework's resource id into a local constant. getDataBinder then checks the
 * root view's tag against the single tag this layout is known by and builds a LoginVerifyBinding.
 * getLayoutId does the reverse lookup from tag to resource id, and collectDependencies hands the
 * framework the base-adapters mapper so that mapper is consulted as well.
 */
package com.huawei.cbg.phoenix.login.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay above 0, because getDataBinder treats a looked-up value of 0 as a layout it does not
   * handle.
   */
  private static final int LAYOUT_ACTIVITYPHXLOGINUISF = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_phx_login_ui_sf, LAYOUT_ACTIVITYPHXLOGINUISF);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The framework also asks each mapper returned here, so bindings from the base-adapters
    // library resolve alongside this module's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layout not registered in layoutIds
    // skips the tag check and ends in return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPHXLOGINUISF: {
          // The tag must match exactly; a registered layout carrying any other tag throws instead
          // of returning null.
          if ("layout/activity_phx_login_ui_sf_0".equals(tag)) {
            return new LoginVerifyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_phx_login_ui_sf is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null at once; for a registered layout the first view must carry
    // a tag, and whenever nothing is thrown this overload returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example "layout/activity_phx_login_ui_sf_0" gives the
    // layout's resource id and any other string gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 is registered, so every other id gets null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_phx_login_ui_sf_0", R.layout.activity_phx_login_ui_sf);
    }
  }
}
