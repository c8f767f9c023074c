// Stand-in for Baidu mapcom SDK's InfoWindow.
package com.baidu.mapcom.map;

import android.view.View;

import com.baidu.mapcom.model.LatLng;

/**
 * A view shown above a point.
 */
public class InfoWindow {
    final View view;
    LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
