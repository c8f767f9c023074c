/*
 * Reads one sheet of a spreadsheet file into rows of trimmed cell strings. The constructor opens
 * the file once into the workbook field, after checking the path and size. If that fails, the
 * field stays null and every read returns an empty list. The reads go down from the path-checking
 * overload, through the sheet-index check, to the range overload. That last one caps rows and
 * columns, works out each row's width from the start row, and drops rows whose cells are all
 * blank.
 */
package com.huawei.appatomiccbb.utils.excel;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.StringUtils;
import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 读取低版本excel
 */
public class Reader2003Xls implements IExcelReader {
    /**
     * Stays null when the path is invalid, the file is over 1 MB or parsing fails. Each read
     * checks for that case.
     */
    private Workbook workbook = null;

    /**
     * Constructor
     *
     * @param excelPath String
     */
    public Reader2003Xls(String excelPath) {
        if (!FilePathValidator.checkPathAndIsExist(excelPath)) {
            SysLogger.get().error("Reader2007Xlsx readExcelContent srcPath is invalid path");
            return;
        }
        // The size limit is checked before parsing, so an oversized file is never loaded.
        if (FileAttributeUtils.getFileSize(excelPath) > ExcelUtils.MAX_FILE_SIZE_1MB) {
            SysLogger.get().error("Reader2003Xls is over 1MB.");
            return;
        }
        try (InputStream excelFis = Files.newInputStream(new File(excelPath).toPath())) {
            // WorkbookFactory picks the file format from the content, and try-with-resources
            // closes the stream once the workbook is built.
            workbook = WorkbookFactory.create(excelFis);
        } catch (IOException exception) {
            SysLogger.get().error("getWorkbook IOException.");
        }
    }

    @Override
    public List<List<String>> readExcelContent(String srcPath, int sheetIndex) {
        if (!FilePathValidator.checkPathAndIsExist(srcPath)) {
            SysLogger.get().error("Reader2003Xls readExcelContent srcPath is invalid path");
            return Collections.emptyList();
        }
        // srcPath is only checked here, and the rows come from the workbook opened in the
        // constructor.
        return readExcelContent(sheetIndex, 0);
    }

    /**
     * Read excel content to dataList
     *
     * @param sheetIndex sheetIndex
     * @param start      start
     * @return 读取的内容
     */
    public List<List<String>> readExcelContent(int sheetIndex, int start) {
        if (workbook == null) {
            SysLogger.get().error("Reader2003Xls readExcelContent wb is null");
            return Collections.emptyList();
        }
        // Sheet indexes start at 0, so an index equal to either count is already out of range.
        if (sheetIndex >= workbook.getNumberOfSheets() || sheetIndex >= ExcelUtils.MAX_SHEET_NUM) {
            SysLogger.get().error("Invalid xls file!");
            return Collections.emptyList();
        }
        // Only view one sheet, not all sheets.
        return readExcelContent(sheetIndex, start, 0, -1);
    }

    /**
     * 读取excel
     *
     * @param sheetIndex sheetIndex
     * @param start      start
     * @param firstCel   firstCel
     * @param endCel     endCel
     * @return 读取的内容
     */
    public List<List<String>> readExcelContent(int sheetIndex, int start, int firstCel, int endCel) {
        boolean useSpecifiedCellRange = true;
        if (workbook == null) {
            SysLogger.get().error("Reader2003Xls readExcelContent wb is null");
            return Collections.emptyList();
        }
        Sheet sheet = workbook.getSheetAt(sheetIndex);
        Row row;
        List<List<String>> dataList = new ArrayList<>();
        // getLastRowNum is zero-based, so a sheet whose last row index is 1000 (1001 rows) is
        // still read, and 1001 is refused.
        int totalRows = sheet.getLastRowNum();
        if (totalRows > ExcelUtils.MAX_ROW) {
            SysLogger.get().error("The number of rows in the Excel file exceeds the maximum!");
            return Collections.emptyList();
        }

        // 获取一行数据
        row = sheet.getRow(start);
        // getLastCellNum is one more than the last cell index, so a row with cells A to E gives 5.
        // A missing start row gives 0.
        short length = row == null ? 0 : row.getLastCellNum();
        if (length > ExcelUtils.MAX_COLUMN) {
            SysLogger.get().error("The number of column exceeds the maximum!");
            return Collections.emptyList();
        }
        int cellRange = endCel;
        // With endCel of -1, or at least the start row's width, every row is read across its own
        // full width. A smaller endCel fixes the width for all rows.
        if (cellRange == -1 || cellRange >= length) {
            useSpecifiedCellRange = false;
            cellRange = length;
        }
        // The loop includes the last row and skips missing rows completely.
        for (int i = start; i <= totalRows; i++) {
            row = sheet.getRow(i);
            int tempRange = cellRange;
            if (row != null) {
                if (!useSpecifiedCellRange) {
                    // 获取这一列有值的有效长度
                    tempRange = row.getLastCellNum();
                    // A row is never read narrower than the start row. For example, with a start
                    // row of 5 cells, a row of 3 cells is read as 5, with the missing cells as "",
                    // and a row of 7 is read as 7.
                    if (tempRange <= cellRange) {
                        // 如果有效数据的长度小于或等长于需要获取的长度
                        tempRange = cellRange;
                    }
                }
                addRow(firstCel, dataList, tempRange, row);
            }
        }
        return dataList;
    }

    private void addRow(int firstCel, List dataList, int cellRange, Row row) {
        List<String> tempList = new ArrayList<>();
        // Columns run from firstCel up to cellRange, not including cellRange; a missing cell gives
        // "".
        for (int k = firstCel; k < cellRange; k++) {
            // 遍历这一行这个单元格的值
            Cell cell = row.getCell(k);
            String cellStr = ExcelCellOperation.getCellFormatValue(cell);
            tempList.add(cellStr != null ? cellStr.trim() : "");
        }
        Set temp = new HashSet();
        temp.addAll(tempList);
        // A row is dropped only when all its trimmed values are the same empty string; a blank
        // cell's " " trims to "". A row read with zero columns gives an empty set and is still
        // added.
        if (temp.size() == 1 && StringUtils.isNullOrEmpty((String) temp.stream().findAny().get())) {
            return;
        }
        // Each row that is kept is added as its own list, in sheet order.
        dataList.add(tempList);
    }
}
