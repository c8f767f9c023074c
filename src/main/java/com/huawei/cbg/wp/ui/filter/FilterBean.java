package com.huawei.cbg.wp.ui.filter;

/**
 * A filter header: its title and the value chosen for it.
 */
public class FilterBean {
    public String title;

    public String value;

    public FilterBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
