/*
 * Each constant holds the JSON key that ParserOtherConfiguration reads and also chooses which
 * parse branch runs.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

/**
 * 其他配置解析类.
 *
 */
public enum OtherConfigurationEnum {

    /**
     * 级联关系
     */
    CASCADING_RELATION("cascadingRelation"),
    ACHED_TEXT("achedText");
    private final String parserType;

    OtherConfigurationEnum(String type) {
        this.parserType = type;
    }

    public String getParserType() {
        return parserType;
    }
}
