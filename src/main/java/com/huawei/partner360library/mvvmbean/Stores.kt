package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * description: 店铺信息
 */
data class Stores(val autoAdd: Boolean,
                  val autoPermission: Boolean,
                  val children: List<ChildStore>,
                  val display: Boolean,
                  val iconDisplayMode: Int,
                  val id: String,
                  val manageNameCn: String,
                  val manageNameEn: String,
                  val manageNameLangs: String,
                  val nameCn: String,
                  val nameEn: String,
                  val nameLangs: String,
                  val openApply: Boolean,
                  val openNameCn: String,
                  val openNameEn: String,
                  val openNameLangs: String,
                  val parentId: String,
                  val path: String,
                  val sort: Int,
                  val storeType: String,
                  val subTenantId: String,
                  val visibleHuaweiUser: Boolean,
                  var isSelected: Boolean) : Serializable
