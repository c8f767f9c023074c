/*
 * Single-method listener that receives one WpDropdownSwitchListData item.
 */
package com.huawei.cbg.wp.ui.dropdown.callback;

import com.huawei.cbg.wp.ui.dropdown.data.WpDropdownSwitchListData;

public interface IWpSwitchPopListListener {
    void onSwitchPopListListener(WpDropdownSwitchListData wpSwitchPopListItem);
}
