/*
 * Hosts a GaiaMapView inside a platform android.app.Fragment and forwards lifecycle events to it.
 * Options arrive as a Parcelable under the "MapOptions" argument, set by newInstance or by
 * onInflate from XML attributes. onCreateView reads them when it builds the view. A map callback
 * requested before the view exists is held and attached once the view is created.
 * SupportMapFragment follows the same design for the androidx Fragment.
 */
package com.huawei.gaia.map;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.gaia.map.base.OnMapReadyCallback;
import com.huawei.gaia.map.base.model.GaiaMapOptions;
import com.huawei.gaia.map.base.utils.Logger;

/**
 * 地图Fragment
 */
public class MapFragment extends Fragment {
    /**
     * Null before onCreateView and again after the view or the fragment is destroyed, which is why
     * every lifecycle forwarder checks it.
     */
    private GaiaMapView mapView;
    /**
     * Holds one callback registered before the view existed; a second early call replaces the
     * first. It is not cleared after being attached, so a newly created view receives it again.
     */
    private OnMapReadyCallback mapReadyCallback;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /**
     * Options may be null; onCreateView then reads back null and builds the view with null
     * options.
     */
    public static MapFragment newInstance(GaiaMapOptions options) {
        Bundle args = new Bundle();
        args.putParcelable("MapOptions", options);
        MapFragment mapFragment = new MapFragment();
        mapFragment.setArguments(args);
        return mapFragment;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            mapView.getMapAsync(callback);
        } else {
            mapReadyCallback = callback;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            // Points the bundle at the library's class loader so Parcelables written by the map
            // view can be rebuilt from it.
            savedInstanceState.setClassLoader(SupportMapFragment.class.getClassLoader());
        }

        GaiaMapOptions options = null;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            options = arguments.getParcelable("MapOptions");
        }
        mapView = new GaiaMapView(getActivity(), options);
        // The saved state reaches the view before any stored callback is attached.
        mapView.onCreate(savedInstanceState);
        if (mapReadyCallback != null) {
            mapView.getMapAsync(mapReadyCallback);
        }
        return mapView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            // Whichever of onDestroyView and onDestroy runs first destroys the view and clears the
            // field. The other then finds null, so the view is destroyed once.
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        try {
            // Uses the map type current at inflation, which is -1 if MapsInitializer has not run.
            // An IllegalStateException from building the options or from setArguments is logged,
            // and the arguments stay as they were.
            GaiaMapOptions options = GaiaMapOptions.createFromAttributes(context, attrs, MapsInitializer.getType());
            Bundle args = new Bundle();
            args.putParcelable("MapOptions", options);
            this.setArguments(args);
        } catch (IllegalStateException e) {
            Logger.w("GaiaMap-sdk", e);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The loader is set before super and the map view write into the bundle.
        if (outState != null) {
            outState.setClassLoader(SupportMapFragment.class.getClassLoader());
        }
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }
}
