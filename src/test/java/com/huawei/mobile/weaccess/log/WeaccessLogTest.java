/*
 * Checks the logger end to end: init points it at a temporary folder, then one INFO and one DEBUG
 * call follow. The test reads the day's file back to prove that only the INFO line was written, in
 * the expected layout.
 */
package com.huawei.mobile.weaccess.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * After init, WeAccess logs at INFO and above to a day file in the "WeAccess" folder of the path.
 */
@RunWith(RobolectricTestRunner.class)
public class WeaccessLogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void initWritesInfoLinesToTheDayFile() throws Exception {
        WeaccessLog.init(folder.getRoot().getAbsolutePath());

        WeaccessLog.info("Tag", "proxy started");
        WeaccessLog.debug("Tag", "not written at INFO");

        // The expected path is the WeAccess folder under the root, then an underscore, today's
        // date as yyyyMMdd and "_0.log".
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        File file = new File(folder.getRoot(), "WeAccess/_" + day + "_0.log");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // split drops trailing empty strings, so one line ending in a newline still gives an array
        // of length 1.
        String[] lines = text.split("\n");
        assertEquals(1, lines.length);
        // The pattern is a timestamp with milliseconds, a bracketed thread name, and the level
        // padded so that two spaces follow INFO. The logger name and the message come last.
        assertTrue(lines[0], lines[0].matches(
                "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} \\[.+\\] INFO  WeaccessLog - proxy started"));
        assertFalse(text.contains("not written"));
    }
}
