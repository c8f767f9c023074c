/*
 * Tests RarUtil against RAR archives built in memory by rar(). rar() writes a fixed leading block
 * and then one entry's header fields, name and raw bytes, with multi-byte values written
 * little-endian through le. Each test writes the bytes to a temporary file, lists it with
 * getFileList, and reads the entry with getSize and extrace by archive path, password, name and
 * index. The native library is loaded once for the class before any test calls RarUtil.
 */
package com.huawei.anyoffice.sdk.doc.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The archive browser's RAR reader: entries listed, an entry read by (archive, password, name).
 * Runs under Robolectric like the other native-library tests: a JNI library loads into one class
 * loader only.
 */
@RunWith(RobolectricTestRunner.class)
public class RarUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void load() {
        // Loaded in @BeforeClass so the library is present before the first RarUtil call.
        System.loadLibrary("anyofficesdk");
    }

    /**
     * Writes the low bytes of v, least significant first. For example, le(out, 0x1234, 2) writes
     * 0x34 then 0x12, and le(out, 0, 6) writes six zero bytes.
     */
    private static void le(ByteArrayOutputStream out, long v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (v >> (8 * i)) & 0xff);
        }
    }

    /** A RAR 4 archive with one stored entry. */
    public static byte[] rar(String name, byte[] data, int flags) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {'R', 'a', 'r', '!', 0x1a, 0x07, 0x00});
        le(out, 0, 2);
        out.write(0x73);
        le(out, 0, 2);
        le(out, 13, 2);
        le(out, 0, 6);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        le(out, 0, 2);
        out.write(0x74);
        // The caller's flags are OR'd into this two-byte word; the encrypted-entry test passes
        // 0x04 here.
        le(out, 0x8000 | flags, 2);
        le(out, 32 + n.length, 2);
        // data.length is written twice, four bytes each time, and the data itself follows
        // unchanged after the name.
        le(out, data.length, 4);
        le(out, data.length, 4);
        out.write(0);
        le(out, 0, 4);
        le(out, (44L << 25) | (5L << 21) | (17L << 16), 4);
        out.write(20);
        out.write(0x30);
        // The name's UTF-8 length is written here and its bytes follow after the next field, so a
        // name with non-ASCII characters is counted in bytes, not characters.
        le(out, n.length, 2);
        le(out, 0x20, 4);
        out.writeBytes(n);
        out.writeBytes(data);
        return out.toByteArray();
    }

    @Test
    public void storedEntryIsListedAndRead() throws Exception {
        byte[] text = "hello archive".getBytes(StandardCharsets.UTF_8);
        File archive = folder.newFile("docs.rar");
        // The entry is named with a backslash, and the listing is expected to give it back as
        // docs/a.txt.
        Files.write(archive.toPath(), rar("docs\\a.txt", text, 0));

        // No password is given for the plain archive.
        List<CompressObject> entries = RarUtil.getInstance().getFileList(archive.getPath(), null, 0);
        assertEquals(1, entries.size());
        CompressObject entry = entries.get(0);
        assertEquals("docs/a.txt", entry.getFileName());
        // The year is fixed by the bytes rar() writes, so it does not depend on when the test
        // runs.
        assertEquals(2024, entry.getYear());
        assertEquals(text.length, RarUtil.getInstance().getSize(archive.getPath(), null, "docs/a.txt", entry.getIndex()));
        // Both getSize and extrace look the entry up by the name the listing returned and by its
        // index.
        assertArrayEquals(text, RarUtil.getInstance().extrace(archive.getPath(), null, "docs/a.txt", entry.getIndex()));
    }

    @Test
    public void encryptedEntryIsNotReadWithoutItsKey() throws Exception {
        File archive = folder.newFile("secret.rar");
        Files.write(archive.toPath(), rar("a.txt", new byte[] {1, 2, 3}, 0x04));
        // Flags 0x04 make the listing report the entry as encrypted, and extrace with the password
        // pw must then give null instead of bytes.
        CompressObject entry = RarUtil.getInstance().getFileList(archive.getPath(), null, 0).get(0);
        assertEquals(true, entry.isEncrypt());
        assertNull(RarUtil.getInstance().extrace(archive.getPath(), "pw", "a.txt", 0));
    }
}
