/*
 * Holds the views and the callback that LoadDialog's touch handling uses to report a touch-down
 * inside any of those views; the list is kept as passed, not copied.
 */
package com.huawei.appatomiccbb.appbase.view;

import android.view.View;

import java.util.List;

public class PenetratingBuilder {
    private List penetratingViews;
    private LoadDialog.PenetratingViewCallBack callBack;

    public PenetratingBuilder(List<View> views, LoadDialog.PenetratingViewCallBack callBack) {
        this.penetratingViews = views;
        this.callBack = callBack;
    }

    public LoadDialog.PenetratingViewCallBack getPenetratingViewCallBack() {
        return callBack;
    }

    public List<View> getPenetratingViewList() {
        return penetratingViews;
    }
}
