package com.huawei.it.player.entity;

/**
 * One choice of a player list dialog (speed, timed close): its label and value.
 */
public class ListItemBean {
    private final String title;

    private final float value;

    public ListItemBean(String title, float value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public float getValue() {
        return value;
    }
}
