package com.huawei.cbg.wp.ui.widget.itemclick;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.wp.ui.WpItemClickBinding;
import com.huawei.cbg.wp.ui.R;

/**
 * Row view whose texts and flags come from the WpItemClickView XML attributes and are pushed into
 * the data binding.
 */
public class WpItemClickView extends FrameLayout {

    public WpItemClickBinding binding;

    public String itemKey;

    public String itemValue;

    public boolean starVisible;

    public boolean arrowVisible;

    public boolean switchVisible;

    public boolean isShowResult;

    public WpItemClickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WpItemClickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added by hand, so the root becomes this FrameLayout's
        // only child.
        binding = DataBindingUtil.inflate(inflater, R.layout.wp_item_click, this, false);
        addView(binding.getRoot());
        // attrs is null when built from code. Key and value then stay null and every flag stays
        // false.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WpItemClickView);
            itemKey = typedArray.getString(R.styleable.WpItemClickView_itemKey);
            itemValue = typedArray.getString(R.styleable.WpItemClickView_itemValue);
            starVisible = typedArray.getBoolean(R.styleable.WpItemClickView_starVisible, false);
            arrowVisible = typedArray.getBoolean(R.styleable.WpItemClickView_arrowVisible, false);
            switchVisible = typedArray.getBoolean(R.styleable.WpItemClickView_switchVisible, false);
            isShowResult = typedArray.getBoolean(R.styleable.WpItemClickView_isShowResult, false);
            // The TypedArray must not be read after recycle, so all attributes are copied into
            // fields first.
            typedArray.recycle();
        }

        // This also runs when attrs is null, so the texts are set from null fields and show as
        // empty.
        binding.itemKeyText.setText(itemKey);
        binding.itemValueText.setText(itemValue);
        binding.setStarVisible(starVisible);
        binding.setArrowVisible(arrowVisible);
        binding.setSwitchVisible(switchVisible);
        binding.setIsShowResult(isShowResult);
    }

    public WpItemClickView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * get the wpItemClickView's value
     * @return the value of wpItemClickView
     */
    public String getItemValue() {
        // Returns the value from XML or setItemValue. setItemTip changes the shown text but not
        // this field.
        return itemValue;
    }

    /**
     * set the visible or gone of arrowImg
     * @param isArrowVisible the boolean value of arrowVisible
     */
    public void setArrowVisible(boolean isArrowVisible) {
        arrowVisible = isArrowVisible;
        binding.setArrowVisible(arrowVisible);
    }

    /**
     * set the checked of switch
     * @param isChecked the boolean value of switch checked state
     */
    public void setChecked (boolean isChecked) {
        // Only the switch widget changes; no field keeps the checked state.
        binding.itemSwitch.setChecked(isChecked);
    }

    /**
     * set the visible of the tag dot
     * @param dotsVisible the boolean value of dots visible
     */
    public void setDotsVisible(boolean dotsVisible) {
        int visible = dotsVisible ? View.VISIBLE : View.GONE;
        binding.dotsView.setVisibility(visible);
    }

    /**
     * set the visible of the result for wpItemView
     * @param isShowResult the boolean value of result visible
     */
    public void setIsShowResult(boolean isShowResult) {
        this.isShowResult = isShowResult;
        binding.setIsShowResult(this.isShowResult);
    }

    /**
     * set the tips for WpItemClickView
     * @param tip the tip string for WpItemClickView
     */
    public void setItemTip(String tip) {
        // Unlike setItemValue, this leaves itemValue alone, so getItemValue still returns the
        // earlier value.
        binding.itemValueText.setText(tip);
    }

    /**
     * set the item title for WpItemClickView
     * @param title the title string for WpItemClickView
     */
    public void setItemTitle(String title) {
        binding.itemKeyText.setText(title);
    }

    /**
     * set the item value for WpItemClickView
     * @param itemValue the item value string for WpItemClickView
     */
    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
        binding.itemValueText.setText(itemValue);
    }

    /**
     * set the visible of switch for WpItemClickView
     * @param isSwitchVisible the visible of switch for WpItemClickView
     */
    public void setSwitchVisible(boolean isSwitchVisible) {
        switchVisible = isSwitchVisible;
        binding.setSwitchVisible(switchVisible);
    }
}
