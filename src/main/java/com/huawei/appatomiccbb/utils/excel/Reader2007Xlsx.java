package com.huawei.appatomiccbb.utils.excel;

import android.util.Log;
import android.util.Xml;

import androidx.annotation.NonNull;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.NumberFormatUtil;
import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.poi.ss.util.CellReference;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 2007 xlsx file read
 *
 */
public class Reader2007Xlsx implements IExcelReader {
    /**
     * Parses one worksheet entry and appends its rows to outList. A NumberFormatException is only
     * logged, so the rows added before it stay in outList. The entry stream is closed on every
     * path.
     */
    private void readSheet(List<List<String>> outList, ZipFile xlsxPackage,
        List<String> strings, ZipEntry sheetEntry) throws IOException, XmlPullParserException {
        try (InputStream sheetInputStream = xlsxPackage.getInputStream(sheetEntry)) {
            XmlPullParser xmlParser = Xml.newPullParser();
            // The sheet xml is parsed as utf-8
            xmlParser.setInput(sheetInputStream, "utf-8");
            parseRows(outList, strings, xmlParser);
        } catch (NumberFormatException e) {
            SysLogger.get().info("NumberFormatException!");
        }
    }

    /**
     * Walks the sheet events and collects the text of each v element in the column its c element's
     * r reference names, the columns it skips left as "". At most 21 columns fit in a row: the
     * check runs before each add and throws once a row already holds 21 or the value's column is
     * past the 21st. At most 1000 rows are kept: adding the 1001st throws.
     */
    private void parseRows(List<List<String>> outList, List<String> strings, XmlPullParser xmlParser)
        throws IOException, XmlPullParserException {
        List<String> currentRow = new ArrayList<>();
        String currentValue = null;
        int currentColumn = 0;
        boolean isFlat = false;
        int parseEvent = xmlParser.getEventType();
        while (parseEvent != XmlPullParser.END_DOCUMENT) {
            if (parseEvent == XmlPullParser.START_TAG) {
                String currentTagName = xmlParser.getName();
                if ("row".equalsIgnoreCase(currentTagName)) {
                    Log.i("excel", "row start");
                } else if ("c".equalsIgnoreCase(currentTagName)) {
                    String tagFLat = xmlParser.getAttributeValue(null, "t");
                    // Only a t attribute of "s" makes the next v text count as a shared-string
                    // index.
                    isFlat = "s".equals(tagFLat);
                    String cellRef = xmlParser.getAttributeValue(null, "r");
                    currentColumn = cellRef == null ? currentRow.size() : new CellReference(cellRef).getCol();
                    Log.i("excel", "flat=" + isFlat);
                } else if ("v".equalsIgnoreCase(currentTagName)) {
                    // nextText leaves the parser on the closing v tag, so the next() at the end of
                    // the loop moves past it.
                    currentValue = xmlParser.nextText();
                    if (currentValue != null) {
                        if (Math.max(currentRow.size(), currentColumn) > 20) {
                            SysLogger.get().error("The number of column exceeds the maximum!");
                            throw new IOException("The number of column exceeds the maximum!");
                        }
                        while (currentRow.size() < currentColumn) {
                            currentRow.add("");
                        }
                        // cells of shared-string type hold an index into the shared strings
                        if (isFlat) {
                            int stringIndex = NumberFormatUtil.stringConvertInt(currentValue, 0);
                            // An index outside the shared-string list fails the whole read with
                            // IOException instead of skipping the cell.
                            if (stringIndex < 0 || stringIndex >= strings.size()) {
                                SysLogger.get().error("The shared string index is out of range!");
                                throw new IOException("The shared string index is out of range!");
                            }
                            currentRow.add(strings.get(stringIndex));
                        } else {
                            currentRow.add(currentValue);
                        }
                    }
                } else {
                    Log.i("excel", "other tag");
                }
            } else if (parseEvent == XmlPullParser.END_TAG) {
                String currentTagName = xmlParser.getName();
                // currentValue is not reset between rows, so once any v text has been seen, only
                // the isEmpty check holds back rows that have no values.
                if ("row".equalsIgnoreCase(currentTagName) && currentValue != null && !currentRow.isEmpty()) {
                    outList.add(currentRow);
                    if (outList.size() > 1000) {
                        SysLogger.get().error("The number of rows in the Excel file exceeds the maximum!");
                        throw new IOException("The number of rows in the Excel file exceeds the maximum!");
                    }
                    // The finished row now belongs to outList, so a fresh list is needed for the
                    // next row.
                    currentRow = new ArrayList<>();
                }
            }
            parseEvent = xmlParser.next();
        }
    }

