package com.huawei.cbg.phoenix.edm;

/**
 * EDM tag interface.
 */
public interface PhxEdmTag {
}
