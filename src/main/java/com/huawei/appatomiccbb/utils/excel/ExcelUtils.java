/*
 * Writes tabular data to an Excel 2003 (.xls) workbook and reads .xls or .xlsx files into rows of
 * strings. Writing needs createExcel first to set the workbook and sheet fields. writeToExcel then
 * fills rows, with a header or highlight style and thin borders, after escaping values that look
 * like formulas. writeToFile saves the workbook and then passes it, together with the streams, to
 * FileSecUtils.close, which createExcelReport uses as the last step. Reading checks the path, the
 * size and the sheet index, then hands off by file extension to Reader2003Xls or Reader2007Xlsx.
 * Any failure is logged and gives an empty list.
 */
package com.huawei.appatomiccbb.utils.excel;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;
import com.huawei.appatomiccbb.utils.file.FileSecUtils;



import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;


import org.xmlpull.v1.XmlPullParserException;

/**
 * Class for  excel util
 */
public class ExcelUtils {
    /**
     * Take a maximum of 10 sheets.
     */
    public static final int MAX_SHEET_NUM = 10;

    /**
     * 限制文件大小为1M
     */
    public static final int MAX_FILE_SIZE_1MB = 1024 * 1024;

    /**
     * 最大行
     */
    public static final int MAX_ROW = 1000;

    /**
     * 最大列
     */
    public static final int MAX_COLUMN = 20;

    /**
     * Both ASCII and full-width forms of the characters that open a formula are listed, so either
     * one gets escaped.
     */
    private static final String[] formulaPrefixes = {"=", "+", "-", "@", "＝", "＋", "－", "＠"};

    private HSSFWorkbook workbook;

    private HSSFSheet sheet;

    /**
     * Check whether it is Excel 2003.
     *
     * @param filePath file path
     * @return true: excel2003, false: not excel2003.
     */
    public static boolean isExcel2003(String filePath) {
        // The extension test ignores case and needs at least one character before the dot: "a.XLS"
        // matches, ".xls" does not.
        return filePath.matches("^.+\\.(?i)(xls)$");
    }

    /**
     * Check whether it is Excel 2007.
     *
     * @param filePath file path
     * @return true: excel2007, false: not excel2007.
     */
    public static boolean isExcel2007(String filePath) {
        return filePath.matches("^.+\\.(?i)(xlsx)$");
    }

