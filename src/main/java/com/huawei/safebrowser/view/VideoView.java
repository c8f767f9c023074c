/*
 * Holds a single full-screen custom view together with the callback the web content supplied for
 * it. show adds the view and remembers both, and hide removes the view and tells the callback it
 * was hidden. isShowing reports whether a view is currently shown.
 */
package com.huawei.safebrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * 全屏视频观看
 */
public class VideoView extends FrameLayout {
    private View xCustomView;

    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    private boolean isShowing = false;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle,
            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * The callback is notified after the view is removed, and both references are cleared so a
     * later show can accept a new view.
     */
    public void hide() {
        if (xCustomView == null) {
            isShowing = false;
            return;
        }

        removeView(xCustomView);
        xCustomView = null;
        xCustomViewCallback.onCustomViewHidden();
        xCustomViewCallback = null;
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * If a view is already shown, the new one is not added; its callback is told right away that
     * it was hidden, and the current view stays.
     */
    public void show(View view, WebChromeClient.CustomViewCallback callback) {
        if (xCustomView != null) {
            callback.onCustomViewHidden();
            isShowing = true;
            return;
        }

        addView(view);
        xCustomView = view;
        xCustomViewCallback = callback;
        isShowing = true;
    }
}
