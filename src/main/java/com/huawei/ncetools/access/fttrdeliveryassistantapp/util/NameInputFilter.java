/*
 * Rebuilds the text the field would hold after an edit and accepts the edit only if that whole
 * text is 1 to 128 characters of the pattern's class; otherwise the incoming text is replaced by
 * nothing.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class NameInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source,
                                     int sourceStart, int sourceEnd,
                                     Spanned dest,
                                     int destStart, int destEnd) {
        StringBuilder sb = new StringBuilder(dest);
        if (sb.length() <= destStart) {
            sb.append(source);
        } else if (destStart == destEnd) {
            sb.insert(destStart, source);
        } else {
            sb.replace(destStart, destEnd, source.toString());
        }
        String input = sb.toString();
        boolean matched = Pattern.matches("[\\w-[\\u2E80-\\u9FFF]]{1,128}", input);
        sb.setLength(0);
        if (!matched) {
            // A deletion has an empty source, so returning the empty string still lets it through,
            // even when it empties the field.
            return "";
        }
        return null;
    }
}
