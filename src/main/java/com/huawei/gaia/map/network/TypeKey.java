/*
 * Runtime class annotation naming the child key of the result node that ResponseEnvelope.fromJson
 * parses a class from.
 */
package com.huawei.gaia.map.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于指定json key
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeKey {
    String value() default "";
}
