package com.huawei.atomicwidget.dragview;

/**
 * An abstract marker class for Drag module callback
 */
public abstract class DragCallbackMarker {
}
