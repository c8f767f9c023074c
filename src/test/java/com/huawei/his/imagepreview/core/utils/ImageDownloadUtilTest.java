/*
 * The test marks external storage as mounted and saves a 400x400 bitmap through
 * ImageDownloadUtil.saveImage. The context's sendBroadcast is overridden to record the saved
 * file's length at the moment a scan is asked for. It then waits for that broadcast and compares
 * the recorded length with the final file at imagepreview/photo.png.
 */
package com.huawei.his.imagepreview.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Saving a preview image to storage: the gallery is told to scan the file once it is written.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloadUtilTest {
    @Test
    public void mediaScanIsAskedForOnlyAfterTheImageIsWritten() throws Exception {
        // Storage is marked mounted so saveImage writes to external storage instead of giving up.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CountDownLatch scanned = new CountDownLatch(1);
        // -1 means no broadcast has been seen yet, and the one-element array lets the anonymous
        // class write to it.
        long[] lengthAtScan = {-1};
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            // Instead of sending the scan broadcast, the override measures the file that the
            // intent's data URI points to.
            @Override
            public void sendBroadcast(Intent intent) {
                lengthAtScan[0] = new File(intent.getData().getPath()).length();
                scanned.countDown();
            }
        };

        // The name comes from the URL's last segment, photo.jpg, yet the saved file checked below
        // is photo.png.
        ImageDownloadUtil.saveImage(context, "http://host/pics/photo.jpg",
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));

        // The wait is bounded at 10 seconds because the save may finish on another thread.
        assertTrue(scanned.await(10, TimeUnit.SECONDS));
        File saved = new File(Environment.getExternalStorageDirectory(), "imagepreview/photo.png");
        assertTrue(lengthAtScan[0] > 0);
        // A matching length shows the file was complete when the scan was asked for, not half
        // written.
        assertEquals(saved.length(), lengthAtScan[0]);
    }
}
