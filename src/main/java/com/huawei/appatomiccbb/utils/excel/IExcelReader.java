package com.huawei.appatomiccbb.utils.excel;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Interface - excel message read.
 */
interface IExcelReader {
    /**
     * Read excel content to dataList
     *
     * @param srcPath    srcPath
     * @param sheetIndex sheetIndex
     * @return rows of cell values
     * @throws XmlPullParserException ex
     * @throws IOException            ex
     */
    List<List<String>> readExcelContent(String srcPath, int sheetIndex) throws XmlPullParserException, IOException;
}
