/*
 * Tracks a selection status for each item in a list. Items and statuses are kept as parallel
 * lists, with running counts of selected and not-selected items; half-selected items count as not
 * selected. The add, addAll, remove and setStatus methods change flags, objects and counts
 * together and then call updateColor. updateColor repaints the registered TextViews, and enables
 * or disables them, whenever the selection callback's answer flips. The views, selectColors and
 * unselectColors lists are also parallel, each gaining one entry per regTextViewColor call.
 */
package com.huawei.wp.commonui.filter;

import android.content.res.ColorStateList;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择状态设置帮助类
 * <p/>
 * @param <T>
 */
public class SelectedHelper<T> {
    public static final int STATUS_UNSELECTED = 0;

    public static final int STATUS_SELECTED = 1;

    public static final int STATUS_HALF_SELECTED = 2;

    public String orgId;

    public String name;

    /**
     * Status of each item at the same index as objects; holds 0, 1 or 2.
     */
    public ArrayList<Integer> flags;

    /**
     * Items in insertion order; an item's position is its index into flags.
     */
    public ArrayList<T> objects;

    /**
     * Decides whether the views show as selected; each regTextViewColor call replaces the previous
     * callback.
     */
    public SelectedCallBack selectedCallBack;

    public interface SelectedCallBack {
        boolean haveSelected();
    }

    /**
     * Entry i of views is painted with entry i of selectColors or unselectColors.
     */
    public ArrayList<ColorStateList> selectColors = null;

    public ArrayList<ColorStateList> unselectColors = null;

    public ArrayList<TextView> views = null;

    /**
     * The selected state last painted onto the views; updateColor skips repainting while the
     * callback's answer equals it.
     */
    public boolean lastIsSelectColor;

    public int selectNum = 0;

    /**
     * Counts items with STATUS_UNSELECTED and STATUS_HALF_SELECTED together.
     */
    public int unselectNum = 0;

    /**
     * 构造函数
     */
    public SelectedHelper() {
        selectNum = 0;
        unselectNum = 0;
        flags = new ArrayList<>();
        objects = new ArrayList<>();
        views = new ArrayList<>();
        selectColors = new ArrayList<>();
        unselectColors = new ArrayList<>();
    }

    /**
     * Default test for the three-argument regTextViewColor: true once at least one item counts as
     * selected.
     */
    private boolean hasSelectedItems() {
        return getSelectNum() > 0;
    }

    /**
     * T类型添加方法
     *
     * @param status 状态 STATUS_UNSELECTED / STATUS_SELECTED / STATUS_HALF_SELECTED
     * @param obj    bean类型
     */
    public void add(int status, T obj) {
        // Uses equals of T, so an equal but distinct object is also rejected.
        if (objects.contains(obj)) {
            // 已存在则不重复添加
            return;
        }

        // An unknown status returns before anything is stored, so flags, objects and counts stay
        // in step.
        switch (status) {
            case STATUS_UNSELECTED:
                unselectNum++;
                flags.add(0);
                break;
            case STATUS_SELECTED:
                selectNum++;
                flags.add(1);
                break;
            // Half-selected items go into unselectNum, because selectNum covers only fully
            // selected items.
            case STATUS_HALF_SELECTED:
                unselectNum++;
                flags.add(2);
                break;
            default:
                return;
        }

        objects.add(obj);
        updateColor();
    }

    /**
     * T类型添加方法
     *
     * @param flag 状态 true:STATUS_SELECTED / false:STATUS_UNSELECTED
     * @param obj  bean类型
     */
    public void add(boolean flag, T obj) {
        this.add(flag ? STATUS_SELECTED : STATUS_UNSELECTED, obj);
    }

    /**
     * 添加数据
     *
     * @param status  STATUS_SELECTED / STATUS_UNSELECTED / STATUS_HALF_SELECTED
     * @param itemLst List<T>
     */
    public void addAll(int status, List<T> itemLst) {
        // Counts are raised by the whole list size; unlike add, items already present are not
        // skipped, so an item can appear twice with its own flag.
        int size = itemLst.size();

        switch (status) {
            case STATUS_UNSELECTED:
                unselectNum += size;
                break;
            case STATUS_SELECTED:
                selectNum += size;
                break;
            case STATUS_HALF_SELECTED:
                unselectNum += size;
                break;
            default:
                return;
        }
        // Appends one flag per item so flags and objects keep equal lengths; e.g. with 3 existing
        // items and a 2-item list, both lists reach 5.
        int i = 0;
        while (i < size) {
            flags.add(status);
            i += 1;
        }//END while

        i = 0;
        while (i < size) {
            objects.add(itemLst.get(i));
            i += 1;
        }//END while

        updateColor();
    }

    /**
     * 添加数据
     *
     * @param flag    true:STATUS_SELECTED / false:STATUS_UNSELECTED
     * @param itemLst List<T>
     */
    public void addAll(boolean flag, List<T> itemLst) {
        this.addAll(flag ? STATUS_SELECTED : STATUS_UNSELECTED, itemLst);
    }

