/*
 * Empty abstract class with no fields, methods or constructors of its own.
 */
package com.huawei.partner360library.login;

public abstract class LoginConfigMarker {
}
