/*
 * Room type converter pair that stores a NavigationBar as a JSON string and parses it back with
 * the same JSON helper; a null bar is written as an empty string.
 */
package com.huawei.it.wmcore.beans.db;

import androidx.room.TypeConverter;

import com.huawei.it.wmcore.beans.WmPluginJsonInfo;
import com.huawei.it.wmcore.utils.WmJsonUtil;

public class WmPluginJsonConverters {
    @TypeConverter
    public String navigationBarToString( WmPluginJsonInfo.NavigationBar navigationBar ) {
        if ( null == navigationBar ) {
            return "";
        }
        return WmJsonUtil.toJson( navigationBar );
    }

    @TypeConverter
    public WmPluginJsonInfo.NavigationBar stringToNavigationBar( String navigationBarJsonString ) {
        return WmJsonUtil.fromJson( navigationBarJsonString, WmPluginJsonInfo.NavigationBar.class );
    }
}
