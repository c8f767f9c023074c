/*
 * Rejects an int array of length zero while letting null pass, so new int[1] holding 0 still
 * passes, since contents are not inspected. initialize builds the message through
 * StringUtil.replaceIfEmptyForNotEmpty, and getMessage returns it.
 */
package com.huawei.wisesecurity.kfs.validation.constrains.validator.notempty.array;

import com.huawei.wisesecurity.kfs.util.StringUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class KfsNotEmptyValidatorForIntArray implements KfsConstraintValidator<KfsNotEmpty, int[]> {

    public String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty attributes) {
        message = StringUtil.replaceIfEmptyForNotEmpty(attributes, fieldName);
    }

    @Override
    public boolean isValid(int[] ints) {
        if (ints == null) {
            return true;
        }
        return ints.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
