/*
 * Turns Apache POI cells into display strings and builds the cell styles used when writing sheets.
 * getCellFormatValue sorts a cell by its type, or by the type of its cached result for a formula,
 * and sends it to a helper. Dates become "yyyy-MM-dd" or "HH:mm", whole numbers lose a trailing
 * ".0", and booleans become "TRUE" or "FALSE". The style helpers create or change CellStyle
 * objects on a Workbook and give back the style or set it on a cell.
 */
package com.huawei.appatomiccbb.utils.excel;

import androidx.annotation.NonNull;

import org.apache.poi.ss.usermodel.BuiltinFormats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Sheet;

import org.apache.poi.ss.util.CellRangeAddress;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Class for excel cell operate
 */
public final class ExcelCellOperation {
    /**
     * Booleans are written upper case, as a spreadsheet shows them.
     */
    private static String booleanText(Cell src) {
        return src.getBooleanCellValue() ? "TRUE" : "FALSE";
    }

    private static String formatNumericCell(Cell src, String cellValue) {
        SimpleDateFormat dateFormat;
        // A numeric cell counts as a date only when its number format is a date format; its raw
        // value is a day count.
        if (DateUtil.isCellDateFormatted(src)) {
            Date date = src.getDateCellValue();
            // Only the built-in "h:mm" format is shown as a time; any other date format, including
            // a date with time, keeps just the date part.
            if (src.getCellStyle().getDataFormat() == BuiltinFormats.getBuiltinFormat("h:mm")) {
                dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            } else {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            }
            // When there is no date value, the cellValue passed in is returned; getCellFormatValue
            // passes "".
            if (date != null) {
                cellValue = dateFormat.format(date);
            }
        } else {
            // For example, 2211.0 becomes "2211", while 12.5 stays "12.5". Large values that
            // String.valueOf writes as "1.0E7" keep the exponent form, since the part after the
            // dot is "0E7".
            cellValue = trimIntegerZeros(String.valueOf(src.getNumericCellValue()));
        }
        return cellValue;
    }

    private static String trimIntegerZeros(String cellValue) {
        String[] array = cellValue.split("\\.");
        // Only a fraction of exactly "0" is dropped: "5.0" becomes "5", but "5.00" and "1.2.0" are
        // left as they are.
        if (array.length > 1 && "0".equalsIgnoreCase(array[1])) {
            // trim integer like 2211.0
            cellValue = array[0];
        }
        return cellValue;
    }

    private static String formatStringCell(Cell src) {
        String cellValue = src.getRichStringCellValue().toString();
        // Only text made entirely of digits and dots is trimmed, so the text "100.0" reads the
        // same as the number 100.
        if (cellValue.matches("^[0-9.]+$")) {
            cellValue = trimIntegerZeros(cellValue);
        }
        return cellValue;
    }

    /**
     * 水平居中，垂直居中
     *
     * @param wb xlsx数据
     * @return 水平居中，垂直居中样式
     */
    public static CellStyle getCellCenterStyle(Workbook wb) {
        // Each call creates a new style in the workbook instead of reusing one.
        CellStyle cellStyle = wb.createCellStyle();
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        return cellStyle;
    }

    /**
     * 获取单元格内容
     *
     * @param src src
     * @return 单元格内容
     */
    public static String getCellFormatValue(Cell src) {
        if (src == null) {
            return "";
        }
        String cellValue;
        // A formula cell is read by the type of its computed result.
        switch (src.getCellType() == CellType.FORMULA ? src.getCachedFormulaResultType() : src.getCellType()) {
            // Formula cells reach these cases through their cached result, so no formula is
            // evaluated here.
            case NUMERIC:
                cellValue = formatNumericCell(src, "");
                break;
            case STRING:
                cellValue = formatStringCell(src);
                break;
            case BOOLEAN:
                cellValue = booleanText(src);
                break;
            default:
                // Every other type, including blank and an error result, becomes a single space;
                // Reader2003Xls trims that to "".
                cellValue = " ";
        }

        return cellValue;
    }

    /**
     * 设置字体背景为黄色
     *
     * @param wb xlsx数据
     * @return 黄色背景样式
     */
    @NonNull
    public static CellStyle getColorYellowStyle(Workbook wb) {
        CellStyle cellStyle;
        // A solid fill pattern is needed for the foreground colour to show as the cell background.
        cellStyle = wb.createCellStyle();
        cellStyle.setFillForegroundColor(IndexedColors.YELLOW.getIndex());
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        return cellStyle;
    }

    /**
     * 合并单元格
     *
     * @param sheet    sheet
     * @param firstRow firstRow
     * @param endRow   endRow
     * @param firstCol firstCol
     * @param endCol   endCol
     */
    public static void mergedRegion(Sheet sheet, int firstRow, int endRow, int firstCol, int endCol) {
        // Row and column bounds are zero-based and inclusive, so (0, 0, 0, 2) merges the first
        // three cells of the top row.
        CellRangeAddress region = new CellRangeAddress(firstRow, endRow, firstCol, endCol);
        sheet.addMergedRegion(region);
    }

    /**
     * 设置单元格边框样式为细实线
     *
     * @param cell        cell
     * @param isNewCell   isNewCell
     * @param cellStyles  cellStyles
     */
    public static void setCellBorderStyle(Cell cell, boolean isNewCell, Workbook cellStyles) {
        CellStyle cellStyle;
        if (isNewCell) {
            // A new style leaves out any fill or alignment the cell had, so only the borders
            // remain.
            cellStyle = cellStyles.createCellStyle();
        } else {
            // Changing the cell's own style also changes every other cell that shares that style
            // object.
            cellStyle = cell.getCellStyle();
        }
        cellStyle.setBorderBottom(org.apache.poi.ss.usermodel.BorderStyle.THIN); // 下边框
        cellStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());        //点颜色
        cellStyle.setBorderLeft(org.apache.poi.ss.usermodel.BorderStyle.THIN); //左边框
        cellStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex());
        cellStyle.setBorderTop(org.apache.poi.ss.usermodel.BorderStyle.THIN);           //上边框
        cellStyle.setTopBorderColor(IndexedColors.BLACK.getIndex());
        cellStyle.setBorderRight(org.apache.poi.ss.usermodel.BorderStyle.THIN);           //右边框
        cellStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());

        cell.setCellStyle(cellStyle);
    }
}
