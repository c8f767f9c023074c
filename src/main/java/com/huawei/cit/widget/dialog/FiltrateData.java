/*
 * Holds filter groups as a map from a group title to its option labels, insertion-ordered when
 * built empty; setData adds a group, or replaces the one with the same title.
 */
package com.huawei.cit.widget.dialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FiltrateData {
    private Map<String, List<String>> map = new LinkedHashMap<>();

    public FiltrateData() {
    }

    public FiltrateData(Map<String, List<String>> map) {
        this.map = map;
    }

    public Map getData() {
        return map;
    }

    public void setData(String title, List<String> list) {
        map.put(title, list);
    }
}
