/*
 * Read-only holders for an app list. Nothing here has a setter or constructor, so every field
 * stays null until something outside this code fills it, and getList can return null as well as an
 * empty list.
 */
package com.huawei.partner360library.bean;

import java.util.List;

/**
 * Apps of the old app page.
 */
public class AppDetailInfo {
    private List<AppContent> list;

    public List<AppContent> getList() {
        return list;
    }

    /**
     * One app.
     */
    public static class AppContent {
        private String appId;

        private String nameCn;

        private String nameEn;

        public String getAppId() {
            return appId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getNameEn() {
            return nameEn;
        }
    }
}
