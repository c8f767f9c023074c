/*
 * Rewrites an octet box's text to the plain decimal form that StringUtils.str2Int gives back, so
 * that text like a leading-zero number is normalized before IpEditText's other input checks run.
 */
package com.huawei.atomicwidget.edittext.ipv4;

import android.text.Editable;
import android.text.TextUtils;

import com.huawei.appatomiccbb.utils.StringUtils;

public final class IpEditFormatUtil {
    /**
     * Returns true only when it replaced the text. Because this runs inside a TextWatcher, the
     * clear and append make the watcher run again on the new text.
     */
    public static boolean isFormat(Editable editable) {
        int num;
        String ipStr;
        String input = editable.toString();
        num = StringUtils.str2Int(input);
        ipStr = String.valueOf(num);
        // Empty text, a lone dot, text already equal to its parsed form, and negative results are
        // all left alone.
        if (!TextUtils.isEmpty(input) && !IpEditText.IP_SPLIT.equals(input)
                && !ipStr.equals(input) && num >= IpEditText.IP_MIN) {
            editable.clear();
            editable.append(ipStr);
            return true;
        }
        return false;
    }
}
