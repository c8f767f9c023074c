/*
 * Turns layout resource ids and root-view tags into generated binding objects for two player
 * layouts. It also answers reverse lookups from tag to layout id and from property id to name. A
 * layout id is first mapped to a small internal constant, then the root view's tag must match the
 * expected string before the binding is built. Layouts and ids not known here yield null or 0, and
 * collectDependencies lists the mappers of other modules.
 */
package com.huawei.it.wmadapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.it.wmadapter.databinding.WmAcitvityAudioPlayerBindingImpl;
import com.huawei.it.wmadapter.databinding.WmActivityVideoPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_WMACITVITYAUDIOPLAYER = 1;

  private static final int LAYOUT_WMACTIVITYVIDEOPLAYER = 2;

  /**
   * Keys are layout resource ids and values are the internal constants 1 and 2; SparseIntArray
   * returns 0 for a missing key, which is why the lookups test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_acitvity_audio_player, LAYOUT_WMACITVITYAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wm_activity_video_player, LAYOUT_WMACTIVITYVIDEOPLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WMACITVITYAUDIOPLAYER: {
          // Tag and layout id must agree; a view whose tag names a different layout throws instead
          // of binding.
          if("layout/wm_acitvity_audio_player_0".equals(tag)) {
            return new WmAcitvityAudioPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_acitvity_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_WMACTIVITYVIDEOPLAYER: {
          if("layout/wm_activity_video_player_0".equals(tag)) {
            return new WmActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wm_activity_video_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a known layout only the first view's tag is checked; every path through this overload
    // returns null.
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
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check above: for example, the audio player tag gives
    // R.layout.wm_acitvity_audio_player, and any other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 6 give the BR field names; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances for the seven dependent modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.phoenix.location.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.phoenix.login.ui.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.phoenix.phoenixfilepicker.DataBinderMapperImpl());
    result.add(new com.huawei.cit.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hae.mcloud.bundle.camerabundle.DataBinderMapperImpl());
    result.add(new com.huawei.it.wmcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the BR constants, keeping each id paired with its field name.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cancelListener");
      sKeys.put(2, "entity");
      sKeys.put(3, "layerVisible");
      sKeys.put(4, "message");
      sKeys.put(5, "pickFile");
      sKeys.put(6, "translationName");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/wm_acitvity_audio_player_0", com.huawei.it.wmadapter.R.layout.wm_acitvity_audio_player);
      sKeys.put("layout/wm_activity_video_player_0", com.huawei.it.wmadapter.R.layout.wm_activity_video_player);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
