/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.huawei.it.wmbridge.jsobject.basic;

public abstract class ImageFolderSortBeans {
}
