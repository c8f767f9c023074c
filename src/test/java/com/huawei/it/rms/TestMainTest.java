package com.huawei.it.rms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * TestMain's job: for each file in its folder, whether it is an RMS-protected compound file.
 */
public class TestMainTest {
    private final File folder = new File(".\\test_src\\rms文档验证\\");

    @After
    public void removeFolder() {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        folder.delete();
    }

    @Test
    public void reportsProtectedPlainAndNonCompoundFiles() throws Exception {
        assertTrue(folder.mkdirs());
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            DirectoryEntry spaces = fs.getRoot().createDirectory("\u0006DataSpaces");
            spaces.createDirectory("TransformInfo").createDirectory("DRMTransform");
            write(fs, "protected.doc");
        }
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            fs.getRoot().createDocument("\u0009DRMContent", new ByteArrayInputStream(new byte[600]));
            write(fs, "content.doc");
        }
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            fs.getRoot().createDocument("WordDocument", new ByteArrayInputStream(new byte[600]));
            fs.getRoot().createDirectory("\u0006DataSpaces").createDirectory("TransformInfo")
                    .createDirectory("StrongEncryptionTransform");
            write(fs, "plain.doc");
        }
        Files.write(new File(folder, "notes.txt").toPath(), "just text".getBytes(StandardCharsets.UTF_8));

        String printed = runTestMain();
        assertEquals("true", answerFor(printed, "protected.doc"));
        assertEquals("true", answerFor(printed, "content.doc"));
        assertEquals("false", answerFor(printed, "plain.doc"));
        assertEquals("false", answerFor(printed, "notes.txt"));
        assertTrue(printed.trim().endsWith("[tester]true"));
    }

    @Test
    public void missingFolderIsReportedWithoutACrash() throws Exception {
        assertTrue(runTestMain().startsWith("[tester]folder not readable"));
    }

    private static String runTestMain() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            TestMain.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }

    private void write(POIFSFileSystem fs, String name) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            fs.writeFilesystem(out);
        }
    }

    private static String answerFor(String printed, String name) {
        for (String line : printed.split("\n")) {
            if (line.contains(name + "】RMS Encrypted?")) {
                return line.substring(line.indexOf('?') + 1).trim();
            }
        }
        return null;
    }
}
