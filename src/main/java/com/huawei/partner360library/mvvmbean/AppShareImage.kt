/*
 * Carries one share-image record: tenant, shell and face-style numbers, three image strings, four
 * edge ranges as doubles and a version code, each nullable so an absent value stays null.
 */
package com.huawei.partner360library.mvvmbean

data class AppShareImage(
    val tenantId: Int?,
    val shellType: Int?,
    val faceStyle: Int?,
    val imageAndCode: String?,
    val backgroundImage: String?,
    val codeImage: String?,
    val leftRange: Double?,
    val rightRange: Double?,
    val upRange: Double?,
    val bottomRange: Double?,
    val versionCode: Int?
) {

    /**
     * Replaces the generated data-class text with bracketed name:value pairs joined by commas, in
     * declaration order; a null field prints as null.
     */
    override fun toString(): String {
        return "[tenantId:$tenantId]," +
                "[shellType:$shellType]," +
                "[faceStyle:$faceStyle]," +
                "[imageAndCode:$imageAndCode]," +
                "[backgroundImage:$backgroundImage]," +
                "[codeImage:$codeImage]," +
                "[leftRange:$leftRange]," +
                "[rightRange:$rightRange]," +
                "[upRange:$upRange]," +
                "[bottomRange:$bottomRange]," +
                "[versionCode:$versionCode]"
    }
}