    /**
     * 判断字符串是否是数字
     *
     * @param str 字符串
     * @return true：是，false：不是
     */
    private static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Optional minus, digits, and an optional fraction: "-3" and "4.25" match, while "3." and
        // "+3" do not.
        return Pattern.matches("-?\\d+(\\.\\d+)?", str);
    }

    /**
     * 通过转义防止公式漏洞
     *
     * @param value 值
     * @return 处理后的值
     */
    private static String escapeFormula(String value) {
        if (EmptyUtils.isEmpty(value)) {
            return value;
        }
        // 带负号的数字不转义
        if (isNumeric(value) && value.startsWith("-")) {
            // A negative number such as "-12.5" is kept as it is, even though "-" is a formula
            // prefix; "-abc" is still escaped.
            return value;
        }
        // Prefix checks and the returned value both use this stripped copy, not the original
        // string.
        String trimValue = value.replaceAll("\0|\0|\0|\0", "");
        // excel的公式检测
        for (String formulaPrefix : formulaPrefixes) {
            if (trimValue.startsWith(formulaPrefix)) {
                // A leading tab stops a spreadsheet from reading the value as a formula:
                // "=SUM(A1)" is stored as "\t=SUM(A1)". One prefix match is enough, hence the
                // break.
                trimValue = "\t" + trimValue;
                break;
            }
        }
        return trimValue;
    }

    /**
     * 创建excel
     *
     * @param sheetName 名字
     */
    public void createExcel(String sheetName) {
        workbook = new HSSFWorkbook();
        sheet = workbook.createSheet(sheetName);
        // The default width of every column is set to the value of MAX_COLUMN.
        sheet.setDefaultColumnWidth(MAX_COLUMN);
    }

    /**
     * 创建excel报告
     *
     * @param sheetName   sheet名字
     * @param excelPath   文件路径
     * @param content     内容
     */
    public void createExcelReport(String sheetName, String excelPath, List<List<Object>> content) {
        if (!FilePathValidator.checkPath(excelPath)) {
            SysLogger.get().error("ExcelUtils createExcelReport savePath is invalid path  ");
            return;
        }
        // sheet create
        createExcel(sheetName);
        // Writing from row 0 with no highlight map makes the first row of content the yellow
        // header.
        writeToExcel(content, false, null);
        writeToFile(excelPath);
    }

    /**
     * getSheet
     *
     * @return Sheet
     */
    public HSSFSheet getSheet() {
        return sheet;
    }

    /**
     * getWb
     *
     * @return workbook
     */
    public HSSFWorkbook getWb() {
        return workbook;
    }

    /**
     * 读取excel
     *
     * @param filePath   保存路径
     * @param sheetIndex sheet索引
     * @return 读取的内容
     */
    public List<List<String>> readExcelContent(String filePath, int sheetIndex) {
        // A missing file, an invalid path or a file over 1 MB is refused before any parsing.
        if (!FilePathValidator.checkPathAndIsExist(filePath) || FileAttributeUtils.getFileSize(filePath,
                2, 50) > MAX_FILE_SIZE_1MB) {
            // 返回错误信息
            SysLogger.get().error("Excel file Exceeded size limit");
            return Collections.emptyList();
        }
        // This check lets index 10 through; Reader2003Xls then refuses any index of MAX_SHEET_NUM
        // or higher.
        if (sheetIndex > MAX_SHEET_NUM) {
            SysLogger.get().error("Excel sheetIndex exceeded limit number!");
            return Collections.emptyList();
        }
        if (isExcel2003(filePath)) {
            // 创建Reader2003Xls对象
            Reader2003Xls reader2003Xls = new Reader2003Xls(filePath);
            // 调用readExcelContent方法读取Excel内容
            return reader2003Xls.readExcelContent(sheetIndex, 0);
        } else if (isExcel2007(filePath)) {
            try {
                // 调用方法
                Reader2007Xlsx reader2007Xlsx = new Reader2007Xlsx();
                // Parser and IO errors from the xlsx reader are logged and end in the empty list
                // at the bottom.
                return reader2007Xlsx.readExcelContent(filePath, sheetIndex);
            } catch (XmlPullParserException parException) {
                SysLogger.get().error("readExcelContent.XmlPullParserException");
            } catch (IOException exception) {
                SysLogger.get().error("readExcelContent.IOException");
            }
        } else {
            SysLogger.get().error("not excel2003 or excel2007!");
        }
        return Collections.emptyList();
    }

    /**
     * 写入Excel
     *
     * @param content       要写入的内容
     * @param isTitleLater  是否追加到已有行之后
     * @param needHighlight 需要高亮的内容（错误值）
     */
    public void writeToExcel(List<List<Object>> content, boolean isTitleLater,
                             Map<String, CellStyle> needHighlight) {
        if (content == null || content.isEmpty()) {
            return;
        }
        if (workbook == null) {
            SysLogger.get().error("write to excel error.");
            return;
        }
        if (sheet == null) {
            SysLogger.get().error("create row failed.");
            return;
        }
        // 创建表头样式
        CellStyle yellowStyle = ExcelCellOperation.getColorYellowStyle(workbook);
        CellStyle borderStyle = null;
        int rowNumber = content.size();
        // The column count comes from the first row, and every later row is read for that many
        // columns.
        int cellNumber = content.get(0).size();
        // Taken before any rows are created, so in append mode every new row goes after the rows
        // that were already there.
        int startRow = sheet.getLastRowNum() + 1;
        for (int i = 0; i < rowNumber; i++) {
            int rowNum;
            // Append mode starts below existing rows; otherwise rows are written from 0 and
            // replace any rows at those indexes.
            if (isTitleLater) {
                rowNum = startRow + i;
            } else {
                rowNum = i;
            }
            HSSFRow row = sheet.createRow(rowNum);
            List<Object> message = content.get(i);
            for (int j = 0; j < cellNumber; j++) {
                try {
                    HSSFCell cell = row.createCell(j);
                    // Without a map, only row 0 gets the yellow header style. With a map, the
                    // style is looked up by the key "row_column", for example "2_3" for the fourth
                    // cell of the third row, and row 0 gets no header style.
                    CellStyle fill = needHighlight == null ? (i == 0 ? yellowStyle : null)
                            : needHighlight.get(i + "_" + j);
                    if (fill != null) {
                        cell.setCellStyle(fill);
                        // false, so the borders are added onto the header or highlight style just
                        // set instead of replacing it.
                        ExcelCellOperation.setCellBorderStyle(cell, false, workbook);
                    } else if (borderStyle == null) {
                        // The first plain cell creates the border style, and later plain cells
                        // reuse it, so only one plain border style is added per call.
                        ExcelCellOperation.setCellBorderStyle(cell, true, workbook);
                        borderStyle = cell.getCellStyle();
                    } else {
                        cell.setCellStyle(borderStyle);
                    }

                    // Each value is turned into text with toString and escaped, so numbers are
                    // stored as text cells.
                    String cellValue = escapeFormula(message.get(j).toString());
                    cell.setCellValue(cellValue);
                } catch (IllegalArgumentException ex) {
                    SysLogger.get().error(ex.getMessage());
                }
            }
        }
    }

    /**
     * 写入文件
     *
     * @param filePath 文件路径
     */
    public void writeToFile(String filePath) {
        if (!FilePathValidator.checkPath(filePath)) {
            SysLogger.get().error("ExcelUtils writeToFile filePath is invalid path  ");
            return;
        }
        // 创建文件输出流
        BufferedOutputStream outputStream = null;
        OutputStream cofFileOs = null;
        try {
            // 将工作簿写入文件
            cofFileOs = Files.newOutputStream(Paths.get(filePath));
            // The buffer wraps the file stream; both are closed in the finally block.
            outputStream = new BufferedOutputStream(cofFileOs, 1024);
            if (workbook != null) {
                // Without a workbook, the early return still runs the finally block, so the empty
                // file that was already opened is closed.
                workbook.write(outputStream);
            } else {
                SysLogger.get().error("write to excel error.");
                return;
            }
            outputStream.flush();
        } catch (FileNotFoundException exception) {
            SysLogger.get().error("FileNotFoundException write excel file failed");
        } catch (IOException exception) {
            SysLogger.get().error("IOException write excel file failed", exception);
        } finally {
            // 关闭文件输出流
            FileSecUtils.close(cofFileOs);
            // The workbook is handed to close together with the streams, so writing again needs a
            // new createExcel first.
            FileSecUtils.close(outputStream);
            // 关闭工作簿
            FileSecUtils.close(workbook);
        }
    }
}
