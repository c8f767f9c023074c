/*
 * Checks PxIOUtils.unzipFiles with zip archives built on the fly in a temporary folder, for both a
 * normal extraction and an entry whose path leaves the destination. Each entry's content is its
 * own name, so reading an extracted file shows which entry it came from.
 */
package com.huawei.cbg.phoenix.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PxIOUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File zip(String... names) throws IOException {
        // Because TemporaryFolder.newFile fails when the file already exists, the helper can be
        // called only once per test.
        File zip = tmp.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void unzipsEntriesIntoFolder() throws IOException {
        File dest = tmp.newFolder("dest");
        PxIOUtils.unzipFiles(zip("a.txt", "sub/b.txt"), dest);
        // The entry "sub/b.txt" must come out with its subfolder, and its content equals its name.
        assertEquals("sub/b.txt", new String(Files.readAllBytes(new File(dest, "sub/b.txt").toPath()),
            StandardCharsets.UTF_8));
    }

    @Test
    public void refusesEntryLeavingFolder() throws IOException {
        File dest = tmp.newFolder("dest");
        try {
            // An entry named "../evil.txt" would resolve to the temporary root, one level above
            // dest.
            PxIOUtils.unzipFiles(zip("../evil.txt"), dest);
            // fail throws an AssertionError, which the IOException catch below does not swallow,
            // so the test fails when no exception is thrown.
            fail("entry outside the folder was written");
        } catch (IOException expected) {
            // The refusal must come before any write, so no file may appear in the parent folder.
            assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        }
    }
}
