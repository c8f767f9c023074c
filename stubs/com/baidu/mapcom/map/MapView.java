// Stand-in for Baidu mapcom SDK's MapView: a plain placeholder surface that holds a BaiduMap.
package com.baidu.mapcom.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Shows a plain surface with the visible markers' images at their places; taps go to the map's
 * listeners.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private String customStylePath;
    private boolean customStyleEnabled;
    private boolean zoomControlsShown;
    private boolean scaleControlShown;
    private Point scaleControlPosition;
    private long downTime;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xDF));
        map = new BaiduMap(this, options);
        zoomControlsShown = options == null || options.zoomControls;
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                map.mapLoaded();
            }
        });
    }

    /**
     * Only visible markers with an icon get drawn, upright and opaque; circles, polygons,
     * polylines and map tiles are never painted here, unlike the SDK.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Projection projection = map.getProjection();
        for (Overlay overlay : map.overlays) {
            Marker m = overlay instanceof Marker ? (Marker) overlay : null;
            if (m != null && m.visible && m.position != null && m.icon != null && m.icon.getBitmap() != null) {
                Bitmap image = m.icon.getBitmap();
                Point at = projection.toScreenLocation(m.position);
                canvas.drawBitmap(image, at.x - image.getWidth() * m.anchorX, at.y - image.getHeight() * m.anchorY, null);
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Only taps reach the map, a press over 500 ms counting as long; there is no panning or pinch
     * zoom as in the SDK.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = event.getEventTime();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            map.tap(event.getX(), event.getY(), event.getEventTime() - downTime > 500);
        }
        return true;
    }

    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void setMapCustomStylePath(String path) {
        customStylePath = path;
    }

    public void setMapCustomStyleEnable(boolean enable) {
        customStyleEnabled = enable && customStylePath != null;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void setScaleControlPosition(Point point) {
        scaleControlPosition = point;
    }
}
