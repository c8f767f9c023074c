/*
 * Drives the archive browser end to end under Robolectric. Each test writes an archive through the
 * iDesk output stream, opens it with SDK.openLocalFile, builds the RarViewer from the intent that
 * call started and waits until the browser has filled curDataList. The tests then click rows with
 * onItemClick and read curDataList or the next started intent. Setup clears the FileProvider root
 * cache and initialises the SDK before any file is written. open relies on
 * SDKDocViewerTest.nextStarted to pick up the launch intent.
 */
package com.huawei.anyoffice.sdk.doc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.anyoffice.sdk.doc.util.RarUtilTest;
import com.huawei.idesk.sdk.IDeskService;
import com.huawei.idesk.sdk.fsm.IFileOutputStream;
import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The archive browser on an archive a mini-program wrote through the secure file system outside
 * the encrypted sandbox: its entries are listed, a folder opens with its own entries only and an
 * entry goes to the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class RarViewerTest {
    private Context context;

    private RarViewer viewer;

    @Before
    public void openArchive() throws Exception {
        // The cache is cleared before anything is opened, so no root cached by an earlier test is
        // reused here.
        SDKDocViewerTest.forgetProviderRoots();
        context = RuntimeEnvironment.getApplication();
        SDKInitParams params = new SDKInitParams();
        params.setContext(context);
        // SDK.init must succeed before the iDesk stream and openLocalFile are used.
        assertTrue(SDK.init(params));
        File archive = new File(context.getFilesDir(), "user/guest/hh/wm/runtime/wmdemo/docs.rar");
        // The nested folders are created first, because the stream is only handed the full file
        // path.
        archive.getParentFile().mkdirs();
        IFileOutputStream out = IDeskService.iDeskOutputStream(archive.getAbsolutePath());
        // Writes one unencrypted entry (flags 0) stored under a backslash path; the browser is
        // expected to show it with forward slashes.
        out.write(RarUtilTest.rar("docs\\agenda.txt", "Agenda".getBytes(StandardCharsets.UTF_8), 0));
        out.close();
        viewer = open(archive);
    }

    /** Opens the archive through the SDK and waits until the browser lists it. */
    private RarViewer open(File archive) throws Exception {
        assertTrue(SDK.openLocalFile(context, archive.getAbsolutePath(), new Bundle()));
        RarViewer opened = Robolectric.buildActivity(RarViewer.class, SDKDocViewerTest.nextStarted()).setup().get();
        // Polls up to 100 times, 20 ms apart (about two seconds), running the main looper each
        // time so work posted by the browser can finish. It returns whatever it has after that, so
        // a null curDataList surfaces in the calling test's own assertion.
        for (int i = 0; i < 100 && opened.curDataList == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return opened;
    }

    @Test
    public void plainArchiveListsItsEntries() {
        assertNotNull("the archive asked for a password", viewer.curDataList);
        // The single entry docs\agenda.txt is shown first as its folder, docs/, rather than as a
        // file.
        assertEquals("docs/", viewer.curDataList.get(0).getFileName());
    }

    @Test
    public void entryInAFolderOpensInTheViewer() throws Exception {
        // Opens row 0, the docs/ folder; in the new list the file sits at index 1.
        viewer.onItemClick(null, null, 0, 0);
        assertEquals("docs/agenda.txt", viewer.curDataList.get(1).getFileName());
        // Tapping that file row starts the viewer with an intent whose data ends in the entry's
        // bare name.
        viewer.onItemClick(null, null, 1, 1);

        Intent started = SDKDocViewerTest.nextStarted();
        assertEquals("agenda.txt", started.getData().getLastPathSegment());
        assertEquals("text/plain", started.getType());
    }

    @Test
    public void folderListsOnlyItsOwnEntries() throws Exception {
        File archive = new File(context.getFilesDir(), "user/guest/hh/wm/runtime/wmdemo/two.zip");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Builds two top-level folders with one file each; each file's content is its own
            // name.
            for (String name : new String[] {"a/one.txt", "b/two.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        IFileOutputStream out = IDeskService.iDeskOutputStream(archive.getAbsolutePath());
        out.write(bytes.toByteArray());
        out.close();
        RarViewer zipViewer = open(archive);
        // After folder a is opened from row 0, the list holds two rows and the second is
        // a/one.txt, so b/two.txt from the other folder is left out.
        zipViewer.onItemClick(null, null, 0, 0);
        assertEquals(2, zipViewer.curDataList.size());
        assertEquals("a/one.txt", zipViewer.curDataList.get(1).getFileName());
    }
}
