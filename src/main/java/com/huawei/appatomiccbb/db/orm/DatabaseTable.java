package com.huawei.appatomiccbb.db.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库表名注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseTable {
    /**
     * 数据库表名称
     *
     * @return 表名
     */
    String tableName() default "";

    /**
     * 保存Dao的Class对象
     *
     * @return Class
     */
    Class<?> daoClass() default Void.class;
}
