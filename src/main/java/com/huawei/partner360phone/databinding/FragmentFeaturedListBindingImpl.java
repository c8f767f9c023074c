/*
 * Concrete binding for the featured-list layout: it maps the layout's views by id into an array,
 * hands them to the base binding, and tracks a pending rebind with one dirty-flag field. The
 * layout binds no variables or observed fields, so executeBindings only clears the flag and
 * setVariable and onFieldChange change nothing, while invalidateAll sets the flag and schedules a
 * rebind.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.partner360.fivegsail.R;

public class FragmentFeaturedListBindingImpl extends FragmentFeaturedListBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, every bit set, so the binding counts as pending until executeBindings first
     * clears it.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.tv_featured_list, 1);
        viewIdMap.put(R.id.iv_featured_list, 2);
        viewIdMap.put(R.id.rv_featured_list, 3);
    }

    public FragmentFeaturedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four slots, one for the root and one per id in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Views are mapped once and then handed to the base binding.
    private FragmentFeaturedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (RecyclerView) bindings[3],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
