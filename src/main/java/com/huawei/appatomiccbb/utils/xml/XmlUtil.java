/*
 * Turns an XML file on disk or an Android asset into a dom4j Document, and reads element
 * attributes with an empty-string default. Both readXml overloads validate their path and require
 * a ".xml" suffix. They then open a stream and hand it to parseStream, which builds a reader
 * through createSaxReader, parses, and always closes the stream. Failures are logged and give
 * null, except that opening an asset can throw IOException to the caller.
 */
package com.huawei.appatomiccbb.utils.xml;

import android.content.Context;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.file.FileAttributeUtils;
import com.huawei.appatomiccbb.utils.file.FilePathValidator;
import com.huawei.appatomiccbb.utils.file.FileSecUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class XmlUtil {

    /**
     * Method of XML parsing
     *
     * @param inputStream filePath 路径合法性在调用接口时已经校验，此处不用校验
     */
    private static Document parseStream(InputStream inputStream) {

        // Null is returned for a null stream, for a reader that EmptyUtils reports as empty, or on
        // DocumentException. This method owns the stream and closes it in the finally block
        // whether or not parsing succeeds.
        Document rtnDoc = null;
        if (inputStream == null) {
            SysLogger.get().error("XmlUtil readXml InputStream is null");
            return rtnDoc;
        }
        SAXReader saxReader = createSaxReader();
        if (EmptyUtils.isEmpty(saxReader)) {
            return rtnDoc;
        }
        try {
            rtnDoc = saxReader.read(inputStream);
        } catch (DocumentException e) {
            SysLogger.get().error("XmlUtil readXml InputStream DocumentException");
        } finally {
            FileSecUtils.close(inputStream);
        }
        return rtnDoc;
    }

    /*
     * Parse the XML file according to the storage path to obtain the Document
     *
     * @param filePath path
     *
     * @return Document
     */
    public static Document readXml(String filePath) {
        Document rtnDoc = null;
        // The suffix test is case-sensitive, so "a.XML" is rejected. FileNotFoundException is
        // still caught below if opening fails after these checks pass.
        if (!FilePathValidator.checkPath(filePath) || !FileAttributeUtils.isExist(filePath) || !filePath.endsWith(".xml")) {
            SysLogger.get().error("XmlUtil readXml file is not found,or is not match XML file");
            return rtnDoc;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            rtnDoc = parseStream(inputStream);
        } catch (FileNotFoundException e) {
            SysLogger.get().error("XmlUtil readXml FileNotFoundException");
        }
        return rtnDoc;
    }

    /*
     * Parse the XML file in the assets according to its path to obtain the Document
     *
     * @param assetsPath path inside the assets
     *
     * @return Document
     */
    public static Document readXml(Context context, String assetsPath) throws IOException {
        Document rtnDoc = null;
        // Unlike the file overload, no existence check is made here. A missing asset surfaces as
        // an IOException from open, which propagates to the caller.
        if (context == null || !FilePathValidator.checkPath(assetsPath) || !assetsPath.endsWith(".xml")) {
            SysLogger.get().error("XmlUtil readXml assetsPath is not found,or is not match XML file");
            return rtnDoc;
        }
        InputStream inputStream = context.getAssets().open(assetsPath);
        rtnDoc = parseStream(inputStream);
        return rtnDoc;
    }

    /**
     * Enables the parser feature that rejects any DOCTYPE declaration. If setting it throws
     * SAXException, the error is logged and the default reader is returned without that feature.
     */
    private static SAXReader createSaxReader() {
        SAXReader saxReader = SAXReader.createDefault();
        try {
            saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (SAXException e) {
            SysLogger.get().error("XMLUtil SAXException.");
        }
        return saxReader;
    }

    /**
     * Returns the attribute's value, or "" when the element has no attribute of that name, so
     * callers never get null. The element itself must be non-null.
     */
    public static String attributeValue(Element element, String qName) {
        String attributestr = element.attributeValue(qName);
        if (attributestr == null) {
            attributestr = "";
        }
        return attributestr;
    }
}
