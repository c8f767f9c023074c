/*
 * Writes a bare .xlsx archive containing only a first worksheet part, then reads it back. Row 1
 * has cells in columns A and C and nothing in B. The expected row shows that the reader places
 * each value by its cell reference and fills the skipped column with an empty string.
 */
package com.huawei.appatomiccbb.utils.excel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Reading an .xlsx sheet: each value stays in the column its cell names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Reader2007XlsxTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anEmptyCellKeepsItsColumn() throws Exception {
        File file = folder.newFile("plans.xlsx");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Only the worksheet entry is written, so the test passes only if the reader needs no
            // other workbook parts.
            out.putNextEntry(new ZipEntry("xl/worksheets/sheet1.xml"));
            out.write(("<worksheet><sheetData><row r=\"1\"><c r=\"A1\"><v>1</v></c><c r=\"C1\"><v>3</v></c></row>"
                    + "</sheetData></worksheet>").getBytes(StandardCharsets.UTF_8));
        }
        List<List<String>> rows = new Reader2007Xlsx().readExcelContent(file.getPath(), 0);
        // A1 gives "1", the absent B1 gives "", and C1 gives "3".
        assertEquals(List.of(List.of("1", "", "3")), rows);
    }
}
