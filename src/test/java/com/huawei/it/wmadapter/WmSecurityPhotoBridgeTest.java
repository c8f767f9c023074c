/*
 * Tests the secure photo path at two levels. The first test sets a static callback, starts the
 * bridge, and answers the camera screen it opens with a file path, expecting an image result. The
 * other three run the real camera screen through takePicture, using the PhoneCamera shadow and
 * native graphics. Each then presses use-photo and pumps the main looper until the screen finishes
 * or a result arrives. One checks that the shown photo still draws while it saves, one points the
 * save folder at a file and expects a failure, and one makes the location answer late.
 */
package com.huawei.it.wmadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.gson.JsonObject;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.location.ILocaiton;
import com.huawei.cbg.phoenix.location.IPhxLocationClient;
import com.huawei.cbg.phoenix.location.IphxH5MapView;
import com.huawei.cbg.phoenix.location.IphxMiniMapProxy;
import com.huawei.cbg.phoenix.location.PhxLocation;
import com.huawei.cbg.phoenix.location.PhxLocationOption;
import com.huawei.cbg.phoenix.location.PxGeocoderResult;
import com.huawei.cbg.phoenix.security.watermark.WMText;
import com.huawei.cbg.phoenix.util.ClickUtils;
import com.huawei.hae.mcloud.bundle.camerabundle.R;
import com.huawei.hae.mcloud.bundle.camerabundle.iface.ICameraCallBack;
import com.huawei.hae.mcloud.bundle.camerabundle.imp.CameraServiceProvider;
import com.huawei.hae.mcloud.bundle.camerabundle.ui.BundleMainActivity;
import com.huawei.hae.mcloud.bundle.camerabundle.ui.CameraActivity;
import com.huawei.it.wmadapter.activity.WmSecurityPhotoBridgeActivity;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.db.WmSecurityPhotoParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.provider.WmCallBackProvider;
import com.huawei.partner360phone.shell.PhoneCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        // Empty params are enough for the bridge to open the camera screen checked below.
        Intent intent = new Intent().putExtra("openSecurityPhotoParam", new WmSecurityPhotoParams());
        WmSecurityPhotoBridgeActivity bridge =
                Robolectric.buildActivity(WmSecurityPhotoBridgeActivity.class, intent).setup().get();

        Intent camera = shadowOf(bridge).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera screen's answer carries only a path, and the bridge must wrap it as a single
        // image result.
        shadowOf(bridge).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("filePath", "/sdcard/p.jpg"));

        assertEquals("image", got[0].getType());
        assertEquals("/sdcard/p.jpg", got[0].getTempFiles().get(0).getTempFilePath());
    }

    @Test
    @Config(shadows = PhoneCamera.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoShownWhileItIsSavedCanStillBeDrawn() throws Exception {
        // The saved path is later read from the camera screen's own result intent, not from a
        // callback.
        Intent intent = new Intent().putExtra("original", true).putExtra("isSaveToSdcard", false);
        CameraActivity camera = takePicture(intent);

        View shown = camera.findViewById(R.id.imagePicShow);
        // Pressing use-photo starts the save, and the view is drawn right after, while that save
        // is still going on.
        camera.findViewById(R.id.usePhoto).performClick();
        // Math.max(1, ...) keeps the bitmap at least 1×1, because createBitmap rejects a zero
        // width or height, which a view not yet laid out can have.
        shown.draw(new Canvas(Bitmap.createBitmap(Math.max(1, shown.getWidth()), Math.max(1, shown.getHeight()),
                Bitmap.Config.ARGB_8888)));
        // The save may finish on another thread, so the loop idles the looper and sleeps 20 ms, up
        // to 500 times (about 10 seconds), until the screen finishes.
        for (int i = 0; i < 500 && !camera.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        String path = shadowOf(camera).getResultIntent().getStringExtra("filePath");
        // A non-empty file at the reported path shows the save completed despite the draw.
        assertTrue(new File(path).length() > 0);
    }

    @Test
    @Config(shadows = PhoneCamera.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoThatCannotBeWrittenIsReportedAsAFailure() throws Exception {
        // Storage is reported as mounted and the camera is granted, so the failure can only come
        // from the save folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String[] got = new String[1];
        Map<String, Object> options = new HashMap<>();
        options.put("original", true);
        options.put("isSaveToSdcard", false);
        // the folder asked for is a file, so the photo cannot be written into it
        options.put("saveDirPath", File.createTempFile("photos", "").getPath());
        // The photo is requested through the camera service, so the failure code and message reach
        // this ICameraCallBack.
        CameraServiceProvider.getInstance().takePhoto(options, new ICameraCallBack() {
            @Override
            public void onSuccess(String result) {
                got[0] = "success " + result;
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                got[0] = "failure " + code + " " + errorMsg;
            }
        });
        // The service starts BundleMainActivity from the application, and that activity starts the
        // camera screen. Both hops are replayed by hand.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BundleMainActivity main = Robolectric.buildActivity(BundleMainActivity.class, request).setup().get();
        CameraActivity camera = takePicture(shadowOf(main).getNextStartedActivity());

        camera.findViewById(R.id.usePhoto).performClick();
        // Waits up to about 10 seconds for either callback to fill got[0].
        for (int i = 0; i < 500 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The exact code and message pin down the save failure, and the camera screen must close
        // after reporting it.
        assertEquals("failure 210002 Save picture failed.", got[0]);
        assertTrue(camera.isFinishing());
    }

    @Test
    @Config(shadows = PhoneCamera.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoWaitsForALocationThatComesLate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each location request's callback is kept here, so the test decides when the place is
        // reported and what it is.
        List<Callback<PxGeocoderResult>> locating = new ArrayList<>();
        PhX.registerModule(ILocaiton.class, new ILocaiton() {
            @Override
            public IPhxLocationClient create(PhxLocationOption option, Callback<PxGeocoderResult> callback) {
                locating.add(callback);
                // This client does nothing when started or stopped, so only the kept callback can
                // report a place.
                return new IPhxLocationClient() {
                    @Override
                    public void initLocation() {
                    }

                    @Override
                    public void start() {
                    }

                    @Override
                    public void stop() {
                    }
                };
            }

            // Only create matters for this test, so the other two methods return null.
            @Override
            public Intent getChooseLocationIntent(Context context, double latitude, double longitude) {
                return null;
            }

            @Override
            public IphxH5MapView getH5MapView(Context context, JsonObject attrs, IphxMiniMapProxy proxy) {
                return null;
            }
        });
        WMText mark = new WMText();
        mark.setTextContent("Site visit");
        // The photo is asked for with a location and a text watermark, so finishing it has to wait
        // on the location module registered above.
        Intent intent = new Intent().putExtra("original", true).putExtra("isSaveToSdcard", false)
                .putExtra("needLocation", true).putExtra("addTextWatermark", mark);
        try {
            CameraActivity camera = takePicture(intent);
            camera.findViewById(R.id.usePhoto).performClick();
            // the phone takes longer than the loading ring to find where it is
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            // After 8 seconds of looper time with no place, the screen must still be open and
            // waiting, not finished without the location.
            assertFalse(camera.isFinishing());

            PxGeocoderResult place = new PxGeocoderResult();
            place.setFormattedAddress("8 Lujiazui Ring Road");
            // The first kept callback is answered now, which should let the save go on.
            locating.get(0).onSuccess(place);
            // Same bounded wait as above: about 10 seconds at most for the screen to finish.
            for (int i = 0; i < 500 && !camera.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            String path = shadowOf(camera).getResultIntent().getStringExtra("filePath");
            assertTrue(new File(path).length() > 0);
        } finally {
            // registerModule is a static call, so the real PhxLocation is put back to stop the
            // stub from staying in place for later tests.
            PhX.registerModule(ILocaiton.class, new PhxLocation(app));
        }
    }

    /** Opens the camera screen and takes a picture, which it then shows. */
    private static CameraActivity takePicture(Intent intent) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        // Camera 0 is registered with orientation 90, so the shadow has a camera for the screen to
        // open.
        ShadowCamera.addCameraInfo(0, info);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        SurfaceView surface = camera.findViewById(R.id.surfaceView);
        // The fake surface holder does not fire its callbacks on its own, so surfaceCreated is
        // called on each one by hand.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Zeroed so that a click time left by an earlier press, even one from another test, cannot
        // block this shutter press.
        ClickUtils.lastClickTime = 0L;
        camera.findViewById(R.id.take_a_picture).performClick();
        // Idling runs the work the shutter press posted, so the screen shows the taken picture
        // before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }
}
