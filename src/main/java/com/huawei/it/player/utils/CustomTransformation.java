package com.huawei.it.player.utils;

/**
 * TODO
 */
public class CustomTransformation {
}
