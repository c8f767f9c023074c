/*
 * Parses text as an Integer; "1.5" or values beyond int range throw NumberFormatException.
 */
package com.huawei.anyoffice.sdk.log.xmlutils.parser;

/**
 * @Description: 整型解析器
 *
 */
public class IntegerParser implements IXmlClassParser<Integer> {

    @Override
    public Integer parse(String data) {
        return Integer.parseInt(data);
    }
}
