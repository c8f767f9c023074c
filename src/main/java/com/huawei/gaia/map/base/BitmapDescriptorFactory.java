package com.huawei.gaia.map.base;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.huawei.gaia.map.base.model.BitmapDescriptor;

/**
 * 工厂模式创建BitmapDescriptor，加载本地资源文件或从Bitmap加载。
 */
public interface BitmapDescriptorFactory {

    /**
     * 加载本地资源。
     *
     * @param resId 资源Id
     * @return BitmapDescriptor
     */
    BitmapDescriptor fromResource(@DrawableRes int resId);

    /**
     * 加载显示的图片。
     *
     * @param bitmap 显示的图片
     * @return BitmapDescriptor
     */
    BitmapDescriptor fromBitmap(Bitmap bitmap);
}
