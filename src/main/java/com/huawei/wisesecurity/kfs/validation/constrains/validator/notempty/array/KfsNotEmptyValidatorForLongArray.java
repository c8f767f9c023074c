/*
 * Rejects a long array of length zero while letting null pass, so new long[1] holding 0L still
 * passes, since contents are not inspected. initialize builds the message through
 * StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForLongArray implements KfsConstraintValidator<KfsNotEmpty, long[]> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(long[] longs) {
        if (longs == null) {
            return true;
        }
        return longs.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
