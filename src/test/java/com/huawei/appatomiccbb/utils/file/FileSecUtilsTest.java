/*
 * Creates a folder holding one empty part file and asks FileSecUtils to join it into an output
 * file. The join must return false and leave no output file behind.
 */
package com.huawei.appatomiccbb.utils.file;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Joining a folder of encrypted parts back into one file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileSecUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPartThatDecryptsToNothingFailsTheWholeFile() throws Exception {
        File parts = folder.newFolder("video");
        // An empty part yields no decrypted bytes, which is the case under test.
        new File(parts, "part0").createNewFile();
        File out = folder.newFolder("out");
        assertFalse(FileSecUtils.decryptDir(parts.getPath(), out.getPath(), "video.mp4", true, "video"));
        // A failed join must not leave a partial file in the output folder.
        assertFalse(new File(out, "video.mp4").exists());
    }
}
