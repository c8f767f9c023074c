/*
 * Declares a BaseViewHolder subclass that adds no members and only hands its item view to the
 * parent constructor.
 */
package com.huawei.cbg.wp.ui.multiselect;

import android.view.View;

import com.huawei.cbg.wp.ui.list.BaseViewHolder;

/**
 * Multi select view holder
 */
public class MultiSelectViewHolder extends BaseViewHolder {
    public MultiSelectViewHolder(View itemView) {
        super(itemView);
    }
}
