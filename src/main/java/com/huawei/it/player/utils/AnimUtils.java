package com.huawei.it.player.utils;

/**
 * TODO
 */
public class AnimUtils {
}
