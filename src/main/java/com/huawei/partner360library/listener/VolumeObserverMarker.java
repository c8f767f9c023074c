/*
 * Empty abstract class with no fields, methods or constructors of its own.
 */
package com.huawei.partner360library.listener;

public abstract class VolumeObserverMarker {
}
