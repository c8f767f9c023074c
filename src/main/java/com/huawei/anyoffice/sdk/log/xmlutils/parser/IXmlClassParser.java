package com.huawei.anyoffice.sdk.log.xmlutils.parser;

/**
 * Turns an XML text value into a value of type T.
 *
 * @param <T> the value type
 */
public interface IXmlClassParser<T> {
    T parse(String data);
}
