/*
 * Binds wm_mini_about without data: mapBindings walks the view tree into a 9-slot array, the
 * private constructor casts slots 1 to 8 for the parent and keeps slot 0, the root, and rebinding
 * just clears dirty flags.
 */
package com.huawei.it.wmruntime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.it.wmruntime.R;

/**
 * Binding of R.layout.wm_mini_about: no layout variables, only its views.
 */
public class WmMiniAboutBindingImpl extends WmMiniAboutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a fixed slot; slot k is passed as the k-th view argument, so back in slot 1
        // becomes the first, an ImageView, and setting in slot 8 the last, a LinearLayout.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.info, 2);
        sViewsWithIds.put(R.id.lastUpdateDate, 3);
        sViewsWithIds.put(R.id.more, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.poweredBy, 6);
        sViewsWithIds.put(R.id.serFrom, 7);
        sViewsWithIds.put(R.id.setting, 8);
    }

    /**
     * -1L, every bit set, until invalidateAll in the constructor sets 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public WmMiniAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 = the root plus eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WmMiniAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag left on the root at inflation; setRootTag then puts this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded because executeBindings writes the flags too.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing for any id, the layout having no variables, and reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags is all; hasPendingBindings stays false until
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
