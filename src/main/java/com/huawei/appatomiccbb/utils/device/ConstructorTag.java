package com.huawei.appatomiccbb.utils.device;

/**
 * Class for construction tag.
 */
public abstract class ConstructorTag {
}
