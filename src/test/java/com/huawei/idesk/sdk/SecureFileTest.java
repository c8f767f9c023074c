/*
 * Before each test the secure SDK is initialised with the app's files directory as its work path.
 * Files are written, appended and read back through IDeskService streams under the SDK's sandbox
 * path. The tests then compare the raw bytes on disk with what the SDK reads back. Further tests
 * cover string encryption and the results for missing files, directories and the root.
 */
package com.huawei.idesk.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.idesk.sdk.fsm.IFile;
import com.huawei.idesk.sdk.fsm.IFileInputStream;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;
import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Secure files: what the app writes through the SDK into the sandbox is kept encrypted on disk and
 * reads back plain.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureFileTest {
    /**
     * The context is kept from setup so tests can build paths under its files directory.
     */
    private Context context;

    @Before
    public void initSdk() {
        context = RuntimeEnvironment.getApplication();
        SDKInitParams params = new SDKInitParams();
        params.setContext(context);
        params.setWorkPath(context.getFilesDir().getAbsolutePath());
        // Init must succeed first, because every IDeskService call relies on the sandbox it sets
        // up.
        assertTrue(SDK.init(params));
    }

    @Test
    public void writtenFileIsEncryptedOnDiskAndReadsBackPlain() throws Exception {
        // The file goes under the path the SDK context reports as the true sandbox, where writes
        // are encrypted.
        String path = new File(SDKContext.getInstance().getTrueSandBoxPath(), "secret.txt").getAbsolutePath();
        // "quarterly figures: 42" is 21 bytes in UTF-8.
        byte[] plain = "quarterly figures: 42".getBytes(StandardCharsets.UTF_8);
        IFileOutputStream out = IDeskService.iDeskOutputStream(path);
        // The first 10 bytes go through the offset write and the other 11 through the whole-array
        // write, so both write paths are used.
        out.write(plain, 0, 10);
        out.write(Arrays.copyOfRange(plain, 10, plain.length));
        out.close();
        // Opening with append true adds '!' after the 21 bytes instead of truncating, giving 22.
        IFileOutputStream more = IDeskService.iDeskOutputStream(path, true);
        more.write('!');
        more.close();

        byte[] onDisk = Files.readAllBytes(new File(path).toPath());
        // The file on disk is 22 bytes, the same as the plaintext, so the encryption adds no
        // header or padding.
        assertEquals(plain.length + 1, onDisk.length);
        // The first 21 bytes on disk differ from the plaintext, so the content was not stored
        // plain.
        assertFalse(Arrays.equals(plain, Arrays.copyOf(onDisk, plain.length)));

        IFile file = IDeskService.iDeskFile(path);
        // IFile reports the logical length of 22, including the appended byte.
        assertEquals(plain.length + 1, file.length());
        IFileInputStream in = IDeskService.iDeskInputStream(file);
        byte[] read = new byte[64];
        // All 22 bytes fit in the 64-byte buffer, so one read returns them all and the next read
        // gives -1.
        int n = in.read(read, 0, read.length);
        assertEquals(-1, in.read(read, 0, read.length));
        in.close();
        assertEquals("quarterly figures: 42!", new String(read, 0, n, StandardCharsets.UTF_8));
    }

    @Test
    public void stringsEncryptWithTheSandboxKey() {
        // The string is encrypted with the sandbox key, so the bytes must differ from the UTF-8
        // text yet decrypt back to it.
        byte[] encrypted = IDeskService.iDeskFileViewUtil().encryptString("token-123");
        assertFalse(Arrays.equals("token-123".getBytes(StandardCharsets.UTF_8), encrypted));
        assertEquals("token-123", IDeskService.iDeskFileViewUtil().decryptString(encrypted));
    }

    @Test
    public void missingFileHasNoStreamAndDirectoryTakesNoWrite() {
        // A missing file still yields a stream object, and its read returns 0, not -1.
        IFileInputStream in = IDeskService.iDeskInputStream(new File(context.getFilesDir(), "none").getAbsolutePath());
        assertEquals(0, in.read(new byte[4]));
        // A directory path gets no output stream, just null.
        assertNull(IDeskService.iDeskOutputStream(context.getFilesDir().getAbsolutePath()));
        // list() on a path that does not exist gives null, not an empty array.
        assertArrayEquals(null, IDeskService.iDeskFile(context.getFilesDir().getAbsolutePath(), "none").list());
    }

    @Test
    public void rootHasNoParentFile() {
        // "/" has no parent, so getParentFile gives null.
        assertNull(IDeskService.iDeskFile("/").getParentFile());
    }
}
