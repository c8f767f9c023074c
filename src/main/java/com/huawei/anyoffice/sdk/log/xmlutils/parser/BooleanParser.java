/*
 * Converts text to Boolean: null gives false, otherwise only "true" in any case gives true, so
 * "yes" gives false.
 */
package com.huawei.anyoffice.sdk.log.xmlutils.parser;

import java.util.Locale;
import java.util.Objects;

/**
 * @Description: bool类型解析器
 *
 */
public class BooleanParser implements IXmlClassParser<Boolean> {
    @Override
    public Boolean parse(String data) {
        if (Objects.isNull(data)) {
            return false;
        }
        return Boolean.parseBoolean(data.toLowerCase(Locale.ROOT));
    }
}
