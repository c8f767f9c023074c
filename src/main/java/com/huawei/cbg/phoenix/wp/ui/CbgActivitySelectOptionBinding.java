/*
 * Binds the select-option page. The constructor finds the title, list and back views by id.
 * setPresenter, or setVariable with id 5, stores the ICbgOptionPresenter, marks the binding dirty
 * and requests a rebind. executeBindings then clears the flag and attaches the shared click
 * listener to the back view. A tap reaches _internalCallbackOnClick, which closes the page through
 * the presenter.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.generated.callback.OnClickListener;
import com.huawei.cbg.wp.ui.selectoption.base.ICbgOptionPresenter;

/**
 * Binding of layout cbg_activity_select_option: its views with ids, in fields, and its variables.
 */
public class CbgActivitySelectOptionBinding extends ViewDataBinding implements OnClickListener.Listener {
    private boolean dirty;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final View backView;
    public ICbgOptionPresenter presenter;
    /**
     * One listener, made once with source id 1, is set again on each bind. The callback ignores
     * the id because this listener is attached only to the back view.
     */
    private final OnClickListener backClick = new OnClickListener(this, 1);

    public CbgActivitySelectOptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        titleView = root.findViewById(R.id.title_view);
        recyclerView = root.findViewById(R.id.recycler_view);
        backView = root.findViewById(R.id.back_view);
        invalidateAll();
    }

    public void setPresenter(ICbgOptionPresenter presenter) {
        this.presenter = presenter;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            case 5:
                setPresenter((ICbgOptionPresenter) value);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        backView.setOnClickListener(backClick);
    }

    @Override
    public void _internalCallbackOnClick(int id, View view) {
        // A tap that comes before any presenter is set does nothing.
        if (presenter != null) {
            presenter.closePage();
        }
    }
}
