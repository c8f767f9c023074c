/*
 * Room entity for one mini-app's description, stored per user in the WeCodeAppInfo table under the
 * combined key of appId and userId, so each signed-in user can have their own row for the same
 * app. The constructor fixes the user, and getContacts derives a contact string from the first
 * service owner.
 */
package com.huawei.it.wmcore.beans;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.huawei.it.wmcore.beans.db.AppInfoConverters;
import com.huawei.it.wmcore.manager.WmUserInfoManager;
import com.huawei.it.wmcore.utils.WmArrayUtil;

import java.io.Serializable;

/**
 * Room stores the array and SerOwner fields through AppInfoConverters, since it has no built-in
 * column type for them.
 */
@Entity(tableName = "WeCodeAppInfo", primaryKeys = {"appId", "userId"})
@TypeConverters(AppInfoConverters.class)
public class WmAppDescInfo implements Serializable {
    private static final long serialVersionUID = -7788291048164968939L;

    // 主键，联合主键
    @NonNull
    public String appId;
    @NonNull
    public String userId;
    public String[] domains;  //配置的域名白名单
    public String infoZh; //应用的介绍中文
    public String infoEn; //应用的介绍英文
    public String nameZh; //应用的中文名称
    public String nameEn; //应用的英文名称
    public String openTime; //应用的打开时间
    public int size = 0; //应用的大小
    public String lastUpdateDate; //应用的最后更新日期
    public String icon; //文控id
    public SerOwner[] serOwners; //服务Owner
    public String serFrom; //产品服务还是华为云
    public String versionName; //应用的版本名称
    public int versionCode; //应用的版本号
    public String downUrl; //应用的下载地址
    public String tipZh; //应用更新内容中文
    public String tipEn; //应用的更新内容英文
    public int localVerCode; //本地版本号
    public String localVerName; //本地版本名称
    public String installPath; //安装目录
    public long openTimestamp = 0L; //应用的打开时间
    public int minRuntimeVersion = 0; //最小的wm-core的版本
    public boolean isMiniProgram = true;
    public String status;
    public int type = 12; //应用类型
    public int isSub = 0;   //是否是 服务的订阅列表
    public String indexUrl;//应用的域名地址域名首页
    public String[] snapListZh; //应用的封面中文
    public String[] snapListEn; //应用的封面英文
    public String serStatementZh; //服务声明中
    public String serStatementEn; //服务声明英
    public int minSdkVersionName; //wm-core 版本号 最小版本
    public SerOwner[] poweredBy; //服务的提供部门信息
    public boolean isAvailable = true; //服务是否可用，如果是下架后，此项改为false

    // userId comes from WmUserInfoManager at construction, so a later user switch does not change
    // an existing object.
    public WmAppDescInfo(@NonNull String appId) {
        this.appId = appId;
        this.userId = WmUserInfoManager.getInstance().getUserId();
    }

    // Returns "" when serOwners is empty per WmArrayUtil or the first owner's cn is empty;
    // otherwise returns that cn with each space made '+', so "A B" becomes "A+B".
    public String getContacts() {
        if (WmArrayUtil.isEmpty(serOwners) || TextUtils.isEmpty(serOwners[0].getCn())) {
            return "";
        }
        return serOwners[0].getCn().replace(" ", "+");
    }
}
