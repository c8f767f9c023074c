/*
 * Builds the intent that opens PlaceActivity for picking a location and reads the picked point
 * back from the result intent. IntentBuilder stores the requested bounds and, at build time,
 * converts each corner into the coordinate type InjectManager reports for the chosen map type;
 * getPlace wraps the returned lat_lng extra in a Place.
 */
package com.huawei.gaia.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LatLngBounds;
import com.huawei.gaia.map.base.model.Place;
import com.huawei.gaia.map.base.places.PlacePicker;
import com.huawei.gaia.map.base.utils.CoordinateConverter;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.Statistics;

/**
 * 地址选择
 *
 */

public class GaiaPlacePicker implements PlacePicker {

    /**
     * 获取地址
     *
     * @param context 上下文
     * @param data    启动Activity的Data
     * @return 地址
     */
    public static Place getPlace(Context context, Intent data) {
        // Returns null when there is no result data or no lat_lng extra.
        if (data != null && data.hasExtra("lat_lng")) {
            LatLng latLng = data.getParcelableExtra("lat_lng");
            return new Place().setLatLng(latLng);
        }
        return null;
    }

    public static class IntentBuilder implements PlacePicker.IntentBuilder {
        private LatLngBounds bounds;
        /**
         * Map type fixed at construction; -1 makes build return null.
         */
        private Integer mapType;

        public IntentBuilder() {
            // Defaults to the type MapsInitializer reports at construction time.
            this(MapsInitializer.getType());
        }

        public IntentBuilder(int mapType) {
            this.mapType = mapType;
        }

        @Override
        public PlacePicker.IntentBuilder setLatLngBounds(LatLngBounds bounds) {
            Logger.i("GaiaMap-sdk", "AMapPlacePicker.setLatLngBounds:" + bounds);
            // Stored as given; conversion waits until build, so the last bounds set are the ones
            // sent.
            this.bounds = bounds;
            return this;
        }

        private LatLngBounds convertBounds(LatLngBounds bounds) {
            if (bounds != null) {
                LatLng northeast = bounds.getNortheast();
                if (northeast != null) {
                    // Each corner is converted from its own coordinate type to the type reported
                    // for its own position, so the two corners can be converted differently.
                    northeast = CoordinateConverter.convert(northeast, northeast.getCoordType(),
                            InjectManager.getInstance().getCoordinateType(mapType, northeast.getLatitude(), northeast.getLongitude(), northeast.getCoordType()));
                }
                LatLng southwest = bounds.getSouthwest();
                if (southwest != null) {
                    southwest = CoordinateConverter.convert(southwest, southwest.getCoordType(),
                            InjectManager.getInstance().getCoordinateType(mapType, southwest.getLatitude(), southwest.getLongitude(), southwest.getCoordType()));
                }
                // A null corner stays null in the new bounds, and null bounds yield a null extra.
                return new LatLngBounds(southwest, northeast);
            }
            return null;
        }

        @Override
        public Intent build(Activity activity) {
            // A map type of -1 yields no intent and records no statistic.
            if (mapType != -1) {
                Statistics.getInstance().add("pickLocation");
                Intent intent = new Intent(activity, PlaceActivity.class);
                intent.putExtra("bounds", convertBounds(bounds));
                return intent;
            }
            return null;
        }
    }
}
