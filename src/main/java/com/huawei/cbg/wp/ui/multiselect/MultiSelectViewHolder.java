package com.huawei.cbg.wp.ui.multiselect;

import com.huawei.cbg.wp.ui.list.BaseViewHolder;

/**
 * Multi select view holder
 */
public class MultiSelectViewHolder extends BaseViewHolder {
}
