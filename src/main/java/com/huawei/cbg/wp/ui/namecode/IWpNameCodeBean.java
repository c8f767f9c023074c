package com.huawei.cbg.wp.ui.namecode;

/**
 * A bean with a shown name and a code that identifies it.
 */
public interface IWpNameCodeBean {
    String getName();

    String getCode();
}
