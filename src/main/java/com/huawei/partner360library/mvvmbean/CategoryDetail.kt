/*
 * Describes a category stored as a Room entity and linked to its parent through parentId, with
 * Chinese and English names and logo URLs; showMode and parentId are the only required fields
 * besides id.
 */
package com.huawei.partner360library.mvvmbean

import androidx.room.Entity
import java.io.Serializable

@Entity
data class CategoryDetail(
  val id: Int,
  val nameCn: String?,
  val nameEn: String?,
  val logoUrlCn: String?,
  val logoUrlEn: String?,
  val showMode: String,
  val parentId: Int,
  val remark: String?,
  val langNameJson: String?

): Serializable
