/*
 * Concrete binding for item_products. A static id map gives slots 1 to 6 to the named views, and
 * mapBindings fills a seven-slot array with the root LinearLayout in slot 0. The constructor
 * reorders those slots into the parent's parameters, then clears the root's mapping tag and
 * registers itself on the root. There are no variables, so the dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

/**
 * DataBinding类文件
 */
public class ItemProductsBindingImpl extends ItemProductsBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots must match the indices the constructor reads. For example, product_image maps to
        // 2, and bindings[2] is passed as productImage.
        sViewsWithIds.put(R.id.product_layout, 1);
        sViewsWithIds.put(R.id.product_image, 2);
        sViewsWithIds.put(R.id.product_title, 3);
        sViewsWithIds.put(R.id.product_content, 4);
        sViewsWithIds.put(R.id.product_keyword, 5);
        sViewsWithIds.put(R.id.product_view, 6);
    }

    /**
     * The root LinearLayout is kept only to clear its tag. It is not productLayout, which is the
     * inner layout in slot 1.
     */
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemProductsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // A count of 7 covers the root in slot 0 plus slots 1 to 6 from the id map.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
        );
    }

    private ItemProductsBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The parent's order is content 4, image 2, keyword 5, layout 1, title 3 and view 6.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[2],
                (TextView) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[3], (View) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is needed only for mapping, so it is cleared once the root is in slot 0.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so running the bindings only clears the pending state.
            this.mDirtyFlags = 0;
        }
    }
}