    /**
     * Each si element is appended in document order, its t texts joined and phonetic runs left
     * out. A cell's shared-string index is its position in this list.
     */
    private static void loadSharedStrings(List<String> strings, InputStream sst)
        throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        // The shared strings xml is parsed as utf-8
        parser.setInput(sst, "utf-8");
        StringBuilder current = null;
        boolean inPhonetic = false;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("si".equalsIgnoreCase(name)) {
                    current = new StringBuilder();
                } else if ("rPh".equalsIgnoreCase(name)) {
                    inPhonetic = true;
                } else if ("t".equalsIgnoreCase(name) && current != null && !inPhonetic) {
                    current.append(parser.nextText());
                }
            } else if (event == XmlPullParser.END_TAG) {
                String name = parser.getName();
                if ("si".equalsIgnoreCase(name) && current != null) {
                    strings.add(current.toString());
                    current = null;
                } else if ("rPh".equalsIgnoreCase(name)) {
                    inPhonetic = false;
                }
            }
            event = parser.next();
        }
    }

    /**
     * An invalid or missing path, or a sheetIndex above 10, gives an empty list instead of an
     * exception.
     */
    @Override
    public List<List<String>> readExcelContent(@NonNull String srcPath, int sheetIndex)
        throws XmlPullParserException, IOException {
        // file path check
        if (!FilePathValidator.checkPathAndIsExist(srcPath)) {
            SysLogger.get().error("Reader2007Xlsx readExcelContent srcPath is invalid path");
            return Collections.emptyList();
        }
        // sheet index limit check
        if (sheetIndex > 10) {
            SysLogger.get().error("Xlsx sheet is over max limit!");
            return Collections.emptyList();
        }
        return readXlsx(new File(srcPath), sheetIndex);
    }

    /**
     * read cutover mapping xlsx file
     *
     * @param file      the xlsx file
     * @param sheetIndex zero-based index of the sheet to read
     * @return such as return[row][column]={11002,200,H}, means here is 3 column , first column is 11002,second is 200 third is H
     * @throws IOException if reading the package fails
     * @throws XmlPullParserException if the xml cannot be parsed
     */
    public List<List<String>> readXlsx(File file, int sheetIndex) throws IOException, XmlPullParserException {
        // file path check
        if (!FilePathValidator.checkPathAndIsExist(file)) {
            SysLogger.get().error("Reader2007Xlsx readExcelContent srcPath is invalid path");
            return Collections.emptyList();
        }
        // xlsx file is not over 1MB check
        long fileSize = FileAttributeUtils.getFileSize(file);
        // 1048576 is 1024 * 1024 bytes. A file of exactly that size is still read.
        if (fileSize > 1048576L) {
            SysLogger.get().error("Reader2007Xlsx is over 1MB.");
            return Collections.emptyList();
        }
        // The limit is checked again here because readXlsx is public and can be called without
        // readExcelContent.
        if (sheetIndex > 10) {
            SysLogger.get().error("Xlsx sheet is over max limit!");
            return Collections.emptyList();
        }

        List<List<String>> result = new ArrayList<>();
        // IO stream read
        try (ZipFile xlsxPackage = new ZipFile(file)) {
            // Shared strings are loaded before the sheet because sheet cells refer to them by
            // index.
            ZipEntry sharedStringsEntry = xlsxPackage.getEntry("xl/sharedStrings.xml");
            try (InputStream sharedStringsInputStream = sharedStringsEntry == null ? null
                : xlsxPackage.getInputStream(sharedStringsEntry)) {
                List<String> strings = new ArrayList<>();
                if (sharedStringsInputStream != null) {
                    loadSharedStrings(strings, sharedStringsInputStream);
                }
                // Sheet entries are numbered from one, so sheetIndex 0 reads
                // xl/worksheets/sheet1.xml and sheetIndex 10 reads sheet11.xml.
                ZipEntry sheet1 = xlsxPackage.getEntry("xl/worksheets/sheet" + (sheetIndex + 1) + ".xml");
                if (sheet1 == null) {
                    SysLogger.get().error("Invalid cutover mapping file!");
                    return Collections.emptyList();
                }
                readSheet(result, xlsxPackage, strings, sheet1);
            }
            // The result may be partial if readSheet stopped on a NumberFormatException.
            return result;
        }
    }
}
