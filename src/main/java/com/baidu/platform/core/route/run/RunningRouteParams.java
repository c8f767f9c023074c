/*
 * Builds the query parameters for a running-route request from a RunningRouteOption, writing each
 * key into the inherited parameter holder a. It remembers the last option, start location and
 * distance so that identical back-to-back requests get an increasing run index instead of 0. The
 * start point is converted from GCJ02 to Baidu coordinates when the SDK uses GCJ02, then sent as
 * both origin and destination.
 */
package com.baidu.platform.core.route.run;

import com.baidu.mapcom.CoordType;
import com.baidu.mapcom.SDKInitializer;
import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.route.run.RunningRouteOption;
import com.baidu.mapcomplatform.comapi.util.CoordTrans;
import com.baidu.platform.base.a_2;

public class RunningRouteParams extends a_2
{
    private RunningRouteOption lastOption;
    /**
     * Count of consecutive calls that matched the stored option, location and distance; sent as
     * runIdx, so three identical calls send 0, 1, then 2.
     */
    private int repeatCount = 0;
    private LatLng lastLocation;
    private int lastDistance;

    public void buildParams(RunningRouteOption paramRunningRouteOption)
    {
        LatLng localLatLng = paramRunningRouteOption.mFrom.getLocation();
        // Count how many times in a row the same option has been requested
        if ((this.lastOption != null) && (this.lastOption.runOptionEquals(paramRunningRouteOption))
                && sameLocation(this.lastLocation, localLatLng)
                && (this.lastDistance == paramRunningRouteOption.distance)) {
            this.repeatCount += 1;
        } else {
            // Any difference resets the index and makes this call the reference that later calls
            // are compared against.
            this.repeatCount = 0;
            this.lastOption = paramRunningRouteOption;
            this.lastLocation = localLatLng;
            this.lastDistance = paramRunningRouteOption.distance;
        }
        if (localLatLng != null)
        {
            // Conversion happens after the repeat check, so the stored lastLocation stays in the
            // caller's coordinate system.
            if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
                localLatLng = CoordTrans.gcjToBaidu(localLatLng);
            }
            this.a.a("oriLongitude", Double.valueOf(localLatLng.longitude));
            this.a.a("oriLatitude", Double.valueOf(localLatLng.latitude));
            // The destination reuses the start point, so the request begins and ends at the same
            // place.
            this.a.a("destLongitude", Double.valueOf(localLatLng.longitude));
            this.a.a("destLatitude", Double.valueOf(localLatLng.latitude));
        }
        this.a.a("runIdx", Integer.valueOf(this.repeatCount));
        this.a.a("runDis", Integer.valueOf(paramRunningRouteOption.distance));
        this.a.a("type", "running");
        this.a.a("retType", Integer.valueOf(1));
        this.a.a("getCyclingDirection");
    }

    private static boolean sameLocation(LatLng first, LatLng second)
    {
        // Two null locations count as the same, so repeat counting still works when no start point
        // is given; one null counts as different.
        if ((first == null) || (second == null)) {
            return first == second;
        }
        return (first.latitude == second.latitude) && (first.longitude == second.longitude);
    }
}
