/*
 * Stores structured app data in Room columns by turning objects and lists into JSON text with
 * Gson, and turning that text back into typed objects. Room calls these @TypeConverter methods in
 * pairs: one writes a field type to a String, and its mirror reads it back. It tells the pairs
 * apart by their parameter and return types. The methods share no state, because each call builds
 * a fresh Gson, so they can run in any order. A stored value reads back correctly only through the
 * mirror method for the same type.
 */
package com.huawei.partner360library.dao

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.partner360library.mvvmbean.AppTabDetail
import com.huawei.partner360library.mvvmbean.BannerDetail
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.mvvmbean.FolderDetail
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.mvvmbean.RecommendAttribute
import com.huawei.partner360library.mvvmbean.ResourceDetailByFolder
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import java.lang.reflect.Type

/**
 * The converters are instance methods, so Room needs an instance of this class, and the class
 * keeps the implicit no-argument constructor for that.
 */
class Converters {
    // RoomDB does not support saving object type data. Therefore, the object class needs to be converted to String.

    // Convert List<FeaturedListDetailInfo> to String.
    @TypeConverter
    fun featuredListToString(data: List<FeaturedListDetailInfo>): String {

        // Gson writes the list as a JSON array: two items become "[{...},{...}]" and an empty list
        // becomes "[]".
        return Gson().toJson(data)
    }

    // Convert String to List<FeaturedListDetailInfo>.
    @TypeConverter
    fun stringToFeaturedList(value: String): List<FeaturedListDetailInfo> {
        // The anonymous TypeToken subclass keeps the generic element type at runtime. Without it,
        // Gson would see only a raw List and fill it with generic map objects instead of
        // FeaturedListDetailInfo instances.
        val listType: Type = object :
            TypeToken<List<FeaturedListDetailInfo?>?>() {}.type
        // Gson picks the concrete list class itself, and text saved from an empty list ("[]")
        // decodes to an empty list.
        return Gson().fromJson(value, listType)
    }

    // Convert List<BannerDetail> to String.
    @TypeConverter
    fun bannerDetaillistToString(data: List<BannerDetail>): String {
        return Gson().toJson(data)
    }

    // Convert String to List<BannerDetail>.
    @TypeConverter
    fun stringToBannerDetailList(value: String): List<BannerDetail> {
        // This uses the same token pattern. The nullable markers in the type argument do not
        // change what Gson builds.
        val listType: Type = object : TypeToken<List<BannerDetail?>?>() {}.type
        return Gson().fromJson(value, listType)
    }


    // Convert NewAppListInfoEntity to String.
    @TypeConverter
    fun newAppListInfoEntityToString(data: NewAppListInfoEntity): String {
        return Gson().toJson(data)
    }
    // Convert String to NewAppListInfoEntity.
    @TypeConverter
    fun stringToNewAppListInfoEntityList(value: String): NewAppListInfoEntity {
        // The token wraps a single class, not a list, so it decodes exactly the one object that
        // newAppListInfoEntityToString wrote.
        val listType: Type = object : TypeToken<NewAppListInfoEntity>() {}.type
        return Gson().fromJson(value, listType)
    }

    // Convert List<CategoryDetail> to String.
    @TypeConverter
    fun objectToString(list: List<CategoryDetail>): String {
        // Despite the general names, objectToString and stringToObject handle only
        // List<CategoryDetail>, the types Room matches them by.
        return Gson().toJson(list)
    }

