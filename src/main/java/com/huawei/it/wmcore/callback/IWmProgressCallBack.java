/*
 * Combines the result callback and progress reporting in one type.
 */
package com.huawei.it.wmcore.callback;

public interface IWmProgressCallBack<T> extends IWmCallBack<T>,IWmProgress{
}
