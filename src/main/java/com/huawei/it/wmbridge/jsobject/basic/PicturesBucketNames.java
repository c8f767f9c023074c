/*
 * Abstract memberless class that defines no state or behaviour for subclasses to inherit.
 */
package com.huawei.it.wmbridge.jsobject.basic;

public abstract class PicturesBucketNames {
}