    // Convert String to List<CategoryDetail>.
    @TypeConverter
    fun stringToObject(value: String): List<CategoryDetail> {
        val listType: Type = object : TypeToken<List<CategoryDetail?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    // Convert List<FolderDetail> to String.
    @TypeConverter
    fun folderDetailToString(list: List<FolderDetail>): String {
        // A column saved here must be read by stringToFolderDetail, since the JSON does not record
        // which class it came from.
        return Gson().toJson(list)
    }

    // Convert String to List<FolderDetail>.
    @TypeConverter
    fun stringToFolderDetail(value: String): List<FolderDetail> {
        val listType: Type = object : TypeToken<List<FolderDetail?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    // Convert AppTabDetail to String.
    @TypeConverter
    fun appTabDetailToString(data: AppTabDetail): String {
        return Gson().toJson(data)
    }

    // Convert String to AppTabDetail.
    @TypeConverter
    fun stringToAppTabDetail(value: String): AppTabDetail {
        // Here the variable's type is inferred from .type rather than declared, and it still holds
        // the AppTabDetail class for Gson.
        val listType= object : TypeToken<AppTabDetail?>() {}.type
        return Gson().fromJson(value, listType)
    }

    // Convert List<NewFolderListInfo> to String.
    @TypeConverter
    fun newFolderListInfoListToString(data: List<NewFolderListInfo>): String {
        return Gson().toJson(data)
    }

    // Convert String to List<NewFolderListInfo>.
    @TypeConverter
    fun stringToNewFolderListInfoList(value: String): List<NewFolderListInfo> {
        // Unlike most of the list readers, this token declares non-null elements. Gson cannot see
        // Kotlin nullability through reflection, so decoding behaves the same.
        val entity: Type = object : TypeToken<List<NewFolderListInfo>?>() {}.type
        return Gson().fromJson(value, entity)
    }

    // Convert List<VideoResourceDetail> to String.
    @TypeConverter
    fun featuredResourceToString(data: List<VideoResourceDetail>): String {

        // VideoResourceDetail lists are written the same way as the other lists, each item
        // becoming one JSON object in the array.
        return Gson().toJson(data)
    }

    // Convert String to List<VideoResourceDetail>.
    @TypeConverter
    fun stringToFeaturedResource(value: String): List<VideoResourceDetail> {
        val listType: Type = object :
            TypeToken<List<VideoResourceDetail?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    // Convert List<ResourceDetailByPerson> to String.
    @TypeConverter
    fun resourceDetailByPersonListToString(data: List<ResourceDetailByPerson>): String {

        return Gson().toJson(data)
    }

    // Convert String to List<ResourceDetailByPerson>.
    @TypeConverter
    fun stringToResourceDetailByPersonList(value: String): List<ResourceDetailByPerson> {
        val listType: Type = object :
            TypeToken<List<ResourceDetailByPerson?>?>() {}.type
        // This returns whatever list Gson builds from the stored array, keeping the order the
        // items were written in.
        return Gson().fromJson(value, listType)
    }

    // Convert List<ResourceDetailByFolder> to String.
    @TypeConverter
    fun resourceDetailByFolderToString(data: List<ResourceDetailByFolder>): String {

        return Gson().toJson(data)
    }

    // Convert String to List<ResourceDetailByFolder>.
    @TypeConverter
    fun stringToResourceDetailByFolder(value: String): List<ResourceDetailByFolder> {
        val listType: Type = object :
            TypeToken<List<ResourceDetailByFolder?>?>() {}.type
        // The element class comes only from this token, so changing ResourceDetailByFolder fields
        // changes which stored JSON keys are read.
        return Gson().fromJson(value, listType)
    }

    // Convert RecommendAttribute data to String.
    @TypeConverter
    fun recommendAttributeToString(data: RecommendAttribute): String {

        return Gson().toJson(data)
    }

    // Convert String to RecommendAttribute data.
    @TypeConverter
    fun stringToRecommendAttribute(value: String): RecommendAttribute {
        val listType= object :
            TypeToken<RecommendAttribute?>() {}.type
        // This reads back one RecommendAttribute object written by recommendAttributeToString.
        return Gson().fromJson(value, listType)
    }

    // Convert List<String> to String.
    @TypeConverter
    fun searchHistoryListToString(data: List<String>): String {
        // Search history is stored as a JSON array, so entries containing commas or quotes survive
        // the round trip: ["a,b"] reads back as a single entry.
        return Gson().toJson(data)
    }

    // Convert String to List<String>.
    @TypeConverter
    fun stringToSearchHistoryList(value: String): List<String> {
        val listType: Type = object : TypeToken<List<String?>?>() {}.type
        // For plain strings the token yields List<String>, so each array element comes back as one
        // history entry in its saved order.
        return Gson().fromJson(value, listType)
    }

}
