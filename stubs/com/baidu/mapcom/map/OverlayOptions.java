// Stand-in for Baidu mapcom SDK's OverlayOptions: options that build one overlay.
package com.baidu.mapcom.map;

/**
 * Options for an overlay.
 */
public abstract class OverlayOptions {
    abstract Overlay build();
}
