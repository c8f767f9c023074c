package com.huawei.it.wmadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.cbg.phoenix.location.PxGeocoderResult;
import com.huawei.cbg.phoenix.location.PxPoi;
import com.huawei.cbg.phoenix.location.choose.ChooseLocationActivity;
import com.huawei.it.wmadapter.activity.WmLocationBridgeActivity;
import com.huawei.it.wmcore.beans.WmChooseLocationParams;
import com.huawei.it.wmcore.beans.WmChooseLocationResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.provider.WmCallBackProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * chooseLocation: the place the user picks in the chooser (first in its POI list) comes back,
 * not the map centre the chooser geocoded.
 */
@RunWith(RobolectricTestRunner.class)
public class WmChooseLocationBridgeTest {
    @Test
    public void thePickedPlaceComesBack() {
        WmChooseLocationResult[] got = new WmChooseLocationResult[1];
        WmCallBackProvider.setChooseLocationResultCallBack(new IWmCallBack<WmChooseLocationResult>() {
            @Override
            public void onSuccess(WmChooseLocationResult data) {
                got[0] = data;
            }

            @Override
            public void onFailure(WmError wmError) {
            }
        });
        WmChooseLocationParams params = new WmChooseLocationParams();
        params.setLatitude(31.2);
        params.setLongitude(121.5);
        WmLocationBridgeActivity bridge = Robolectric.buildActivity(WmLocationBridgeActivity.class,
                new Intent().putExtra("openChooseLocationParam", params)).setup().get();

        Intent chooser = shadowOf(bridge).getNextStartedActivity();
        assertEquals(ChooseLocationActivity.class.getName(), chooser.getComponent().getClassName());
        PxGeocoderResult centre = new PxGeocoderResult();
        centre.setLatitude(31.2);
        centre.setLongitude(121.5);
        centre.setFormattedAddress("Shanghai Pudong Century Avenue 100");
        PxPoi picked = new PxPoi();
        picked.setName("Lujiazui Service Center");
        picked.setAddr("8 Lujiazui Ring Road");
        picked.setLatitude(31.208);
        picked.setLongitude(121.499);
        centre.setPois(Collections.singletonList(picked));
        shadowOf(bridge).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("GEO_RESULT", centre));

        assertEquals("Lujiazui Service Center", got[0].getName());
        assertEquals("8 Lujiazui Ring Road", got[0].getAddress());
        assertEquals(31.208, got[0].getLatitude(), 1e-9);
        assertEquals(121.499, got[0].getLongitude(), 1e-9);
    }
}
