/*
 * Carries one visited page between the browser, the history database and the history list: its
 * name, URL, image name and path, visit time in milliseconds, and a day label. BrowserActivity
 * fills only the name, URL and time. The date is not a column of the history table; it only holds
 * the grouping label.
 */
package com.huawei.safebrowser.entity;

/**
 * A visited page: title, URL, its saved image, visit time and (for grouping) its day.
 */
public class HistoryEntity {
    private String name;
    private String url;
    private String imageName;
    private String imagePath;
    private long time;
    private String date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
