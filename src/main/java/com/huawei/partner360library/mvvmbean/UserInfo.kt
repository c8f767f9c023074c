/*
 * Holds a user's profile, location, department, contact and tenant details as one
 * Java-serializable value.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * Only defaultTenantId and tenants are var. Changing either after construction also changes the
 * data-class equals and hashCode. Serializing needs every TenantInfo in tenants to be
 * serializable.
 */
data class UserInfo(
    val position: String?,
    val provinceId: Int?,
    val city: String?,
    val cityEn: String?,
    val region: String?,
    val regionEn: String?,
    val repOffice: String?,
    val repOfficeEn: String?,
    var defaultTenantId: Int,
    val deptCn: String?,
    val deptEn: String?,
    val displayNameCn: String?,
    val displayNameEn:String?,
    val email: String?,
    val employeeNumber: String,
    val givenName: String,
    val right: String,
    val role: String,
    val telephone: String,
    val tenantStatusCode: String?,
    var tenants: List<TenantInfo>?,
    val userAccount: String?,
    val userCN: String?,
    val userId: String?
): Serializable{
      /**
       * Lists every constructor property in declaration order, so a new property must be added
       * here to show up.
       */
      override fun toString(): String {
            return "UserInfo(position=$position, provinceId=$provinceId, city=$city, cityEn=$cityEn, region=$region, regionEn=$regionEn, repOffice=$repOffice, repOfficeEn=$repOfficeEn, defaultTenantId=$defaultTenantId, deptCn=$deptCn, deptEn=$deptEn, displayNameCn=$displayNameCn, displayNameEn=$displayNameEn, email=$email, employeeNumber=$employeeNumber, givenName=$givenName, right=$right, role=$role, telephone=$telephone, tenantStatusCode=$tenantStatusCode, tenants=$tenants, userAccount=$userAccount, userCN=$userCN, userId=$userId)"
      }
}
