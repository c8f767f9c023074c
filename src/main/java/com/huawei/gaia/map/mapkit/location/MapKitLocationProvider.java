/*
 * Delivers device locations to one registered listener through the fused location client, and
 * answers last-known queries from the platform LocationManager. getDeviceLocation stores the
 * listener and builds a request from LocationOptions. Results arrive on the main looper in the
 * callback, and each HWLocation is converted to a GaiaLocation and posted to the UI thread;
 * failures are posted as a numeric code with a message. Both paths mark a location as mock by
 * comparing it with the last GPS and network fixes that came from mock providers. stopLocation
 * removes the callback, and because every delivery path reads the listener field, only the most
 * recent listener receives anything.
 */
package com.huawei.gaia.map.mapkit.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LocationOptions;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;
import com.huawei.gaia.map.base.utils.ThreadUtils;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

public class MapKitLocationProvider implements LocationProvider {

  private static final String TAG = "GaiaMap-mapkit";

  private final FusedLocationProviderClient fusedLocationClient;
  /**
   * Created once in the constructor and reused, so removeLocationUpdates in stopLocation detaches
   * exactly the callback that requestLocation registered.
   */
  private final LocationCallback locationCallback;
  /**
   * Replaced on each getDeviceLocation call and null until the first one; while it is null,
   * results and failures are only logged.
   */
  private OnLocationListener listener;
  private final LocationOptions options;
  private final Context context;
  private final LocationManager locationManager;

  public MapKitLocationProvider(Context context, LocationOptions options) {
    this.options = options;
    this.context = context;
    this.locationManager = (LocationManager) (context.getSystemService(Context.LOCATION_SERVICE));
    this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    locationCallback = new LocationCallback() {
      @Override
      @SuppressLint("MissingPermission")
      public void onLocationAvailability(LocationAvailability locationAvailability) {
        // Unavailability is reported as code 3 only when the system location switch is off; other
        // unavailability is ignored and the request stays registered.
        if(locationAvailability != null) {
          if(!locationAvailability.isLocationAvailable()) {
            if(!MapUtils.isLocationEnabled(context)) {
              notifyLocationFailed(3, "Location service isn't open");
            }
          }
        }
      }

      @Override
      public void onLocationResult(LocationResult locationResult) {
        if(locationResult != null) {
          List<HWLocation> locations = locationResult.getHWLocationList();
          // A null or empty batch is reported as code 1; a non-empty batch delivers each location
          // in order, so the listener can be called several times for one result.
          if(locations == null || locations.isEmpty()) {
              notifyLocationFailed(1, "no location");
          } else {
            for(HWLocation location : locations) {
              onLocationReceived(location);
            }
          }
        } else {
            notifyLocationFailed(1, "no location");
        }
      }
    };
  }

