/*
 * Plain data holders for the UI bridge calls: toast, loading indicator, watermark on a page and on
 * an image, modal dialog, and the navigation bar's options, arrow, colour, title and visibility.
 * Each call has a Param class that binds its Option type through WMBase.Option, plus a Result
 * class. Several Options and Results have no fields, so those calls carry no data in that
 * direction.
 */
package com.huawei.it.wmbridge.jsobject.ui;

import com.huawei.it.wmbridge.jsobject.base.WMBase;

import java.util.List;

/**
 * UI模块JSBridge对象定义(DP)
 * 类名和属性名应与上层应用约定一致，字段含义由上层应用定义。
 *
 */
public class WMUI {

    /**
     * showToast参数
     */
    public static class ShowToastParam extends WMBase.Option<ShowToastOption> {
    }

    public static class ShowToastOption {
        public String title; /* 提示的内容 */

        /**
         * A double, so fractional values can be given; its unit is not fixed in this class.
         */
        public double duration; /* 提示的持续时间 */
    }

    /**
     * showToast结果
     */
    public static class ShowToastResult {
    }

    /**
     * showLoading参数
     */
    public static class ShowLoadingParam extends WMBase.Option<ShowLoadingOption> {
    }

    public static class ShowLoadingOption {

        public String title; /* 提示的内容 */

        public boolean mask; /* 是否显示透明蒙层，防止触摸穿透 */
    }

    /**
     * showLoading结果
     */
    public static class ShowLoadingResult {
    }

    /**
     * hideLoading参数
     */
    public static class HideLoadingParam extends WMBase.Option<HideLoadingOption> {
    }

    /**
     * Empty: hideLoading takes no options, but its Param class still needs a concrete type
     * argument.
     */
    public static class HideLoadingOption {
    }

    /**
     * hideLoading结果
     */
    public static class HideLoadingResult {
    }

    /**
     * setWatermark参数
     */
    public static class SetWatermarkParam extends WMBase.Option<SetWatermarkOption> {
    }

    public static class SetWatermarkOption {
        /**
         * Boxed Boolean, so it can stay null when absent, unlike a primitive boolean.
         */
        public Boolean showWaterMark; /* 是否在页面显示水印 */

        public String waterText; /* 水印文本内容 */

        /**
         * Size is a String here but an int in SetImgWatermarkOption, so the two watermark calls
         * expect different JSON types for the same key.
         */
        public String waterTextSize; /* 水印文本字体大小 */

        public String waterTextColor; /* 水印文本颜色 */
    }

    /**
     * setWatermark结果
     */
    public static class SetWatermarkResult {

        /**
         * An int status; this file does not define which numbers mean success.
         */
        public int status; /* 配置结果 */
    }

    /**
     * showModal参数
     */
    public static class ShowModalParam extends WMBase.Option<ShowModalOption> {
    }

    public static class ShowModalOption {

        public String title; /* 提示的标题 */

        public String titleAlign; /* 标题对齐方式 */

        public String content; /* 提示的内容 */

        public String contentAlign; /* 内容对齐方式 */

        public String confirmText; /* 确认按钮的文字 */

        public String confirmColor; /* confirm按钮的文字颜色 */

        public String cancelText; /* 取消按钮的文字 */

        public String cancelColor; /* cancel按钮的文字颜色 */

        /**
         * Boxed like editable, so either one can be left null when the caller omits it.
         */
        public Boolean showCancel; /* 是否显示取消按钮 */

        public Boolean editable; /* 是否输入对话框 */

        public String placeholderText; /* 输入框的占位符 */
    }

    /**
     * showModal结果
     */
    public static class ShowModalResult {

        /**
         * Both flags are primitives that default to false, so a result where neither is set reads
         * as neither button pressed.
         */
        public boolean confirm; /* confirm按钮是否被点击 */

        public boolean cancel; /* cancel按钮是否被点击 */
    }

    /**
     * setNavigationBarOptions参数
     */
    public static class SetNavigationBarOptionsParam extends
            WMBase.Option<SetNavigationBarOptionsOption> {
    }

    public static class SetNavigationBarOptionsOption {
        /**
         * Each list element carries only a text value.
         */
        public List<NavigationBarOption> navigationBarOptionsList; /* 导航栏元素列表 */
    }

    public static class NavigationBarOption {
        public String text; /* 文本 */
    }

    /**
     * setNavigationBarOptions结果
     */
    public static class SetNavigationBarOptionsResult {
    }

    /**
     * setNavigationBarArrow参数
     */
    public static class SetNavigationBarArrowParam extends
            WMBase.Option<SetNavigationBarArrowOption> {
    }

    public static class SetNavigationBarArrowOption {
        /**
         * A primitive boolean, which defaults to false when the object is built without it.
         */
        public boolean isShow; /* 是否显示 */

        public String color; /* 颜色 */
    }

    /**
     * setNavigationBarArrow结果
     */
    public static class SetNavigationBarArrowResult {
    }

    /**
     * setImgWatermark参数
     */
    public static class SetImgWatermarkParam extends WMBase.Option<SetImgWatermarkOption> {
    }

    public static class SetImgWatermarkOption {
        public String src; /* 图片路径 */

        public String waterText; /* 水印文本内容 */

        public int waterTextSize; /* 水印文本字体大小 */

        public String waterTextColor; /* 水印文本颜色 */
    }

    /**
     * setImgWatermark结果
     */
    public static class SetImgWatermarkResult {
        public String tempPath; /* 加水印后的图片路径 */
    }

    /**
     * setNavigationBarColor参数
     */
    public static class SetNavigationBarColorParam extends
            WMBase.Option<SetNavigationBarColorOption> {
    }

    public static class SetNavigationBarColorOption {

        /**
         * Both colours are strings; this class enforces no format.
         */
        public String frontColor; /* 前景颜色值 */

        public String backgroundColor; /* 背景颜色值 */
    }

    /**
     * setNavigationBarColor结果
     */
    public static class SetNavigationBarColorResult {
    }

    /**
     * setNavigationBarTitle参数
     */
    public static class SetNavigationBarTitleParam extends
            WMBase.Option<SetNavigationBarTitleOption> {
    }

    public static class SetNavigationBarTitleOption {
        public String title; /* 标题内容 */

        /**
         * The title colour and background colour can be set here as well as through
         * SetNavigationBarColorOption.
         */
        public String navTitleColor; /* 导航栏标题颜色 */

        public String navBackgroundColor; /* 导航栏背景颜色值 */
    }

    /**
     * setNavigationBarTitle结果
     */
    public static class SetNavigationBarTitleResult {
    }

    /**
     * showNavBar参数
     */
    public static class ShowNavBarParam extends WMBase.Option<ShowNavBarOption> {
    }

    /**
     * Empty like HideLoadingOption; the call needs no arguments.
     */
    public static class ShowNavBarOption {
    }

    /**
     * showNavBar结果
     */
    public static class ShowNavBarResult {
    }
}
