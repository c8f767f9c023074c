/*
 * Static helpers over lists of IWpNameCodeBean items, with items matched by code using equals.
 * They join names or codes into a single string or copy them into new lists, find an item by code,
 * and test whether one item or a whole list is selected. They also build a button label that falls
 * back to an "all" name, and remove items with duplicate codes in place, optionally reporting each
 * removal.
 */
package com.huawei.cbg.wp.ui.namecode;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WpNameCodeUtils {

    /**
     * 把name拼接成字符串
     *
     * @param selectedBeans 数据源
     * @param split 分割标识
     */
    public static String spliceNames(List<? extends IWpNameCodeBean> selectedBeans, String split) {
        if (selectedBeans == null || selectedBeans.isEmpty()) {
            return "";
        }

        // For example, names A, B and C joined with "," give "A,B,C".
        StringBuilder names = new StringBuilder();
        final int selectedBeansSize = selectedBeans.size();
        for (int i = 0; i < selectedBeansSize; i++) {
            // The separator is added only when the builder already holds text, so a leading empty
            // name contributes no separator.
            if (names.length() > 0) {
                names.append(split);
            }
            names.append(selectedBeans.get(i).getName());
        }
        return names.toString();
    }

    /**
     * 把code拼接成字符串
     *
     * @param selectedBeans 数据源
     * @param split 分割标识
     */
    public static String spliceCodes(List<? extends IWpNameCodeBean> selectedBeans, String split) {
        if (selectedBeans == null || selectedBeans.isEmpty()) {
            return "";
        }

        // Uses the same joining rule as spliceNames, applied to codes.
        StringBuilder codes = new StringBuilder();
        final int selectedBeansSize = selectedBeans.size();
        for (int i = 0; i < selectedBeansSize; i++) {
            if (codes.length() > 0) {
                codes.append(split);
            }
            codes.append(selectedBeans.get(i).getCode());
        }
        return codes.toString();
    }

    public static List<String> getNames(List<? extends IWpNameCodeBean> selectedBeans) {
        // Always returns a new list, which is empty when the input is null or empty; getCodes
        // behaves the same way for codes.
        List<String> selectedNames = new ArrayList<>();
        if (selectedBeans != null && !selectedBeans.isEmpty()) {
            final int selectedBeansSize = selectedBeans.size();
            for (int i = 0; i < selectedBeansSize; i++) {
                selectedNames.add(selectedBeans.get(i).getName());
            }
        }
        return selectedNames;
    }

    public static List<String> getCodes(List<? extends IWpNameCodeBean> selectedBeans) {
        List<String> selectedCodes = new ArrayList<>();
        if (selectedBeans != null && !selectedBeans.isEmpty()) {
            final int selectedBeansSize = selectedBeans.size();
            for (int i = 0; i < selectedBeansSize; i++) {
                selectedCodes.add(selectedBeans.get(i).getCode());
            }
        }
        return selectedCodes;
    }

    /**
     * 获取选中状态的对象
     */
    public static <T extends IWpNameCodeBean> T getSelectedObject(List<T> dataList,
        String code) {
        if (dataList == null) {
            return null;
        }
        // Returns the first match; code must be non-null whenever the list has items, because
        // code.equals is called.
        final int dataListSize = dataList.size();
        for (int i = 0; i < dataListSize; i++) {
            T data = dataList.get(i);
            if (code.equals(data.getCode())) {
                return data;
            }
        }
        return null;
    }

    /**
     * @param all 列表数据
     * @param selectedCodes 选中
     * @param selectedNames 选中
     * @param allName 全选、不限名称
     * @return 按钮要显示的字符串
     */
    public static String getShowName(List<? extends IWpNameCodeBean> all, List<String> selectedCodes,
        List<String> selectedNames, String allName) {
        // The allName label is used only when every code in all appears in selectedCodes and
        // allName is non-empty; extra selected codes do not matter, so all = [1, 2] with selected
        // [1, 2, 3] still gives allName.
        if (isSelectAll(all, selectedCodes) && !TextUtils.isEmpty(allName)) {
            return allName;
        }

        return getShowString(selectedNames, ",");
    }

    public static String getShowName(List<? extends IWpNameCodeBean> all, List<String> selectedCodes,
        List<String> selectedNames) {
        // Passing an empty allName means the result is always the joined names.
        return getShowName(all, selectedCodes, selectedNames, "");
    }

    public static String getShowString(List<String> selectedNames, String splitStr) {
        // A null list gives "", and so does an empty one.
        if (selectedNames == null) {
            return "";
        }

        StringBuilder names = new StringBuilder();
        final int selectedNameSize = selectedNames.size();
        for (int i = 0; i < selectedNameSize; i++) {
            if (names.length() > 0) {
                names.append(splitStr);
            }
            names.append(selectedNames.get(i));
        }
        return names.toString();
    }

    public static boolean isSelect(IWpNameCodeBean src, List<? extends IWpNameCodeBean> dict) {
        if (src == null || dict == null || dict.isEmpty()) {
            return false;
        }

        final int dictSize = dict.size();
        for (int i = 0; i < dictSize; i++) {
            // The code of src must be non-null, since equals is called on it.
            if (src.getCode().equals(dict.get(i).getCode())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断数据源是否全部选中
     */
    public static boolean isSelectAll(List<? extends IWpNameCodeBean> all,
        List<String> selectedCode) {
        // An empty selection never counts as all selected, even when the item list is also empty.
        if (all == null || all.isEmpty() || selectedCode == null || selectedCode.isEmpty()) {
            return false;
        }
        final int allSize = all.size();
        for (int i = 0; i < allSize; i++) {
            IWpNameCodeBean bean = all.get(i);
            if (!selectedCode.contains(bean.getCode())) {
                return false;
            }
        }
        return true;
    }

    public interface DistrictCallback<T> {
        void onDistrict(T src, T dst);
    }

    public static void districtList(List<? extends IWpNameCodeBean> list) {
        // Same as the two-argument form, but removes duplicates without reporting them.
        districtList(list, null);
    }

    /**
     * 去除重复的数据
     */
    public static void districtList(List<? extends IWpNameCodeBean> list,
        DistrictCallback callback) {
        if (list == null) {
            return;
        }

        // Keeps the first item of each code and walks i backward from the second-to-last index;
        // for codes [a, b, a, a], i=2 removes index 3, and then i=0 removes index 2, leaving [a,
        // b].
        for (int i = list.size() - 2; i >= 0; i--) {
            // The size is read again each time because inner removals shrink the list; removals
            // happen only above i, so i stays valid.
            int size = list.size();
            IWpNameCodeBean src = list.get(i);
            // Scanning from the end means that removing index k never shifts the indexes still to
            // be visited.
            for (int k = size - 1; k > i; k--) {
                IWpNameCodeBean dst = list.get(k);
                if (src.getCode().equals(dst.getCode())) {
                    list.remove(k);
                    // The callback receives the kept item first and the removed item second.
                    if (callback != null) {
                        callback.onDistrict(src, dst);
                    }
                }
            }
        }
    }
}
