/*
 * Singleton entry point that passes product parsing on to FilterAssociatedDevice and
 * ParserOtherConfiguration. It keeps no state of its own, so all its methods act only on their
 * arguments and callbacks.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

/**
 * 数据库文件解析
 *
 */
public class ParserFileProductTool {
    /**
     * The JVM initializes this holder class once, on first use, so every getInstance call returns
     * the same instance and none is built before it is needed.
     */
    public static class ParserFileProductToolHolder {
        private static final ParserFileProductTool PARSER_FILE_PRODUCT_TOOL =
            new ParserFileProductTool();

        private ParserFileProductToolHolder() {
        }

        public static ParserFileProductTool getParserFileProductTool() {
            return PARSER_FILE_PRODUCT_TOOL;
        }
    }

    public static ParserFileProductTool getInstance() {
        return ParserFileProductToolHolder.getParserFileProductTool();
    }

    /**
     * 过滤设备关联关系
     *
     * @param fileProductBean    产品
     * @param associatedDeviceCallBack 组合关系回调
     */
    public void filterAssociatedDevice(FileProductBean fileProductBean,
        AssociatedDeviceCallBack associatedDeviceCallBack) {
        // Passes straight through; each call gets a fresh filter instance inside filterAssociated.
        FilterAssociatedDevice.filterAssociated(fileProductBean, associatedDeviceCallBack);
    }

    /**
     * 解析其他配置
     *
     * @param otherConfigurationEnum 解析方式
     * @param fileProductBean  产品信息
     * @param callBack         回调
     */
    public void parserOtherConfiguration(OtherConfigurationEnum otherConfigurationEnum,
        FileProductBean fileProductBean, OtherConfigurationCallBack callBack) {
        // Passes straight through; each call gets its own fresh parser instance.
        ParserOtherConfiguration.parserConfig(otherConfigurationEnum, fileProductBean, callBack);
    }
}
