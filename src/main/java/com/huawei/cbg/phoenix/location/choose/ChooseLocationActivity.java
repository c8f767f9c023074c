/*
 * Lets the user pick a location on a map and returns it to the caller. On creation it requests
 * fine and coarse location permissions. The map fragment is shown only when both are granted; any
 * refusal finishes the activity. Back presses go to the fragment. setH5ResultData turns a chosen
 * place into the only POI of the fragment's geocoder result, returns it as RESULT_OK and finishes.
 */
package com.huawei.cbg.phoenix.location.choose;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.location.PxGeocoderResult;
import com.huawei.cbg.phoenix.location.PxPoi;
import com.huawei.cbg.phoenix.location.R;
import com.huawei.cbg.phoenix.permissions.IPhxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChooseLocationActivity extends FragmentActivity {

    /**
     * Stays null until permissions are granted and the fragment is shown.
     */
    private GaiaMapFragment gaiaMapFragment;

    private static final String FRAGMENT_GAIA_MAP = "gaia_map";

    private void showGaiaMapFragment() {
        FragmentManager fm = getSupportFragmentManager();
        getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Reuses a fragment already registered under the tag, such as after recreation, and
        // creates a new one only when none is found.
        Fragment fr1 = fm.findFragmentByTag(FRAGMENT_GAIA_MAP);
        if (fr1 == null) {
            fr1 = new GaiaMapFragment();
        }

        if (fr1 instanceof GaiaMapFragment) {
            gaiaMapFragment = (GaiaMapFragment) fr1;
        }

        ft.replace(R.id.gaia_map_container, fr1);
        // Allows the commit after state is saved, since the permission result may arrive then. Any
        // such change can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity does not close on back here. Any closing is left to
        // the fragment.
        if (gaiaMapFragment != null) {
            gaiaMapFragment.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        PhX.permissions().checkAndRequestPermissions(
                this,
                new IPhxPermissions.PermissionResult() {
                    @Override
                    public void grantedAll() {
                        showGaiaMapFragment();
                    }

                    @Override
                    public void refused(List<String> refusedPermissions) {
                        finish();
                    }

                    @Override
                    public void closedForeverByUser(List<String> closedForeverPermissions) {
                        finish();
                    }
                },
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Needs the map fragment to be shown, since it reads the fragment's current geocoder result.
     * The result object is changed in place.
     */
    public void setH5ResultData(String address, String detailAddress, double lat, double lon) {
        Intent intent = new Intent();
        PxPoi poi = new PxPoi();
        poi.setAddr(detailAddress);
        poi.setName(address);
        poi.setLatitude(lat);
        poi.setLongitude(lon);
        PxGeocoderResult pxGeocoderResult = gaiaMapFragment.getPxGeocoderResult();
        if (Objects.isNull(pxGeocoderResult.getPois())) {
            pxGeocoderResult.setPois(new ArrayList<>());
        }
        // Clearing first leaves the chosen place as the only POI. For example, three POIs found
        // near the map center are replaced by this one.
        pxGeocoderResult.getPois().clear();
        pxGeocoderResult.getPois().add(poi);
        // The caller reads the result under the key "GEO_RESULT".
        intent.putExtra("GEO_RESULT", pxGeocoderResult);
        setResult(RESULT_OK, intent);
        finish();
    }
}
