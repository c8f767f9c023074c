package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.huawei.appatomiccbb.logger.SysLogger;

import lombok.RequiredArgsConstructor;

/**
 * Accepts values from 0 to limit when limit is positive, otherwise from limit to 0 (only 0 when
 * limit is 0), with at most two decimals.
 */
@RequiredArgsConstructor
public final class DecimalRangeInputFilter implements InputFilter {
    /**
     * 范围边界：正数为上限，负数为下限
     */
    public final double limit;

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                               Spanned dest, int destStart, int destEnd) {
        try {
            // A "." typed into an empty field becomes "0.".
            if (".".contentEquals(source) && dest.toString().length() == 0) {
                return "0.";
            }
            String result = dest.subSequence(0, destStart).toString()
                    + source.subSequence(sourceStart, sourceEnd) + dest.subSequence(destEnd, dest.length());
            if (result.isEmpty() || (limit < 0 && "-".equals(result))) {
                return null;
            }
            if (result.contains(".")) {
                int index = result.indexOf(".");
                int mLen = result.substring(index).length();
                // mLen 3 means a dot plus two digits, e.g. ".34" in "12.34", so a longer tail
                // is refused.
                if (mLen > 3) {
                    return "";
                }
            }
            // source replaces the edited range of dest. Text that does not parse falls to the
            // catch and is rejected.
            double input = Double.parseDouble(result);
            if (limit > 0 ? input >= 0 && input <= limit : input >= limit && input <= 0) {
                // 不进行拦截
                return null;
            }
        } catch (NumberFormatException e) {
            SysLogger.get().error("exception");
        }
        return "";
    }
}
