/*
 * Parses text as a Double; malformed or null text throws rather than defaulting.
 */
package com.huawei.anyoffice.sdk.log.xmlutils.parser;

/**
 * @Description: double类型解析器
 *
 */
public class DoubleParser implements IXmlClassParser<Double> {
    @Override
    public Double parse(String data) {
        return Double.parseDouble(data);
    }
}
