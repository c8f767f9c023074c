package com.huawei.cbg.wp.ui.dropdown.callback;

import base.kit.ui.component.common.dropdown.model.WpSwitchPopListItem;

public interface IWpSwitchPopListListener {
    /**
     * Called with the WpSwitchPopListItem reported by the switch pop list.
     */
    void onSwitchPopListListener(WpSwitchPopListItem wpSwitchPopListItem);
}
