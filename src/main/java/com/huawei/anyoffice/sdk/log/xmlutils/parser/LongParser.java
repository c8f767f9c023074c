/*
 * Parses text as a Long; malformed or out-of-range text throws NumberFormatException.
 */
package com.huawei.anyoffice.sdk.log.xmlutils.parser;

/**
 * @Description: long类型解析器
 *
 */
public class LongParser implements IXmlClassParser<Long> {
    @Override
    public Long parse(String data) {
        return Long.parseLong(data);
    }
}
