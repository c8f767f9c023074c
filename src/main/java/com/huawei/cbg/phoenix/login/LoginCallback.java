package com.huawei.cbg.phoenix.login;

/**
 * Login Callback
 */
public interface LoginCallback<T> {
}
