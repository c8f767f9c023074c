/*
 * Pairs a display text with a checked flag. Only the flag can change after construction.
 */
package com.huawei.cbg.phoenix.cit.widget;

public class CheckableItem {

    private boolean checked;
    private String text;

    public CheckableItem(boolean result, String text) {
        this.checked = result;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The no-argument form leaves checked false and text null.
     */
    public CheckableItem() {
    }

    public boolean isChecked() {
        return checked;
    }
}
