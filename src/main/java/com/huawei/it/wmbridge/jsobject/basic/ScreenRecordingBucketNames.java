/*
 * Empty abstract type that adds nothing beyond Object and can only be extended.
 */
package com.huawei.it.wmbridge.jsobject.basic;

public abstract class ScreenRecordingBucketNames {
}
