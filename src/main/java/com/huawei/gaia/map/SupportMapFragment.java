/*
 * Hosts a GaiaMapView in an androidx Fragment and forwards lifecycle events to it, mirroring
 * MapFragment. newInstance or onInflate stores GaiaMapOptions under "MapOptions", and onCreateView
 * reads them back to build the view. A map callback requested before the view exists is kept and
 * attached when the view is created.
 */
package com.huawei.gaia.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.gaia.map.base.OnMapReadyCallback;
import com.huawei.gaia.map.base.model.GaiaMapOptions;
import com.huawei.gaia.map.base.utils.Logger;

/**
 * 兼容主流风格的地图
 *
 */
public class SupportMapFragment extends Fragment {
    /**
     * Null before onCreateView and again after the view or the fragment is destroyed; every
     * forwarder checks it.
     */
    private GaiaMapView mapView;
    /**
     * One early callback at most; a later early call replaces it. It is not cleared after use, so
     * a recreated view receives it again.
     */
    private OnMapReadyCallback mapReadyCallback;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(GaiaMapOptions options) {
        Bundle args = new Bundle();
        args.putParcelable("MapOptions", options);
        SupportMapFragment mapFragment = new SupportMapFragment();
        mapFragment.setArguments(args);
        return mapFragment;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Before onCreateView and after onDestroyView the view is null, so the callback waits here
        // for the next onCreateView.
        if (mapView == null) {
            mapReadyCallback = callback;
        } else {
            mapView.getMapAsync(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            // Sets the library's class loader so Parcelables the map view saved can be rebuilt.
            savedInstanceState.setClassLoader(SupportMapFragment.class.getClassLoader());
        }

        GaiaMapOptions options = null;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            options = arguments.getParcelable("MapOptions");
        }
        // Options are null when no arguments were set.
        mapView = new GaiaMapView(getActivity(), options);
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
            // Whichever of onDestroyView and onDestroy runs first destroys and clears the view, so
            // the view is destroyed once.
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
            // Uses the map type current at inflation, which is -1 before MapsInitializer runs. An
            // IllegalStateException from building the options or from setArguments is logged and
            // leaves the arguments unchanged.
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
        if (outState != null) {
            // The loader is set before super and the view write into the bundle.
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
