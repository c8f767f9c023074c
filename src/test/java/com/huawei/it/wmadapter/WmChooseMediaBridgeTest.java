/*
 * Three routes of the media bridge. The grid test sets a static callback, starts the bridge with
 * picker params, and answers the grid it opens with one image and one video, expecting a mix
 * result. The camera test calls takePhotoOrVideo with "video" and follows the permission bridge to
 * the capture intent. The record test calls startRecordVideo, follows the camera route to the
 * video screen, cancels it, and expects a failure with no success.
 */
package com.huawei.it.wmadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.huawei.anyoffice.sdk.doc.ui.SDKDocViewerTest;
import com.huawei.cbg.phoenix.util.PhxPermissionUtils;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.ui.ImageGridActivity;
import com.huawei.cit.widget.imagepicker.ui.PhxTakePermissionBridgeActivity;
import com.huawei.hae.mcloud.bundle.camerabundle.ui.SystemCameraActivityRoute;
import com.huawei.hae.mcloud.bundle.camerabundle.ui.VideoActivity;
import com.huawei.it.wmadapter.activity.WmChooseMediaBridgeActivity;
import com.huawei.it.wmadapter.modules.WmMediaManagerImpl;
import com.huawei.it.wmcore.beans.WmChooseMediaParams;
import com.huawei.it.wmcore.beans.WmChooseMediaResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmImagePickerParams;
import com.huawei.it.wmcore.beans.WmRecordVideoParams;
import com.huawei.it.wmcore.beans.WmRecordVideoResult;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.provider.WmCallBackProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WmChooseMediaBridgeTest {
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Runs before every test in this class and resets shared state through the doc viewer
        // test's helper, so nothing left by an earlier test carries over.
        SDKDocViewerTest.forgetProviderRoots();
    }

    @Test
    public void imagesAndVideosPickedInTheGridComeBackAsMix() {
        WmChooseMediaResult[] got = new WmChooseMediaResult[1];
        WmCallBackProvider.setChooseMediaCallBack(new IWmCallBack<WmChooseMediaResult>() {
            @Override
            public void onSuccess(WmChooseMediaResult data) {
                got[0] = data;
            }

            @Override
            public void onFailure(WmError wmError) {
            }
        });
        WmImagePickerParams params = new WmImagePickerParams();
        // A limit of 9 is above the two items returned below, so the limit cannot cut the pick.
        params.setSelectLimit(9);
        WmChooseMediaBridgeActivity bridge = Robolectric.buildActivity(WmChooseMediaBridgeActivity.class,
                new Intent().putExtra("openChooseMediaParam", params)).setup().get();

        // The recorded intent is both checked here and passed to receiveResult, which uses it to
        // find the request the bridge made.
        Intent grid = shadowOf(bridge).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), grid.getComponent().getClassName());
        ArrayList<MediaItem> picked = new ArrayList<>();
        // Only one image together with one video makes the type "mix". A list of a single kind
        // would not test that case.
        picked.add(item("/sdcard/a.jpg", "image/jpeg"));
        picked.add(item("/sdcard/b.mp4", "video/mp4"));
        shadowOf(bridge).receiveResult(grid, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_items", picked));

        assertEquals("mix", got[0].getType());
        // Index 1 checks that order is kept: the video, added second, must still be second.
        assertEquals("/sdcard/b.mp4", got[0].getTempFiles().get(1).getTempFilePath());
    }

    @Test
    public void videoFromTheCameraOpensTheVideoCamera() {
        // Granted ahead of time so the permission bridge can go straight on to the capture intent
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                PhxPermissionUtils.getStoragePermission(android.Manifest.permission.CAMERA));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the screens started are checked in this test, so null is passed as the last
        // argument.
        new WmMediaManagerImpl().takePhotoOrVideo(page, new WmChooseMediaParams(), "video", null);

        Intent bridge = shadowOf(page).getNextStartedActivity();
        assertEquals(PhxTakePermissionBridgeActivity.class.getName(), bridge.getComponent().getClassName());
        // The recorded intent is built into a real activity because a start is only recorded. The
        // capture intent is then issued during that activity's setup().
        Activity permission = Robolectric.buildActivity(PhxTakePermissionBridgeActivity.class, bridge).setup().get();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(permission).getNextStartedActivity().getAction());
    }

    @Test
    public void videoRecordingCancelledComesBackAsAFailure() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhxPermissionUtils.getReadStoragePermission());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WmRecordVideoParams params = new WmRecordVideoParams();
        params.setSavePath(new File(page.getFilesDir(), "videos").getPath());
        // No recording actually happens, so the unit of the 10 does not matter here.
        params.setMaxTime(10L);
        WmRecordVideoResult[] recorded = new WmRecordVideoResult[1];
        WmError[] failed = new WmError[1];
        new WmMediaManagerImpl().startRecordVideo(page, params, new IWmCallBack<WmRecordVideoResult>() {
            @Override
            public void onSuccess(WmRecordVideoResult data) {
                recorded[0] = data;
            }

            @Override
            public void onFailure(WmError wmError) {
                failed[0] = wmError;
            }
        });

        // This start is recorded on the application, not on page, so it is read from the
        // application's shadow.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SystemCameraActivityRoute camera =
                Robolectric.buildActivity(SystemCameraActivityRoute.class, route).setup().get();
        Intent video = shadowOf(camera).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // A cancel with no data intent is the case under test, and the failure callback must still
        // fire.
        shadowOf(camera).receiveResult(video, Activity.RESULT_CANCELED, null);
        // Idling lets a result posted to the main looper reach the callbacks before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Together the two checks rule out a success reported instead of, or as well as, the
        // failure.
        assertNull(recorded[0]);
        assertNotNull(failed[0]);
    }

    /**
     * Only path and MIME type are set. The grid test expects the paths back as tempFilePath and
     * the two MIME types to make the result a mix.
     */
    private static MediaItem item(String path, String mimeType) {
        MediaItem item = new MediaItem();
        item.setPath(path);
        item.setMimeType(mimeType);
        return item;
    }
}
