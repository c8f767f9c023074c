/*
 * Data binding mapper for this library module, which declares no binding layouts of its own. Both
 * lookup tables start empty and nothing adds to them, so getDataBinder returns null and
 * getLayoutId returns 0 for any input. Actual bindings come from the ten mappers returned by
 * collectDependencies, while convertBrIdToString turns the BR ids 0 to 6 into their variable
 * names.
 */
package com.huawei.partner360library;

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
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The table is empty, so get returns its default 0, the tag check is skipped and the
        // method reaches return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }

        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 10 matches the ten mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.cbg.phoenix.location.DataBinderMapperImpl());
        result.add(new com.huawei.cbg.phoenix.login.ui.DataBinderMapperImpl());
        result.add(new com.huawei.cbg.phoenix.phoenixfilepicker.DataBinderMapperImpl());
        result.add(new com.huawei.cit.widget.DataBinderMapperImpl());
        result.add(new com.huawei.hae.mcloud.bundle.camerabundle.DataBinderMapperImpl());
        result.add(new com.huawei.it.wmadapter.DataBinderMapperImpl());
        result.add(new com.huawei.it.wmbridge.DataBinderMapperImpl());
        result.add(new com.huawei.it.wmcore.DataBinderMapperImpl());
        result.add(new com.huawei.it.wmruntime.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 6 have no entry, and SparseArray.get returns null for them.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0 without touching the map; any other tag also gives 0 because the
        // map holds no entries.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static class InnerBrLookup {
        /**
         * Keys and names mirror the constants in BR, so a new BR constant needs a matching entry
         * here for convertBrIdToString to name it.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(7);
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
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);
        private InnerLayoutIdLookup() {
        }
    }
}
