/*
 * Binds a settings-style row. The constructor finds the key and value texts, a switch and three
 * marker views, and four boolean variables decide which of them show. Each setter, also reached
 * through setVariable by id, stores its flag, marks the binding dirty and requests a rebind.
 * executeBindings then turns each flag into VISIBLE or GONE. The key and value text, the dots view
 * and the switch's checked state are not set here, so callers set them through the public fields.
 */
package com.huawei.cbg.phoenix.wp.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.wp.ui.R;

/**
 * Binding of layout wp_item_click: its views with ids, in fields, and its variables.
 */
public class WpItemClickBinding extends ViewDataBinding {
    private boolean dirty;
    public final TextView itemKeyText;
    public final TextView itemValueText;
    public final Switch itemSwitch;
    public final View dotsView;
    public final View starView;
    public final View arrowView;
    /**
     * All four flags start false, so the star, arrow, switch and value text are GONE after the
     * first bind until a setter turns them on.
     */
    public boolean starVisible;
    public boolean arrowVisible;
    public boolean switchVisible;
    public boolean isShowResult;

    public WpItemClickBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        itemKeyText = root.findViewById(R.id.item_key_text);
        itemValueText = root.findViewById(R.id.item_value_text);
        itemSwitch = root.findViewById(R.id.item_switch);
        dotsView = root.findViewById(R.id.dots_view);
        starView = root.findViewById(R.id.star_view);
        arrowView = root.findViewById(R.id.arrow_view);
        invalidateAll();
    }

    public void setStarVisible(boolean starVisible) {
        this.starVisible = starVisible;
        invalidateAll();
    }

    public void setArrowVisible(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
        invalidateAll();
    }

    public void setSwitchVisible(boolean switchVisible) {
        this.switchVisible = switchVisible;
        invalidateAll();
    }

    public void setIsShowResult(boolean isShowResult) {
        this.isShowResult = isShowResult;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            case 3:
                // safeUnbox maps a null Boolean to false, so a null value hides the view instead
                // of throwing.
                setStarVisible(safeUnbox((Boolean) value));
                return true;
            case 7:
                setArrowVisible(safeUnbox((Boolean) value));
                return true;
            case 9:
                setSwitchVisible(safeUnbox((Boolean) value));
                return true;
            case 6:
                setIsShowResult(safeUnbox((Boolean) value));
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
        // GONE is used rather than INVISIBLE, so hidden views give up their space in the row.
        starView.setVisibility(starVisible ? View.VISIBLE : View.GONE);
        arrowView.setVisibility(arrowVisible ? View.VISIBLE : View.GONE);
        itemSwitch.setVisibility(switchVisible ? View.VISIBLE : View.GONE);
        // isShowResult decides only whether the value text is visible; the text itself is set by
        // the caller.
        itemValueText.setVisibility(isShowResult ? View.VISIBLE : View.GONE);
    }
}
