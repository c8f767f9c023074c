/*
 * Declares an empty abstract generic base with one type parameter and no members.
 */
package com.huawei.cbg.phoenix.cit.widget;

public abstract class AbstractTypedHolder<T> {
}
