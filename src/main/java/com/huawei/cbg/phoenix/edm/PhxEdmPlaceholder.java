/*
 * Declares an empty final class with no fields or methods.
 */
package com.huawei.cbg.phoenix.edm;

public final class PhxEdmPlaceholder {
}
