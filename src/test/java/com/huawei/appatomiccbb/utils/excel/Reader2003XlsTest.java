/*
 * Builds an .xls workbook in a temporary file, evaluates and saves it, then reads it back. Its one
 * row holds a number, a numeric formula, a text formula and a division by zero. The expected row
 * shows that numbers print without a decimal part, formulas read as their computed results, and an
 * error result reads as an empty string.
 */
package com.huawei.appatomiccbb.utils.excel;

import static org.junit.Assert.assertEquals;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Reading an .xls sheet: each cell comes back as the text it shows, formula cells by their
 * computed result.
 */
public class Reader2003XlsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void formulaCellsReadAsTheirResultWhetherNumberTextOrError() throws Exception {
        File file = folder.newFile("plans.xls");
        try (Workbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            Row row = wb.createSheet("plans").createRow(0);
            row.createCell(0).setCellValue(2);
            row.createCell(1).setCellFormula("A1*3");
            row.createCell(2).setCellFormula("\"room \"&A1");
            row.createCell(3).setCellFormula("A1/0");
            // Evaluating before writing stores each formula's result in the file. The reader
            // returns that result instead of the formula text.
            wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
            wb.write(out);
        }
        List<List<String>> rows = new Reader2003Xls(file.getPath()).readExcelContent(0, 0);
        // 2 reads as "2", A1*3 as "6", the concatenation as "room 2", and the division by zero as
        // "".
        assertEquals(List.of(List.of("2", "6", "room 2", "")), rows);
    }
}
