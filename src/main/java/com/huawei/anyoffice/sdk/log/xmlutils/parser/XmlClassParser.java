/*
 * Hands out one shared parser per registered boxed type, looked up by class.
 */
package com.huawei.anyoffice.sdk.log.xmlutils.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 类解析器集合
 *
 */
public class XmlClassParser {

    /**
     * Filled once at class load; the shown code never changes it afterwards.
     */
    private static final Map<Class, IXmlClassParser> CLASS_PARSER_MAP = new HashMap<Class, IXmlClassParser>() {
        {
            put(Integer.class, new IntegerParser());
            put(Double.class, new DoubleParser());
            put(Long.class, new LongParser());
            put(Boolean.class, new BooleanParser());
        }
    };

    /**
     * 获取指定类型的解析器
     * @param clazz clazz
     * @return 指定类解析器
     */
    public static IXmlClassParser getParser(Class clazz) {
        // Unregistered classes, including primitives such as int.class, give null.
        return CLASS_PARSER_MAP.get(clazz);
    }
}
