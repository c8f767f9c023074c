/*
 * Turns fused-service HWLocation objects and platform Location objects into GaiaLocation models,
 * and a null location yields null. Each convert overload resolves an empty output coordinate type
 * through LocationConfiguration, converts the coordinates from wgs84 to that type, and copies
 * accuracy, time and location type. The mock flag comes from comparing the location with a
 * supplied list of mock fixes within a fixed degree tolerance; the platform overload also honours
 * the location's own mock flag. Only the HWLocation overload copies address fields and assembles
 * an address string.
 */
package com.huawei.gaia.map.mapkit.location;

import android.location.Location;
import android.text.TextUtils;

import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.utils.CoordinateConverter;
import com.huawei.gaia.map.base.utils.MapUtils;
import com.huawei.hms.location.HWLocation;

import java.util.List;

public final class MapKitLocationToModelConverter {

    private MapKitLocationToModelConverter() {
    }

    /**
     * Concatenates state, city, county, street and feature name with no separators, skipping empty
     * parts. The feature name is dropped when it equals the street, e.g. state A, city B, street C
     * and feature C give ABC. The result is an empty string when every part is empty.
     */
    private static String buildAddress(HWLocation location) {
        if (location != null) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(location.getState())) {
                builder.append(location.getState());
            }
            if (!TextUtils.isEmpty(location.getCity())) {
                builder.append(location.getCity());
            }
            if (!TextUtils.isEmpty(location.getCounty())) {
                builder.append(location.getCounty());
            }
            if (!TextUtils.isEmpty(location.getStreet())) {
                builder.append(location.getStreet());
            }
            if (!TextUtils.isEmpty(location.getFeatureName()) &&
                    !location.getFeatureName().equals(location.getStreet())) {
                builder.append(location.getFeatureName());
            }
            return builder.toString();
        }
        return null;
    }

    public static GaiaLocation convert(final HWLocation location, String outputCoordType,
                                       final List<Location> mockLocations) {
        GaiaLocation gaiaLocation = null;
        if (location != null) {
            if (TextUtils.isEmpty(outputCoordType)) {
                // The fallback passed is wgs84, which is also what the configuration returns for
                // any position, so an empty request ends up as wgs84.
                outputCoordType = LocationConfiguration.getInstance().getCoordinateType(
                        location.getLatitude(), location.getLongitude(), "wgs84");
            }
            LatLng latLng = CoordinateConverter.convert(location.getLatitude(),
                    location.getLongitude(), "wgs84", outputCoordType);

            gaiaLocation = new GaiaLocation();
            gaiaLocation.setCoorType(outputCoordType);
            gaiaLocation.setLatitude(latLng.getLatitude());
            gaiaLocation.setLongitude(latLng.getLongitude());
            gaiaLocation.setAccuracy(location.getAccuracy());
            gaiaLocation.setTime(location.getTime());
            gaiaLocation.setLocationType(MapUtils.getLocationType(location.getProvider()));
            // Mock status here depends only on proximity to the supplied mock fixes; no mock flag
            // on the HWLocation itself is consulted.
            gaiaLocation.setMock(hasMockMatch(location, mockLocations));
            if (!TextUtils.isEmpty(location.getState())) {
                gaiaLocation.setProvince(location.getState());
            }
            if (!TextUtils.isEmpty(location.getCounty())) {
                gaiaLocation.setDistrict(location.getCounty());
            }
            if (!TextUtils.isEmpty(location.getCity())) {
                gaiaLocation.setCity(location.getCity());
            }
            if (!TextUtils.isEmpty(location.getCountryName())) {
                gaiaLocation.setCountry(location.getCountryName());
            }
            if (!TextUtils.isEmpty(location.getStreet())) {
                gaiaLocation.setStreet(location.getStreet());
            }
            // The address is set only when at least one part was non-empty.
            String address = buildAddress(location);
            if (!TextUtils.isEmpty(address)) {
                gaiaLocation.setAddress(address);
            }
        }
        return gaiaLocation;
    }

    /**
     * Returns true at the first mock fix within tolerance; a null or empty list means not mock.
     */
    private static boolean hasMockMatch(HWLocation location, List<Location> mockLocations){
        if (mockLocations != null && !mockLocations.isEmpty()) {
            for (Location mockLocation : mockLocations) {
                if(isNearbyHwLocation(location,mockLocation)){
                    return true;
                }
            }
        }
        return false;
    }


    private static boolean isNearbyHwLocation(HWLocation hwLocation,Location systemLocation){
        if (hwLocation == null || systemLocation == null) {
            return false;
        }
        // Both differences must be at most 0.0001 degrees, e.g. latitudes 30.00005 and 30.0001
        // differ by 0.00005 and pass; the test compares raw degrees, not a distance.
        if(Math.abs(systemLocation.getLatitude()-hwLocation.getLatitude())<=0.0001 &&
                Math.abs(systemLocation.getLongitude()-hwLocation.getLongitude())<=0.0001){
            return true;
        }else{
            return false;
        }
    }

    /**
     * A location already flagged by its own provider counts as mock without any scan; otherwise it
     * is mock when any listed fix lies within tolerance.
     */
    private static boolean isMockNearby(Location location, List<Location> mockLocations) {
        boolean isMock = location.isFromMockProvider();
        if (!isMock && mockLocations != null && !mockLocations.isEmpty()) {
            for (Location mockLocation : mockLocations) {
                if(isNearbyLocation(location, mockLocation)) {
                    isMock = true;
                    break;
                }
            }
        }
        return isMock;
    }

    /**
     * 是否距离很近
     */
    private static boolean isNearbyLocation(Location location1,Location location2){
        if (location1 == null || location2 == null) {
            return false;
        }
        if(Math.abs(location2.getLatitude()-location1.getLatitude())<=0.0001
                && Math.abs(location2.getLongitude()-location1.getLongitude())<=0.0001){
            return true;
        }else{
            return false;
        }
    }

    public static GaiaLocation convert(final Location location, String outputCoordType,
                                       final List<Location> mockLocations) {
        GaiaLocation gaiaLocation = null;
        if (location != null) {
            if (TextUtils.isEmpty(outputCoordType)) {
                outputCoordType = LocationConfiguration.getInstance().getCoordinateType(
                        location.getLatitude(), location.getLongitude(), "wgs84");
            }
            LatLng latLng = CoordinateConverter.convert(location.getLatitude(),
                    location.getLongitude(), "wgs84", outputCoordType);
            gaiaLocation = new GaiaLocation()
                    .setCoorType(outputCoordType)
                    .setLatitude(latLng.getLatitude())
                    .setLongitude(latLng.getLongitude())
                    .setAccuracy(location.getAccuracy())
                    .setTime(location.getTime())
                    .setLocationType(MapUtils.getLocationType(location))
                    .setMock(isMockNearby(location,mockLocations));
        }
        return gaiaLocation;
    }
}
