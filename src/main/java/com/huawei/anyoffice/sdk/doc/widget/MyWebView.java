package com.huawei.anyoffice.sdk.doc.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The document viewer's web view; its touches also go to the viewer's gesture detector.
 */
public class MyWebView extends WebView {
    private GestureDetector gestureDetector;

    public MyWebView(Context context) {
        super(context);
    }

    public void setGestureDetector(GestureDetector detector) {
        gestureDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
