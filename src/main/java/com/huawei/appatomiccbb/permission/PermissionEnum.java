/*
 * Maps each kind of permission the library can ask for to its platform permission strings and four
 * string resources. These are the title and description shown while asking, and the title and
 * description shown after a refusal. LOCATION asks for two permissions at once. STORAGE and
 * WRITE_EXTERNAL_STORAGE share all four strings but request different permissions.
 */
package com.huawei.appatomiccbb.permission;

import android.Manifest;

import com.huawei.appatomiccbb.R;

import java.util.Arrays;

/**
 * 权限枚举
 */
public enum PermissionEnum {

    /**
     * 相机
     */
    CAMERA(new String[]{
            Manifest.permission.CAMERA}, R.string.txt_camera_title, R.string.txt_camera_permission,
            R.string.txt_camera_deny_title, R.string.txt_camera_des),

    /**
     * 麦克风
     */
    RECORD_AUDIO(new String[]{
            Manifest.permission.RECORD_AUDIO}, R.string.txt_audio_title, R.string.txt_audio_permission,
            R.string.txt_audio_deny_title, R.string.txt_audio_deny_des),

    /**
     * 值存储
     */
    STORAGE(new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE}, R.string.txt_storage_title, R.string.txt_storage_permission,
            R.string.txt_storage_deny_title, R.string.txt_storage_des),

    /**
     * 位置
     */
    LOCATION(new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, R.string.txt_location_title, R.string.txt_location_permission,
            R.string.txt_location_deny_title, R.string.txt_location_des),

    /**
     * 写值存储
     */
    WRITE_EXTERNAL_STORAGE(new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE}, R.string.txt_storage_title, R.string.txt_storage_permission,
            R.string.txt_storage_deny_title, R.string.txt_storage_des);

    /**
     * The constructor stores a copy of the array it is given, but getPermissions returns that
     * stored array itself, so every caller sees the same instance.
     */
    private final String[] permissions;

    /**
     * These are string resource ids, which the tips popup and the deny dialog pass to setText.
     */
    private final int permissionTitle;

    private final int permissionDes;

    private final int denyTitle;

    private final int denyDes;

    /**
     * The argument order is: ask title, ask description, deny title, deny description. deniedTitle
     * and deniedDes fill denyTitle and denyDes.
     */
    PermissionEnum(String[] permission, int permissionTitle, int permissionDes, int deniedTitle, int deniedDes) {
        this.permissions = Arrays.copyOf(permission, permission.length);
        this.permissionTitle = permissionTitle;
        this.permissionDes = permissionDes;
        this.denyTitle = deniedTitle;
        this.denyDes = deniedDes;
    }

    /**
     * 获取拒绝权限描述
     *
     * @return 权限描述
     */
    public int getDenyDes() {
        return denyDes;
    }

    /**
     * 获取拒绝权限标题
     *
     * @return 拒绝权限标题
     */
    public int getDenyTitle() {
        return denyTitle;
    }

    /**
     * 获取权限描述
     *
     * @return 权限描述
     */
    public int getPermissionDes() {
        return permissionDes;
    }

    /**
     * 获取权限标题
     *
     * @return permissionTitle 权限标题
     */
    public int getPermissionTitle() {
        return permissionTitle;
    }

    /**
     * 获取权限数组
     *
     * @return 权限数组
     */
    public String[] getPermissions() {
        return permissions;
    }


}