    /**
     * 添加数据（不去重，不更新颜色）
     *
     * @param flag true:STATUS_SELECTED / false:STATUS_UNSELECTED
     * @param obj  T
     */
    public void addData(boolean flag, T obj) {
        if (flag) {
            selectNum++;
            flags.add(1);
        } else {
            unselectNum++;
            flags.add(0);
        }

        objects.add(obj);
    }

    /**
     * 获取状态
     *
     * @param sequence 下标
     * @return true 选中 SelectedHelper.STATUS_SELECTED ,false 未选.
     */
    public boolean getFlag(int sequence) {
        // Half-selected items and out-of-range indexes (status -1) both give false.
        return getStatus(sequence) == STATUS_SELECTED;
    }

    /**
     * 获取Name
     *
     * @return name String
     */
    public String getName() {
        return name;
    }

    /**
     * 获取数据对象列表的副本
     *
     * @return T objects
     */
    public List<T> getObjects() {
        ArrayList<T> object = new ArrayList<>();
        object.addAll(objects);
        return object;
    }

    /**
     * 获取OrgId
     *
     * @return orgId
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * 获取选中状态总数量
     *
     * @return selectNum
     */
    public int getSelectNum() {
        return selectNum;
    }

    /**
     * 获取选中状态的对象列表
     *
     * @return List<T> T的List列表
     */
    public List<T> getSelectObjects() {
        // Walks flags by index and takes the item at the same index from objects, so results keep
        // insertion order.
        ArrayList<T> object = new ArrayList<>();
        int i = 0;
        int size = flags.size();

        while (i < size) {
            if (flags.get(i) == STATUS_SELECTED) {
                object.add(objects.get(i));
            }
            i = i + 1;
        }

        return object;
    }

    /**
     * 获取状态
     *
     * @param sequence int
     * @return 状态，下标越界时返回-1
     */
    public int getStatus(int sequence) {
        if (sequence >= 0 && sequence < flags.size()) {
            return flags.get(sequence);
        }

        return -1;
    }

    /**
     * 获取未选中状态总数量
     *
     * @return unselectNum
     */
    public int getUnselectNum() {
        return unselectNum;
    }

    /**
     * unselectObjects 获取未选中状态的对象列表
     *
     * @return ArrayList
     */
    public List<T> getUnselectObjects() {
        ArrayList<T> object = new ArrayList<>();
        int i = 0;
        int size = flags.size();
        while (i < size) {
            Integer itemFlags = flags.get(i);
            // Half-selected items are returned here as well, matching how they are counted in
            // unselectNum.
            if (itemFlags == STATUS_UNSELECTED || itemFlags == STATUS_HALF_SELECTED) {
                object.add(objects.get(i));
            }

            i = i + 1;
        }

        return object;
    }

    /**
     * 判断Object中是否包含object
     *
     * @param obj T object
     * @return boolean true/false
     */
    public boolean isContains(T obj) {
        if (objects == null) {
            return false;
        }

        return objects.contains(obj);
    }

    /**
     * 注册TextView
     *
     * @param view        TextView
     * @param selectCl    ColorStateList
     * @param unselectCl  ColorStateList
     * @param selectedCbk SelectedCallBack
     */
    public void regTextViewColor(TextView view, ColorStateList selectCl, ColorStateList unselectCl,
        SelectedCallBack selectedCbk) {
        // The three lists grow together, so each view keeps the index of its two colors.
        views.add(view);
        selectColors.add(selectCl);
        unselectColors.add(unselectCl);
        this.selectedCallBack = selectedCbk;
        // Setting lastIsSelectColor to the opposite of the current answer makes the following
        // updateColor see a change and paint every registered view, including the new one.
        if (selectedCbk != null) {
            lastIsSelectColor = !selectedCallBack.haveSelected();
        }

        updateColor();
    }

    /**
     * 注册TextView
     *
     * @param view       TextView
     * @param selectCl   ColorStateList
     * @param unselectCl ColorStateList
     */
    public void regTextViewColor(TextView view, ColorStateList selectCl, ColorStateList unselectCl) {
        // Uses hasSelectedItems, so the views read as selected while selectNum is above zero.
        regTextViewColor(view, selectCl, unselectCl, () -> hasSelectedItems());
    }

    /**
     * 移除
     *
     * @param obj 元素
     */
    public void remove(T obj) {
        if (objects == null) {
            return;
        }

        // Only the first equal item is found and removed.
        int position = objects.indexOf(obj);
        if (position < 0) {
            return;
        }

        int status = getStatus(position);
        // The counter for the removed status drops by one and never goes below zero.
        if (status == STATUS_SELECTED) {
            if (selectNum > 0) {
                selectNum--;
            } else {
                selectNum = 0;
            }
        } else if (status == STATUS_UNSELECTED || status == STATUS_HALF_SELECTED) {
            if (unselectNum > 0) {
                unselectNum--;
            } else {
                unselectNum = 0;
            }
        }

        // Removing by index from both lists keeps them aligned; because position is an int,
        // flags.remove takes the index overload rather than removing by value.
        flags.remove(position);
        objects.remove(position);
        updateColor();
    }

