/*
 * Runs a custom scan end to end. scanCustom starts the scan screen from the host, and the test
 * builds that screen and digs the camera out of its scan view. It draws a QR code into a preview
 * frame of that camera's size and feeds the frame in as if the camera had delivered it. The
 * callback must get the text, and the screen must be finishing.
 */
package com.huawei.it.wmadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.it.wmadapter.modules.WmScanCodeImpl;
import com.huawei.it.wmadapter.modules.scancode.WmScanCustomActivity;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmScanCodeRequestParams;
import com.huawei.it.wmcore.beans.WmScanCodeResult;
import com.huawei.it.wmcore.callback.IWmCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WmScanCodeTest {
    @Test
    public void multiModeScanReportsTheCodeInTheCameraFrame() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        WmScanCodeRequestParams params = new WmScanCodeRequestParams();
        params.setEnableMultiMode(true);
        WmScanCodeResult[] got = new WmScanCodeResult[1];
        new WmScanCodeImpl().scanCustom(host, params, new IWmCallBack<WmScanCodeResult>() {
            @Override
            public void onSuccess(WmScanCodeResult data) {
                got[0] = data;
            }

            @Override
            public void onFailure(WmError wmError) {
            }
        });
        Intent intent = shadowOf(host).getNextStartedActivity();
        WmScanCustomActivity screen = Robolectric.buildActivity(WmScanCustomActivity.class, intent).setup().get();

        ViewGroup content = screen.findViewById(android.R.id.content);
        // The scan view is found by position, as the first child of the content view's first
        // child, so any change to that layout breaks this cast.
        RemoteView remoteView = (RemoteView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The camera is a private field of RemoteView, so reflection with setAccessible is used to
        // reach it.
        Field field = RemoteView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(remoteView);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is encoded at the exact preview size, so each matrix cell maps to one pixel of
        // the frame.
        BitMatrix code = new QRCodeWriter().encode("wm-scan", BarcodeFormat.QR_CODE, size.width, size.height);
        // Width×height×3/2 is a YUV 4:2:0 frame: a luma plane of width×height bytes, then half as
        // many chroma bytes. A 640×480 preview gives 307200 + 153600 = 460800. Only the luma plane
        // is filled below, 0 for set cells and 255 for the rest.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // The shadow hands the frame to the preview callback the scan view registered, just as a
        // real preview frame would arrive.
        shadowOf(camera).invokePreviewCallback(frame);

        assertEquals("wm-scan", got[0].getResult());
        assertEquals("11", got[0].getScanType());
        assertTrue(screen.isFinishing());
    }
}
