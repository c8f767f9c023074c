/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.huawei.appatomiccbb.utils;

public abstract class UtilsBase {
}
