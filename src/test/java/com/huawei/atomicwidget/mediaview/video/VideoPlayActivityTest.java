/*
 * Writes a small temporary video file and opens the player with its path and the delete flag set.
 * Recreating the activity must keep the file. Finishing the activity and running it through pause,
 * stop and destroy must remove it. Deletion therefore depends on the activity finishing, not on it
 * being destroyed.
 */
package com.huawei.atomicwidget.mediaview.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.huawei.atomicwidget.mediaview.bean.MediaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/**
 * A video shown with the delete flag is removed when the screen closes, not when it is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @Test
    public void deleteFlagRemovesTheFileOnlyWhenFinishing() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        // The file gets real content so its existence is not tied to it being empty.
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
            .putExtra(VideoPlayActivity.MEDIA, new MediaBean(true, video.getPath()))
            .putExtra(VideoPlayActivity.KEY_IS_DEL, true);
        ActivityController<VideoPlayActivity> controller =
            Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();

        // Recreation destroys the old instance without finishing it, so the file must survive.
        controller.recreate();
        assertTrue(video.exists());

        // finish is called before the lifecycle steps, so the activity is already finishing by the
        // time destroy runs.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertFalse(video.exists());
    }
}
