package com.huawei.appatomiccbb.db.orm;

/**
 * 类型判断及赋值回调
 */
public interface DataTypeCallback {
    /**
     * 字符串型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void stringType(DataType dataType) throws IllegalAccessException;

    /**
     * 字节型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void byteType(DataType dataType) throws IllegalAccessException;

    /**
     * 短整数型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void shortType(DataType dataType) throws IllegalAccessException;

    /**
     * int型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void intType(DataType dataType) throws IllegalAccessException;

    /**
     * 整数型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void integerType(DataType dataType) throws IllegalAccessException;

    /**
     * 浮点型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void floatType(DataType dataType) throws IllegalAccessException;

    /**
     * double类型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void doubleType(DataType dataType) throws IllegalAccessException;

    /**
     * 长整型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void longType(DataType dataType) throws IllegalAccessException;

    /**
     * 大精度浮点型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void bigDecimalType(DataType dataType) throws IllegalAccessException;

    /**
     * boolean类型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void booleanType(DataType dataType) throws IllegalAccessException;

    /**
     * Blob类型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void blobType(DataType dataType) throws IllegalAccessException;

    /**
     * 未知类型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void unknownType(DataType dataType) throws IllegalAccessException;

    /**
     * 枚举类型
     *
     * @param dataType DataType实例
     * @throws IllegalAccessException
     */
    void enumType(DataType dataType) throws IllegalAccessException;
}
