/*
 * Declares an empty abstract base class that only subclasses can use.
 */
package com.huawei.it.wmbridge.jsobject.basic;

public abstract class BasePresenter {
}
