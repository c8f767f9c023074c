/*
 * Empty final generic class with no members or behavior.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.holder;

public final class GenericHolder<T> {
}