    /**
     * Empties items, counts and registered views but keeps the callback, lastIsSelectColor, orgId
     * and name; views must be registered again to be repainted.
     */
    public void reset() {
        selectNum = 0;
        unselectNum = 0;
        flags = new ArrayList<>();
        objects = new ArrayList<>();
        views = new ArrayList<>();
        selectColors = new ArrayList<>();
        unselectColors = new ArrayList<>();
    }

    /**
     * 设置标志
     *
     * @param sequence int
     * @param flag     boolean
     */
    public void setFlag(int sequence, boolean flag) {
        setStatus(sequence, flag ? STATUS_SELECTED : STATUS_UNSELECTED);
    }

    /**
     * 设置标志
     *
     * @param obj  T
     * @param flag boolean
     */
    public void setFlag(T obj, boolean flag) {
        // Applies to the first equal item; items not in the list are ignored.
        int position = objects.indexOf(obj);
        if (position < 0) {
            return;
        }

        setFlag(position, flag);
    }

    /**
     * 设置标志
     *
     * @param flag Boolean
     */
    public void setFlags(Boolean flag) {
        // A null Boolean counts as false, so every item becomes unselected.
        setStatus(Boolean.TRUE.equals(flag) ? STATUS_SELECTED : STATUS_UNSELECTED);
    }

    /**
     * 设置Name
     *
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置OrgId
     *
     * @param orgId String
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * 统一设置状态
     *
     * @param status 状态
     */
    public void setStatus(int status) {
        // Overwrites both counters from the item count instead of adjusting them; e.g. 4 items set
        // to STATUS_HALF_SELECTED give unselectNum 4 and selectNum 0.
        int size = flags.size();

        switch (status) {
            case STATUS_UNSELECTED:
                unselectNum = size;
                selectNum = 0;
                break;
            case STATUS_SELECTED:
                selectNum = size;
                unselectNum = 0;
                break;
            case STATUS_HALF_SELECTED:
                unselectNum = size;
                selectNum = 0;
                break;
            default:
                return;
        }

        for (int i = 0; i < size; i++) {
            flags.set(i, status);
        }

        updateColor();
    }

    /**
     * 设置状态
     *
     * @param sequence 下标
     * @param status   STATUS状态
     */
    public void setStatus(int sequence, int status) {
        if (sequence < 0 || sequence >= flags.size()) {
            return;
        }

        // Setting the same status again returns early and leaves the counters untouched.
        if (flags.get(sequence) == status) {
            return;
        }

        switch (status) {
            case STATUS_UNSELECTED:
                // A move between unselected and half-selected keeps the item in unselectNum; only
                // a move from selected shifts one count from selectNum to unselectNum.
                if (flags.get(sequence) != STATUS_HALF_SELECTED) {
                    unselectNum++;
                    if (selectNum > 0) {
                        selectNum--;
                    }
                }

                break;
            // e.g. an unselected item with selectNum 1 and unselectNum 2 ends with selectNum 2 and
            // unselectNum 1.
            case STATUS_SELECTED:
                selectNum++;
                if (unselectNum > 0) {
                    unselectNum--;
                }

                break;
            case STATUS_HALF_SELECTED:
                if (flags.get(sequence) != STATUS_UNSELECTED) {
                    unselectNum++;
                    if (selectNum > 0) {
                        selectNum--;
                    }
                }

                break;
            default:
                return;
        }

        // The flag is written only after a known status passes the switch.
        flags.set(sequence, status);
        updateColor();
    }

    /**
     * 获取大小
     *
     * @return int
     */
    public int size() {
        return flags.size();
    }

    /**
     * 更新颜色
     */
    public void updateColor() {
        // With no registered views there is nothing to paint, and lastIsSelectColor stays as it
        // was.
        if (views.size() < 1) {
            return;
        }

        boolean isSelected = false;
        // Without a callback the views read as not selected.
        if (selectedCallBack != null) {
            isSelected = selectedCallBack.haveSelected();
        }

        if (isSelected == lastIsSelectColor) {
            return;
        }

        // Each view gets the color at its own index and is enabled only when selected, so views
        // are disabled while nothing is selected.
        for (int i = 0; i < views.size(); i++) {
            TextView view = views.get(i);
            if (isSelected) {
                view.setTextColor(selectColors.get(i));
                views.get(i).setEnabled(true);
            } else {
                view.setTextColor(unselectColors.get(i));
                views.get(i).setEnabled(false);
            }
        }//END for

        lastIsSelectColor = isSelected;
    }
}
