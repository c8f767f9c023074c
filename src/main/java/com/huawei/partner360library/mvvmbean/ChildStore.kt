/*
 * Holds one store node: its names in Chinese, English and language-list fields, display and
 * permission flags, a sort order, a parent id and path, and a mutable isSelected flag. Equality
 * and hashing cover every field, including isSelected.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

data class ChildStore(
    val autoAdd: Boolean,
    val autoPermission: Boolean,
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
    var isSelected: Boolean
) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The is-check also smart-casts o, so its fields can be read below without an explicit
        // cast.
        if (o !is ChildStore) return false

        if (autoAdd != o.autoAdd) return false
        if (autoPermission != o.autoPermission) return false
        if (display != o.display) return false
        if (iconDisplayMode != o.iconDisplayMode) return false
        if (id != o.id) return false
        if (manageNameCn != o.manageNameCn) return false
        if (manageNameEn != o.manageNameEn) return false
        if (manageNameLangs != o.manageNameLangs) return false
        if (nameCn != o.nameCn) return false
        if (nameEn != o.nameEn) return false
        if (nameLangs != o.nameLangs) return false
        if (openApply != o.openApply) return false
        if (openNameCn != o.openNameCn) return false
        if (openNameEn != o.openNameEn) return false
        if (openNameLangs != o.openNameLangs) return false
        if (parentId != o.parentId) return false
        if (path != o.path) return false
        if (sort != o.sort) return false
        if (storeType != o.storeType) return false
        if (subTenantId != o.subTenantId) return false
        if (visibleHuaweiUser != o.visibleHuaweiUser) return false
        // Because isSelected is compared, the same store shown selected and unselected counts as
        // two different objects.
        if (isSelected != o.isSelected) return false

        return true
    }

    // Booleans contribute 1 or 0 to the hash.
    override fun hashCode(): Int {
        // Worked example: autoAdd true gives 1, autoPermission false gives 31*1+0=31, and display
        // true gives 31*31+1=962.
        var result = if (autoAdd) 1 else 0
        result = 31 * result + if (autoPermission) 1 else 0
        result = 31 * result + if (display) 1 else 0
        // For an Int, hashCode returns the value itself, so iconDisplayMode adds in directly, as
        // sort does further down.
        result = 31 * result + iconDisplayMode.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + manageNameCn.hashCode()
        result = 31 * result + manageNameEn.hashCode()
        result = 31 * result + manageNameLangs.hashCode()
        result = 31 * result + nameCn.hashCode()
        result = 31 * result + nameEn.hashCode()
        result = 31 * result + nameLangs.hashCode()
        result = 31 * result + if (openApply) 1 else 0
        result = 31 * result + openNameCn.hashCode()
        result = 31 * result + openNameEn.hashCode()
        result = 31 * result + openNameLangs.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + sort.hashCode()
        result = 31 * result + storeType.hashCode()
        result = 31 * result + subTenantId.hashCode()
        result = 31 * result + if (visibleHuaweiUser) 1 else 0
        // isSelected is a var that feeds the hash, so toggling it on an object held in a
        // hash-based set or used as a map key means that object is no longer found under its old
        // hash. Int overflow in the running sum wraps silently.
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }
}
