/*
 * Lets the data-binding runtime turn the bundle's BR ids into names, but offers no binding for any
 * layout. Both getDataBinder overloads return null and getLayoutId returns 0, so only the mapper
 * listed by collectDependencies can supply bindings. The name table is filled once, in a static
 * block, before any lookup.
 */
package com.huawei.hae.mcloud.bundle.camerabundle;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding mapper of the camera bundle. The bundle binds no layout of its own, so it only
 * names its BR ids and hands on to the base adapters' mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The capacity of 7 matches the seven ids put in the static block below.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>(7);

    static {
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.cancelListener, "cancelListener");
        BR_NAMES.put(BR.entity, "entity");
        BR_NAMES.put(BR.layerVisible, "layerVisible");
        BR_NAMES.put(BR.message, "message");
        BR_NAMES.put(BR.pickFile, "pickFile");
        BR_NAMES.put(BR.translationName, "translationName");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id that was not put in the table above.
        return BR_NAMES.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // The name is fully qualified because that class has the same simple name as this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
