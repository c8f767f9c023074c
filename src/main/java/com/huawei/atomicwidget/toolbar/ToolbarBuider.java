package com.huawei.atomicwidget.toolbar;

import androidx.annotation.DrawableRes;

import com.huawei.atomicwidget.R;
import com.huawei.atomicwidget.popwindow.MenuItem;

import java.util.Collections;
import java.util.List;

/**
 * ToolbarBuider
 *
 */
public class ToolbarBuider {
    private String leftTitle;
    private String rightTitle;
    private int leftIcon;
    private int rightIcon;
    private List<MenuItem> menus;

    /**
     * Every factory starts here and returns the one shared instance. A builder obtained earlier
     * therefore changes whenever any factory is called again.
     */
    private static void reset() {
        ToolbarBuider holder = ToolbarBuiderHolder.getInstance();
        holder.leftTitle = "";
        holder.rightTitle = "";
        // Defaults are empty titles, the back arrow as left icon, 0 as right icon (no icon,
        // skipped by ToolbarView) and an immutable empty menu list.
        holder.leftIcon = R.drawable.icon_back;
        holder.rightIcon = 0;
        holder.menus = Collections.emptyList();
    }

    /**
     * getLRIconToolbar
     *
     * @param leftTitle left
     * @param rightIcon rightIcon
     * @param menus menus
     * @return ToolbarBuider
     */
    public static ToolbarBuider getLRIconToolbar(String leftTitle, @DrawableRes int rightIcon, List<MenuItem> menus) {
        reset();
        ToolbarBuider holder = ToolbarBuiderHolder.getInstance();
        holder.leftTitle = leftTitle;
        holder.rightIcon = rightIcon;
        // The caller's list is stored by reference, not copied.
        holder.menus = menus;
        return holder;
    }

    /**
     * getLeftNoIconToolbar
     *
     * @param leftTitle leftTitle
     * @return ToolbarBuider
     */
    public static ToolbarBuider getLeftNoIconToolbar(String leftTitle) {
        reset();
        ToolbarBuider holder = ToolbarBuiderHolder.getInstance();
        holder.leftTitle = leftTitle;
        // 0 drops the default back arrow, so no navigation icon is set.
        holder.leftIcon = 0;
        return holder;
    }

    /**
     * getLeftRightToolbar
     *
     * @param leftTitle leftTitle
     * @param rightTitle rightTitle
     * @return ToolbarBuider
     */
    public static ToolbarBuider getLeftRightToolbar(String leftTitle, String rightTitle) {
        reset();
        ToolbarBuider holder = ToolbarBuiderHolder.getInstance();
        holder.leftTitle = leftTitle;
        holder.rightTitle = rightTitle;
        return holder;
    }

    /**
     * getLeftToolbar
     *
     * @param leftTitle leftTitle
     * @return ToolbarBuider
     */
    public static ToolbarBuider getLeftToolbar(String leftTitle) {
        reset();
        ToolbarBuider holder = ToolbarBuiderHolder.getInstance();
        holder.leftTitle = leftTitle;
        return holder;
    }

    /**
     * getRightMenusToolbar
     *
     * @param rightTitle rightTitle
     * @return ToolbarBuider
     */
    public static ToolbarBuider getRightMenusToolbar(String rightTitle) {
        reset();
        ToolbarBuider holder = ToolbarBuiderHolder.getInstance();
        holder.rightTitle = rightTitle;
        // Sets only the right title; menus stay empty and the back arrow is dropped.
        holder.leftIcon = 0;
        return holder;
    }

    /**
     * getRightToolbar
     *
     * @param rightIcon rightIcon
     * @param menus menus
     * @return ToolbarBuider
     */
    public static ToolbarBuider getRightToolbar(@DrawableRes int rightIcon, List<MenuItem> menus) {
        reset();
        ToolbarBuider holder = ToolbarBuiderHolder.getInstance();
        holder.rightIcon = rightIcon;
        holder.menus = menus;
        holder.leftIcon = 0;
        return holder;
    }

    /**
     * getLeftIcon
     *
     * @return left icon
     */
    public int getLeftIcon() {
        return leftIcon;
    }

    /**
     * getLeftTitle
     *
     * @return left title
     */
    public String getLeftTitle() {
        return leftTitle;
    }

    /**
     * getMenus
     *
     * @return menus
     */
    public List<MenuItem> getMenus() {
        return menus;
    }

    /**
     * get right icon
     *
     * @return icon
     */
    public int getRightIcon() {
        return rightIcon;
    }

    /**
     * getRightTitle
     *
     * @return title
     */
    public String getRightTitle() {
        return rightTitle;
    }

    /**
     * setLeftIcon
     *
     * @param leftIcon leftIcon
     */
    public void setLeftIcon(int leftIcon) {
        // Setters change the shared instance, which every earlier factory result also refers to.
        this.leftIcon = leftIcon;
    }

    /**
     * setLeftTitle
     *
     * @param leftTitle leftTitle
     */
    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    /**
     * setMenus
     *
     * @param menus menus
     */
    public void setMenus(List<MenuItem> menus) {
        this.menus = menus;
    }

    /**
     * setRightIcon
     *
     * @param rightIcon rightIcon
     */
    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    /**
     * setRightTitle
     *
     * @param rightTitle rightTitle
     */
    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    /**
     * ToolbarBuiderHolder
     *
     */
    public static final class ToolbarBuiderHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once, on the
         * first getInstance call.
         */
        private static final ToolbarBuider INSTANCE = new ToolbarBuider();

        /**
         * getInstance
         *
         * @return instance
         */
        public static ToolbarBuider getInstance() {
            return INSTANCE;
        }
    }
}
