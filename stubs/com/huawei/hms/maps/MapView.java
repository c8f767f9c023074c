// Stand-in for HMS Map Kit's MapView: a plain placeholder surface that holds a HuaweiMap.
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows a plain surface and, while my-location is on, a my-location button tagged
 * "MapMyLocationButton"; taps go to the map's listeners.
 */
public class MapView extends FrameLayout {
    private final HuaweiMap map;
    private View myLocationButton;
    private long downTime;

    public MapView(Context context, HuaweiMapOptions options) {
        super(context);
        setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xDF));
        map = new HuaweiMap(this, options);
    }

    /**
     * The map is ready once the view is attached; before that the callback waits.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    void showMyLocationButton(boolean show) {
        if (show && myLocationButton == null) {
            myLocationButton = new View(getContext());
            myLocationButton.setTag("MapMyLocationButton");
            myLocationButton.setBackgroundColor(Color.WHITE);
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            addView(myLocationButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT));
            myLocationButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.myLocationButtonClicked();
                }
            });
        }
        if (myLocationButton != null) {
            myLocationButton.setVisibility(show ? VISIBLE : GONE);
        }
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
     * Only taps reach the map, and a tap held over 500 ms counts as a long press. Drags and
     * pinches do not pan or zoom, as they do in Map Kit.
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

    /**
     * These are empty here, unlike Map Kit, where the lifecycle calls must be forwarded to run the
     * map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
        map.clear();
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
