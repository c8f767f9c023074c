/*
 * Abstract class with no members, so it adds no state or behaviour to subclasses.
 */
package com.huawei.it.wmbridge.jsobject.basic;

public abstract class AbstractBasicStubOne{

}
