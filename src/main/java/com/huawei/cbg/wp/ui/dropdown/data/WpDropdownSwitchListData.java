package com.huawei.cbg.wp.ui.dropdown.data;

/**
 * A row of the drop-down switch list: its name and whether it is the selected one.
 */
public class WpDropdownSwitchListData {
    public String name;

    public boolean selected;

    public WpDropdownSwitchListData(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