  @Override
  public void getDeviceLocation(OnLocationListener listener) {
    Logger.i(TAG, "getDeviceLocation start");
    this.listener = listener;
    requestLocation();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressLint("MissingPermission")
  public GaiaLocation getLastKnownLocation() {
    // Every enabled provider is queried and the fix with the newest timestamp wins; with no
    // providers or no cached fixes, bestLocation stays null and the converter returns null.
    final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    if(locationManager != null) {
      final List<String> providers = locationManager.getProviders(true);
      Location bestLocation = null;
      if(providers != null && !providers.isEmpty()) {
        for(String provider : providers) {
          Location location = locationManager.getLastKnownLocation(provider);
          if(location != null) {
            if(bestLocation == null) {
              bestLocation = location;
            } else {
              bestLocation = pickNewerLocation(bestLocation, location);
            }
          }
        }
      }
      return MapKitLocationToModelConverter.convert(bestLocation, this.options.getOutCoordType(),
          getMockLocations());
    }
    return null;
  }

  private Location pickNewerLocation(Location bestLocation, Location location) {
    if(bestLocation == null) {
      return location;
    }
    if(location == null) {
      return bestLocation;
    }
    // Ties go to the second argument, e.g. times 5000 and 5000 return location.
    if(bestLocation.getTime() > location.getTime()) {
      return bestLocation;
    } else {
      return location;
    }
  }

  @SuppressLint("MissingPermission")
  private Location getProviderLocation(String provider) {
    // A disabled provider yields null rather than its cached fix.
    if(this.locationManager != null && this.locationManager.isProviderEnabled(provider)) {
      return this.locationManager.getLastKnownLocation(provider);
    } else {
      return null;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void stopLocation() {
    Logger.i(TAG, "stopLocation");
    fusedLocationClient.removeLocationUpdates(locationCallback);
  }

  @Override
  public void enableBackgroundLocation(int notificationId, Notification notification) {
  }

  @Override
  public void disableBackgroundLocation(boolean isStillWorking) {
  }

  @SuppressLint("MissingPermission")
  private void requestLocation() {
    // Location mode 1 maps to priority 104, mode 2 to 102, anything else to 100
    int locationMode = this.options.getLocationMode();
    int priority = locationMode != 1 ? (locationMode != 2 ? 100 : 102) : 104;
    LocationRequest mLocationRequest = new LocationRequest();
    mLocationRequest.setPriority(priority);
    mLocationRequest.setNeedAddress(this.options.isNeedAddress());
    // A positive interval is raised to at least 1000 ms and its fastest interval is set to half,
    // e.g. 300 gives 1000 and 500, and 4000 gives 4000 and 2000; zero or a negative value asks for
    // a single update.
    if(options.getInterval() > 0) {
      final int interval = Math.max(1000, options.getInterval());
      final int fastInterval = interval / 2;
      mLocationRequest.setInterval(interval).setFastestInterval(fastInterval);
    } else {
      mLocationRequest.setInterval(1000).setFastestInterval(500).setNumUpdates(1);
    }
    try {
      fusedLocationClient
          .requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper())
          .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
              // A failure whose message contains this code is reported as code 4; any other
              // failure passes its message, possibly null, as code 1.
              if(e.getMessage() != null && e.getMessage().contains("907135003")) {
                notifyLocationFailed(4, "HMS Core App version is low.");
              } else {
                notifyLocationFailed(1, e.getMessage());
              }
            }
          });
      // Runs right after the request is issued, whatever its outcome, so a switched-off location
      // service can produce this code 3 failure in addition to one from the callback.
      if(!MapUtils.isLocationEnabled(context)) {
          notifyLocationFailed(3, "please open GPS service.");
      }
    } catch(SecurityException e) {
        notifyLocationFailed(1, e.getMessage());
    }
  }

  private void onLocationReceived(final HWLocation location) {
    Logger.i(TAG, "onSuccess:" + (location != null ? (
        MapUtils.toConceal(location.getLatitude()) + ", " + MapUtils
            .toConceal(location.getLongitude())) : null));
    // The listener is read again inside the posted runnable, so the location goes to whichever
    // listener is set when the UI thread runs it, and is dropped if none is set by then.
    if(listener != null) {
      final GaiaLocation gaiaLocation =
          MapKitLocationToModelConverter.convert(location, this.options.getOutCoordType(),
              getMockLocations());
      if(listener != null) {
        ThreadUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if(listener != null) {
              listener.onReceiveLocation(gaiaLocation);
            }
          }
        });
      }
    }
  }

  /**
   * Failures always reach the listener on the UI thread. This class uses code 1 for general
   * failures, 3 for a disabled location service and 4 for the service-version case.
   */
  private void notifyLocationFailed(final int code, final String message) {
    Logger.i(TAG, "onFailed:" + message);
    if(listener != null) {
      ThreadUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if(listener != null) {
            listener.onLocationFailed(code, message);
          }
        }
      });
    }
  }

  /**
   * Collects up to two last-known fixes flagged as mock, GPS first and then network. Returns an
   * empty list when neither is mock, and null only when there is no LocationManager.
   */
  private List<Location> getMockLocations() {
    if(this.locationManager != null) {
      List<Location> mockLocations = new ArrayList<>(2);
      Location location = getProviderLocation(LocationManager.GPS_PROVIDER);
      if(location != null && location.isFromMockProvider()) {
        mockLocations.add(location);
      }
      location = getProviderLocation(LocationManager.NETWORK_PROVIDER);
      if(location != null && location.isFromMockProvider()) {
        mockLocations.add(location);
      }
      return mockLocations;
    }
    return null;
  }

}
