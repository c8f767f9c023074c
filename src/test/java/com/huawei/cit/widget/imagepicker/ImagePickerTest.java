/*
 * Exercises the singleton image picker: selection bookkeeping and listener calls, the camera
 * intent in video mode, folder loading in the grid activity, and returning picked items when
 * compression fails. The picker is shared by every test, so each test leaves it cleared and back
 * in image mode. Tests that wait on background work poll the main looper up to fifty times at 100
 * ms, about five seconds, before asserting.
 */
package com.huawei.cit.widget.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.huawei.anyoffice.sdk.doc.ui.SDKDocViewerTest;
import com.huawei.cbg.phoenix.cit.widget.imagepicker.PictureUtils;
import com.huawei.cit.widget.imagepicker.bean.MediaItem;
import com.huawei.cit.widget.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's job: it keeps one selection per image and tells its listeners; the camera is
 * started for a photo or, in video mode, a video written into the app's files.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /**
     * Singleton, so selections, listeners and show model persist across tests unless reset.
     */
    private final ImagePicker picker = ImagePicker.getInstance();

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Runs another test class's helper so provider roots remembered from earlier tests do not
        // carry into this one.
        SDKDocViewerTest.forgetProviderRoots();
    }

    @After
    public void tearDown() {
        // Without this reset, selections and the video model from one test would change the next
        // one's results.
        picker.clear();
        picker.setShowModel(ImagePicker.MODEL_IMAGE);
    }

    /**
     * Builds a media item with only its path and add time set.
     */
    private static MediaItem item(String path, long addTime) {
        MediaItem item = new MediaItem();
        item.setPath(path);
        item.setAddTime(addTime);
        return item;
    }

    @Test
    public void selectingTheSameImageTwiceKeepsOneSelection() {
        List<String> events = new ArrayList<>();
        picker.addOnImageSelectedListener((position, item, isAdd) -> events.add(position + " " + isAdd));

        picker.addSelectedImageItem(3, item("/a.jpg", 1), true);
        picker.addSelectedImageItem(3, item("/A.JPG", 1), true);
        picker.addSelectedImageItem(5, item("/b.jpg", 2), true);
        picker.addSelectedImageItem(3, item("/a.jpg", 1), false);

        // The upper-case path with the same position and add time counts as the same image as
        // /a.jpg, so the final remove leaves only /b.jpg. The listener still heard all four calls,
        // the duplicate included.
        assertEquals(1, picker.getSelectImageCount());
        assertTrue(picker.isSelect(item("/b.jpg", 2)));
        assertEquals(List.of("3 true", "3 true", "5 true", "3 false"), events);

        picker.clear();
        picker.addSelectedImageItem(0, item("/c.jpg", 3), true);
        // clear also drops the listener, so the add after it records no event and the list stays
        // at four.
        assertEquals(4, events.size());
    }

    @Test
    public void videoModelStartsTheVideoCamera() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker.setShowModel(ImagePicker.MODEL_VIDEO);

        picker.takePicture(activity, 1001);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.getAction());
        assertTrue(picker.getTakeImageFile().getName().endsWith(".mp4"));
        assertFalse(started.getParcelableExtra(MediaStore.EXTRA_OUTPUT) == null);
    }

    @Test
    public void gridOnAPhoneWithoutPhotosLoadsItsFolders() throws Exception {
        // Grants both the per-media read permissions and the older storage ones, so the grid can
        // load folders on whichever API level is emulated.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        View folders = grid.findViewById(R.id.ll_dir);

        // Loading finishes off the main thread; each pass sleeps, then idles the main looper to
        // run what was posted back, until the folder button turns clickable.
        for (int i = 0; i < 50 && !folders.isClickable(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(folders.isClickable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void failedCompressionStillReturnsThePickedImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File bad = new File(activity.getFilesDir(), "bad.jpg");
        // 200 KiB of zero bytes is not a decodable image, so compressing this file fails.
        Files.write(bad.toPath(), new byte[200 * 1024]);

        PictureUtils.returnMediaItems(activity, false, new ArrayList<>(List.of(item(bad.getPath(), 1))));
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1004, Shadows.shadowOf(activity).getResultCode());
    }
}
