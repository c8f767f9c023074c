package com.huawei.cbg.phoenix.edm;

/**
 * EDM marker interface.
 */
public interface PhxEdmMarker {
}
