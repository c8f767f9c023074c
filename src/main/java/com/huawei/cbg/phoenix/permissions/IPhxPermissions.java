package com.huawei.cbg.phoenix.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.modules.IPhxModule;
import com.huawei.cit.widget.imagepicker.bean.PermissionExplainBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 权限处理必须实现的接口<br/>
 */
@Keep
public interface IPhxPermissions extends IPhxModule {

    /**
     * 检查源生权限是否全部被允许
     *
     * @param activity
     * @param permissions 多个原生权限
     * @return 全部允许-true | 只要其中有一个被拒-false
     */
    boolean checkPermissions(Activity activity, String... permissions);

    /**
     * 检查一个原生权限是否被允许
     *
     * @param activity
     * @param permission 原生权限
     * @return true-被允许
     */
    boolean checkOnePermission(Activity activity, String permission);

    /**
     * 检查Phx的权限是否全部被允许 <br/>
     * 并为用户展示处理权限相关的提示 <br/><br/>
     * 1. 当权限都被允许时: 回调{@link PermissionResult#grantedAll()} <br/>
     * 2. 权限存在部分被拒: {@link PermissionResult#refused(List)},
     * 考虑给出提示: 用户没有允许{@link PermissionResult#refused(List)}的相关权限，准备引入提示框引导用户开启权限
     * 3. 权限存在永久拒绝: {@link PermissionResult#closedForeverByUser(List)},
     * 考虑给出提示: 用户没有允许{@link PermissionResult#closedForeverByUser(List)}的相关权限，准备引入提示框引导用户开启权限
     *
     * @param activity
     * @param permissionResult
     * @param permissions      多个Phx权限
     */
    void checkAndRequestPermissions(Activity activity, PermissionResult permissionResult, String... permissions);

    /**
     * 跳转到当前app的权限设置界面
     * @param context
     */
    void getAppDetailSettingIntent(Context context);

    /**
     * 获取流程中需要的权限说明<br/><br/>
     * 返回结果应为: <br/>
     * 式(1)： android原生权限 - 说明数据类 <br/>
     * 式(2)： Phx重新封装后的权限名 - 说明数据类 <br/>
     * 此映射Map会用来作为引导用户开启权限弹窗的引导信息
     *
     * @return
     */
    HashMap<String, PermissionExplainBean> getPermissionExplain();

    /**
     * 为了能尽早显示提示弹窗，方法使用方需要调用此方法
     *
     * @param explain
     */
    void setPermissionExplain(HashMap<String, PermissionExplainBean> explain);

    /**
     * 检查权限的执行结果
     */
    interface PermissionResult {
        /**
         * 用户全部允许
         */
        void grantedAll();

        /**
         * 权限部分被拒
         *
         * @param deniedList
         */
        void refused(List<String> deniedList);

        /**
         * 用户勾选不再提醒，永久拒绝
         *
         * @param permanentDenies
         */
        void closedForeverByUser(List<String> permanentDenies);
    }
}
