/*
 * Public-field holder for one app's update check answer: latest version, download address and
 * size, update notes and status, with numeric fields starting at 0.
 */
package com.huawei.it.wmcore.beans;

public class WmCheckResult {
    public String appId;
    public String[] domains;
    public String nameZh;
    public String nameEn;
    public String icon;  //文控id
    public String versionName; //应用的版本名称
    public int versionCode = 0; //应用的版本号
    public String downUrl; //应用的下载地址
    public int size = 0; //应用的大小
    public String tipZh; //应用更新内容中文
    public String tipEn; //应用的更新内容英文
    public int type = 0;

    public String status;  //最新的版本的状态
    public int isShow = 0;

    public String getStatus() {
        return status;
    }
}
