package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * description: 店铺信息
 */
data class StoresInfo(val code: Int, val data: List<Stores>, val msg: String, val msgCn: String) : Serializable
