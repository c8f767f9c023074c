package com.huawei.gaia.map.base.places;

import android.app.Activity;
import android.content.Intent;

import com.huawei.gaia.map.base.model.LatLngBounds;

/**
 * PlacePicker
 */
public interface PlacePicker {
    /**
     * IntentBuilder
     */
    interface IntentBuilder {
        /**
         * build
         *
         * @param context  {@link Activity}
         * @return  {@link Intent}
         */
        Intent build(Activity context);

        /**
         * setLatLngBounds
         *
         * @param latLngBounds  {@link LatLngBounds}
         * @return  {@link IntentBuilder}
         */
        IntentBuilder setLatLngBounds(LatLngBounds latLngBounds);
    }
}
