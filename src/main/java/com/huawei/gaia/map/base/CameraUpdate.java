package com.huawei.gaia.map.base;

/**
 * 定义了一个地图如何改变到新的状态的对象。 你可以使用CameraUpdateFactory来创建不同类型的CameraUpdate对象。
 */
public interface CameraUpdate {

}
