/*
 * Exercises the watermark builder through its callback. run attaches an Outcome, starts creation
 * and then polls up to 100 times at 30 ms, idling the main looper each time, until a result or an
 * error is set. The first test writes a blank 200x100 PNG, marks storage as mounted and expects a
 * file at the reported save path. The second asks for a text size one over the maximum and expects
 * that limit's error code. TemporaryFolder gives each test its own files.
 */
package com.huawei.cbg.phoenix.security.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.security.watermark.bean.Result;
import com.huawei.cbg.phoenix.security.watermark.bean.WatermarkText;
import com.huawei.cbg.phoenix.security.watermark.util.WatermarkConstant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Outcome of one watermark call. */
    private static final class Outcome implements WatermarkCallback {
        /**
         * volatile because the callback may set these fields from another thread while run polls
         * them.
         */
        volatile Result result;
        volatile Integer error;

        @Override
        public void onSuccess(Result r) {
            result = r;
        }

        @Override
        public void onFailure(int code, String msg) {
            error = code;
        }
    }

    private Outcome run(WatermarkText text) throws InterruptedException {
        Outcome outcome = new Outcome();
        Watermark.createWatermarkText(text.setWatermarkCallback(outcome));
        // About 3 seconds at most; if neither field is set, the empty outcome is returned and the
        // assertions fail.
        for (int i = 0; i < 100 && outcome.result == null && outcome.error == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void textWatermarkIsSavedOverThePhoto() throws Exception {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Outcome outcome = run(new WatermarkText("secret").setContext(RuntimeEnvironment.getApplication())
            .setBackgroundBitmapPath(photo.getPath()).setSavePath(tmp.getRoot().getPath() + "/")
            .setSaveFileName("photo.png"));
        // Comparing the error with null shows the failure code, if any arrived.
        assertEquals(null, outcome.error);
        assertTrue(new File(outcome.result.getSavePath()).isFile());
    }

    @Test
    public void oversizedTextIsRefused() throws Exception {
        // No image path is set; the size check is expected to reject the request before one is
        // needed.
        Outcome outcome = run(new WatermarkText("secret").setContext(RuntimeEnvironment.getApplication())
            .setTextSize(WatermarkConstant.MAX_TEXT_SIZE + 1));
        assertEquals(Integer.valueOf(WatermarkConstant.KEY_WATERMARK_TEXT_SIZE_IS_OVER_LIMIT), outcome.error);
    }
}
