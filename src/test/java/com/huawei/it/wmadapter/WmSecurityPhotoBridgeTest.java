package com.huawei.it.wmadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hae.mcloud.bundle.camerabundle.ui.CameraActivity;
import com.huawei.it.wmadapter.activity.WmSecurityPhotoBridgeActivity;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.db.WmSecurityPhotoParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.provider.WmCallBackProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WmSecurityPhotoBridgeTest {
    @Test
    public void photoTakenByTheCameraScreenReachesTheCallback() {
        WmChooseMediaResult[] got = new WmChooseMediaResult[1];
        WmCallBackProvider.setSecurityPhotoCallBack(new IWmCallBack<WmChooseMediaResult>() {
            @Override
            public void onSuccess(WmChooseMediaResult data) {
                got[0] = data;
            }

            @Override
            public void onFailure(WmError wmError) {
            }
        });
        Intent intent = new Intent().putExtra("openSecurityPhotoParam", new WmSecurityPhotoParams());
        WmSecurityPhotoBridgeActivity bridge =
                Robolectric.buildActivity(WmSecurityPhotoBridgeActivity.class, intent).setup().get();

        Intent camera = shadowOf(bridge).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(bridge).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("filePath", "/sdcard/p.jpg"));

        assertEquals("image", got[0].getType());
        assertEquals("/sdcard/p.jpg", got[0].getTempFiles().get(0).getTempFilePath());
    }
}
