package com.huawei.it.player.entity;

/**
 * TODO
 */
public class ListItemBean {
}
