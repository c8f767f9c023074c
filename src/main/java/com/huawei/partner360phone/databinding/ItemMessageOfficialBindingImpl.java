/*
 * Concrete binding for item_message_official. A static id map gives slots 1 to 6 to the six named
 * views, and mapBindings fills a seven-slot array with the root ConstraintLayout in slot 0. The
 * constructor hands those slots to the parent's fields in the parent's parameter order. There are
 * no variables or observed fields, so the dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, and executeBindings just clears it.
 */
package com.huawei.partner360phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.R;

public class ItemMessageOfficialBindingImpl extends ItemMessageOfficialBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indices the constructor reads. For example,
        // tv_msg_title maps to 1, and bindings[1] is passed as tvMsgTitle.
        sViewsWithIds.put(R.id.tv_msg_title, 1);
        sViewsWithIds.put(R.id.tv_msg_time, 2);
        sViewsWithIds.put(R.id.tv_msg_content, 3);
        sViewsWithIds.put(R.id.cv_msg_cover, 4);
        sViewsWithIds.put(R.id.iv_msg_cover, 5);
        sViewsWithIds.put(R.id.tv_msg_details, 6);
    }

    /**
     * Root view, kept only so its mapping tag can be cleared; it is not exposed.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemMessageOfficialBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // A count of 7 covers the root in slot 0 plus slots 1 to 6 from the id map.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
        );
    }

    private ItemMessageOfficialBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // Slots are put into the parent's parameter order: 4 is the card, 5 the image, 3 the
        // content, 6 the details, 2 the time and 1 the title.
        super(bindingComponent, root, 0, (CardView) bindings[4], (ImageView) bindings[5],
            (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is needed only for mapping, so it is cleared once the root is in slot 0.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, makes hasPendingBindings return true.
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
